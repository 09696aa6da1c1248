/*
 * Shows one exercise's series in a RecyclerView for viewing or editing. The rows are a header with
 * the exercise, one row per entry of editSerieData.memberWorkoutDetails, an add-serie row only for
 * workout types 5 to 7, and a footer with observations and tabs. getItemViewType maps positions to
 * four view types, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it
 * from the constructor data. Click and text events go to the fragment through the
 * SerieEditorListener it implements. While editSerieData is null, only the header is counted, plus
 * the footer for types 5 to 7, and the header binds nothing.
 */
package app.workout.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.workout.Execution
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

import booking.ui.MultiActionClickListener

import app.ui.binding.AddElementBinding
import app.ui.binding.ExerciseElementBinding
import app.binding.items.WorkoutDetailsHeaderBinding
import app.ui.binding3.WorkoutDetailsFooterBinding
import app.editseries.ExerciseDescriptionHolder
import app.editseries.ExerciseItemHolder
import app.editseries.NoOpClickListener
import app.editseries.DebouncedTextWatcher
import app.editseries.EditSerieClickListener
import app.editseries.SerieEditHolder
import app.editseries.SerieSectionHolder
import app.editseries.TabSelectionListener
import app.profile.nav.FragmentClickListener
import app.shop.filter.ImageClickListener
import app.ui.listeners3.ClickHandler
import app.workout.callbacks.SerieEditorListener
import app.clicks.MultiActionClickListener as ClickMultiActionListener

