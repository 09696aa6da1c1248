/*
 * Binds a list of diet intakes into RecyclerView rows inflated from the intake menu component
 * layout. Each bind sets the title from the intake type, the note button, calories and name, the
 * validation switch and status icon. It then expands or collapses the row's content depending on
 * whether the intake's id is in _idIntakesSelected. Clicks go to listener objects built on each
 * bind for note clicks, validation toggles and whole-row taps; the row-tap listener also receives
 * the adapter itself.
 */
package app.diet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import app.clicklisteners.SelectorClickListener
import app.diet.databinding.ComponentIntakeMenuDietBinding

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.diet.DietIntakeType
import com.zalnerix.common.entities.api.diet.Intake

/**
 * intakeList and _idIntakesSelected are read on every bind, so changes to either show only after
 * the adapter is notified.
 */
class IntakeAdapter(
    val intakeList: ArrayList<Intake>,
    val validationEnabled: Boolean,
    val listener: IntakeListener,
    val _idIntakesSelected: ArrayList<Int>
) : RecyclerView.Adapter<DietIntakeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DietIntakeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.component_intake_menu_diet,
            parent,
            false
        )
        return DietIntakeViewHolder(ComponentIntakeMenuDietBinding.bind(view))
    }

    override fun onBindViewHolder(holder: DietIntakeViewHolder, position: Int) {
        val intake = intakeList[position]

        // Configura el título según el tipo de intake
        val titleRes = DietIntakeType.getResStringWithIntakeType(holder.binding.root.context, intake.idIntake)
        holder.binding.tvDietMenuComponentTitle.text = titleRes

        // Configura la nota y el clic
        if (!intake.observation.isNullOrEmpty()) {
            holder.binding.tvDietMenuNote.isEnabled = true
            holder.binding.tvDietMenuNote.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the note's space, so the row keeps the same layout
            // whether or not the intake has an observation.
            holder.binding.tvDietMenuNote.visibility = View.INVISIBLE
        }

        holder.binding.tvDietMenuNote.setOnClickListener(
            IntakeEditClickListener(
                intake,
                listener,
                holder,
                titleRes,
                0
            )
        )

        // Configura las kcal, nombre del intake y la barra de carga
        holder.binding.tvDietItemIntakeKcal.text = holder.itemView.context.getString(
            R.string.txt_count_kcal,
            intake.kcals
        )
        holder.binding.tvDietMenuItemIntakeName.text = intake.name
        holder.binding.pbSync.visibility = View.GONE

        // Configura el estado de validación
        holder.binding.switchIntakeMenuDietValidate.apply {
            // The old listener is removed first because a recycled holder still carries the
            // listener from its previous position, and setting isChecked would otherwise fire it
            // for the wrong intake.
            setOnCheckedChangeListener(null)
            isChecked = intake.isValidated

            if (intake.isValidated) {
                holder.binding.ivDietMenuItemIntakeStatus.setImageResource(R.drawable.ic_check_circle)
                DrawableCompat.setTint(
                    holder.binding.ivDietMenuItemIntakeStatus.drawable,
                    ContextCompat.getColor(holder.itemView.context, R.color.status_green)
                )
            } else {
                holder.binding.ivDietMenuItemIntakeStatus.setImageDrawable(null)
            }

            // When validation is disabled the switch keeps the null listener set above, so
            // toggling it reports nothing.
            if (validationEnabled) {
                visibility = View.VISIBLE
                setOnCheckedChangeListener(
                    ProgressSyncListener(
                        holder.binding.pbSync,
                        listener,
                        position
                    )
                )
            }
        }

        // Controla la visibilidad del contenido del componente
        if (_idIntakesSelected.contains(intake.idIntake)) {
            // For example, with _idIntakesSelected holding [2], only the row whose idIntake is 2
            // fills and shows its content, and every other row takes the else branch.
            holder.bindIntake(
                holder.binding.lyItemIntakeContent,
                intake,
                validationEnabled,
                listener
            )

            holder.binding.ivDietItemIntakeArrow.run {
                val rotation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_right)
                // Zero duration applies the rotation with no visible motion each time an expanded
                // row is rebound.
                rotation.duration = 0L
                startAnimation(rotation)
            }

            // Expanded rows are set visible here; collapsed rows are hidden and their arrow reset
            // below.
            holder.binding.lyItemIntakeContent.visibility = View.VISIBLE
        } else {
            // Clearing the animation resets an arrow left rotated by a previously expanded
            // position in this recycled holder.
            holder.binding.ivDietItemIntakeArrow.clearAnimation()
            holder.binding.lyItemIntakeContent.visibility = View.GONE
        }

        // Configura el clic en el ítem completo
        holder.itemView.setOnClickListener(SelectorClickListener(position, 1, holder, this))
    }

    override fun getItemCount(): Int = intakeList.size
}