class SerieEditAdapter(val isEditMode: Boolean, private val title: String, val exercise: Exercise, val executions: Array<Execution>, val series: Array<HistoricalSession>, val editSerieData: EditSerieData?, fragment: WorkoutDetailsFragment, private val regionalConfig: RegionalConfigurationDataSettings, private val timeZoneData: TimeZoneData, private val childFragmentManager: FragmentManager,val isRestricted: Boolean,
                       val isEditAllowed: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the most recently created footer holder; it is set in onCreateViewHolder for view type
     * 2.
     */
    private var observationsHolder: ExerciseDescriptionHolder?=null
    /**
     * Footer holders that already carry a TabSelectionListener; Set.add returns false for a holder
     * seen before, so rebinding a recycled footer is detected.
     */
    private val tabListenerHolders = mutableSetOf<ExerciseDescriptionHolder>()
    /**
     * Once non-null, onCreateViewHolder returns this same instance for view type 1 instead of
     * inflating a new header.
     */
    private var headerHolder: ExerciseItemHolder?=null
    /**
     * The fragment is the callback target: every listener built in onBindViewHolder forwards to
     * it.
     */
    private val actions: SerieEditorListener = fragment


    // Header, one extra row for workout types 5..7, and the serie rows plus one more row once data is loaded
    override fun getItemCount() = 1 + (editSerieData?.memberWorkoutDetails?.size?.plus(1) ?: 0) + (if(exercise.idTypeWorkout in 5..7) 1 else 0)

    /**
     * Position 0 is always the header and the last position is the footer; position itemCount-2 is
     * the add row only for types 5 to 7. With 3 details and type 6, itemCount is 6: 0 header, 1 to
     * 3 series, 4 add row, 5 footer. With type 2, itemCount is 5 and position 3 stays a serie row.
     * When 0 is also the last position, the header wins because its branch is checked first.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            itemCount - 1 -> 2
            itemCount-2 -> if(exercise.idTypeWorkout in 5..7) 3 else 4
            else -> 4
        }
    }

    /**
     * Dispatches on the holder class created in onCreateViewHolder rather than on the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isEditMode = isEditMode
        val regionalConfig = regionalConfig
        val timeZoneData = timeZoneData
        val editSerieData  = editSerieData
        val actions = actions
        when(holder) {
            is ExerciseItemHolder ->{
                editSerieData?.apply {
                    // Only the first detail's date is used, and an empty list gives a null
                    // datePerformed.
                    val datePerformed = memberWorkoutDetails.firstOrNull()?.datePerformed
                    ExerciseItemHolder.bindExerciseItem(holder, title, exercise, actions, isRestricted, datePerformed, timeZoneData, regionalConfig, series, executions, false)
                    val bindingLocal = holder.binding
                    // The historical-sessions button shows only for unrestricted types 5 to 7.
                    // INVISIBLE rather than GONE keeps its space in the header layout.
                    if(!isRestricted){
                        if(exercise.idTypeWorkout in 5..7){
                            bindingLocal.btnHistoricalSessions.visibility = View.VISIBLE
                            bindingLocal.btnHistoricalSessions.setOnClickListener(
                                FragmentClickListener(19, actions)
                            )
                        }else{
                            bindingLocal.btnHistoricalSessions.visibility = View.INVISIBLE
                        }
                    }else{
                        bindingLocal.btnHistoricalSessions.visibility = View.INVISIBLE
                    }
                    // The execution-type icon is styled and wired only when executions exist;
                    // otherwise it is left as it is.
                    if(executions.isNotEmpty()){
                        val view = holder.itemView
                        // Edit mode tints the icon with the corporate color and opens the
                        // multi-action handler over executions. Otherwise the icon is greyed and
                        // forwards code 7 to the fragment.
                        if(isEditMode){
                            (bindingLocal.ivEditExecutionType as ImageView).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.corporate_color))
                            bindingLocal.ivEditExecutionType.setOnClickListener(MultiActionClickListener(holder, childFragmentManager, executions, actions, 1))
                        }
                        else{
                            (bindingLocal.ivEditExecutionType as ImageView).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.gray_edit_parameters_active))
                            bindingLocal.ivEditExecutionType.setOnClickListener(ImageClickListener(7,actions))
                        }
                        // A compact header hides the icon even when executions exist.
                        bindingLocal.ivEditExecutionType.visibility = if(holder.compact) View.GONE else View.VISIBLE
                    }
                }
            }
            is ExerciseDescriptionHolder ->{
                holder.bindExercise(exercise)
                holder.binding.apply {
                    // A null or empty observation shows the not-observations string instead of a
                    // blank field.
                    tvDescriptionMuscle.text = if (exercise.observations.isNullOrEmpty())  holder.itemView.context.getString(R.string.txt_not_observations_exercise) else exercise.observations ?: ""
                    val tabLayoutTabs = this.tabLayoutTabsFragment
                    // The listener is added only on the first bind of each holder.
                    if (tabListenerHolders.add(holder)) {
                        tabLayoutTabs.addOnTabSelectedListener(TabSelectionListener(holder))
                    }
                    // A new watcher instance is built on every bind.
                    val debouncedTextWatcher = DebouncedTextWatcher(holder,actions)
                    // When the holder is not enabled, the observation editor is hidden and the
                    // watcher is attached. When it is enabled, the editor shows, taps on it go to
                    // a no-op listener, and the counter and hint are cleared.
                    if(!holder.enabled){
                        lyEditObservers.visibility = View.GONE
                        lyEditObservers.setOnClickListener(null)
                        etEditSerieObserver.addTextChangedListener(debouncedTextWatcher)
                    }else{
                        lyEditObservers.visibility = View.VISIBLE
                        lyEditObservers.setOnClickListener(NoOpClickListener())
                        etEditSerieObserver.removeTextChangedListener(debouncedTextWatcher)
                        tvMaxCharactersObservations.visibility = View.GONE
                        etEditSerieObserver.hint = ""
                    }
                }
            }
            is SerieEditHolder -> {
                holder.binding.apply {
                    (textView as TextView).text = holder.itemView.context.getString(R.string.btn_txt_add_series)
                    // In edit mode the add button gets the corporate tint and sends ClickHandler
                    // code 13 with the holder; otherwise it is greyed and sends code 3.
                    if(isEditMode){
                        (helper as View).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.corporate_color))
                        helper.setOnClickListener(ClickHandler(13, holder, actions))
                    }else{
                        (helper as View).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.gray_edit_parameters_active))
                        helper.setOnClickListener(ClickMultiActionListener(3, actions))
                    }
                    // The whole row, not just its two views, is set GONE when the holder is
                    // enabled, so it takes no space.
                    val v = !holder.enabled
                    holder.binding.textView.visibility = if (v) View.VISIBLE else View.GONE
                    (holder.binding.helper as View).visibility = if (v) View.VISIBLE else View.GONE
                    holder.itemView.visibility = if (v) View.VISIBLE else View.GONE
                }
            }
            is SerieSectionHolder -> {
                editSerieData?.apply {
                    val typeEdit = exercise.idTypeWorkout
                    val position1 = isEditMode
                    // Position 0 is the header, so the serie row at position p reads detail p-1;
                    // position 1 maps to index 0.
                    val dataPosition = memberWorkoutDetails[position - 1]
                    // For types 5 to 7, itemCount-3 equals the number of details, with header,
                    // footer and add row taken away: 2 details give itemCount 5 and delFlag 2. For
                    // other types the -2 is never read, because the branch below requires types 5
                    // to 7.
                    val delFlag = if(exercise.idTypeWorkout in 5..7) itemCount-3 else -2
                    holder.bindTitle(typeEdit,position)
                    if (typeEdit in 5..7 && !holder.enabled) {
                        // A lone serie shows no delete button; two or more series show it on every
                        // serie row.
                        if(delFlag<2){
                            holder.binding.btnDelSerie.visibility = View.GONE
                        }else{
                            holder.binding.btnDelSerie.visibility = View.VISIBLE
                            // One color, chosen by edit mode, tints both the delete icon and its
                            // label.
                            val colors = ContextCompat.getColor(holder.binding.rootView.context, if (position1) R.color.corporate_color else R.color.gray_edit_parameters_active)
                            (holder.binding.ivDelSerie as ImageView).imageTintList = ColorStateList.valueOf(colors)
                            holder.binding.tvDelseries.setTextColor(colors)
                            holder.binding.btnDelSerie.setOnClickListener(EditSerieClickListener(position1, actions, dataPosition))
                        }
                    }else {
                        holder.binding.btnDelSerie.visibility = View.GONE
                    }
                    // Fields are bound on every serie row, whichever delete-button branch ran.
                    holder.bindFields(typeEdit, dataPosition, position1, regionalConfig, timeZoneData, actions)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){
            1 -> {
                // The header holder is created once and reused
                headerHolder ?: let {
                    // The parent is cast to RecyclerView for the binding's inflate; any other
                    // parent type throws ClassCastException.
                    ExerciseItemHolder(WorkoutDetailsHeaderBinding.inflate(inflater, parent as RecyclerView), isEditAllowed, false).apply {

                        headerHolder = this
                    }
                }
            }
            2 -> {
                // The footer starts with the loaded observation text, or with empty text while
                // data is not loaded.
                ExerciseDescriptionHolder(editSerieData?.observation ?: "",WorkoutDetailsFooterBinding.inflate(inflater, parent as RecyclerView), isEditAllowed).apply {
                    observationsHolder = this
                }
            }
            // View type 3 only arises with non-null editSerieData. When it is null, itemCount-2 is
            // 0 for types 5 to 7, and the header branch claims that position, so the !! holds.
            3 -> SerieEditHolder(editSerieData!!,AddElementBinding.inflateAddElement(inflater, parent as RecyclerView), isEditAllowed)
            else -> {
                // The row is inflated without attaching, because RecyclerView adds it to the
                // parent itself.
                SerieSectionHolder(ExerciseElementBinding.bind(inflater.inflate(R.layout.itemview_edit_serie, parent, false)), childFragmentManager, isEditAllowed)
            }
        }
    }

}
