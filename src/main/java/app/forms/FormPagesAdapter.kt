/*
 * Shows one row per page of a complete form, where each row is itself a RecyclerView listing that
 * page's questions through FormAdapter. onCreateViewHolder inflates the page layout, whose root
 * must be a RecyclerView, and wraps it in a MultiRootBinding. onBindViewHolder then gives that
 * list a vertical LinearLayoutManager and a FormAdapter built from the page's questions, the
 * form's completion flag and startPosition.
 */
package app.forms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.MultiRootBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class FormPagesAdapter(
    val form: FormMapper.CompleteForm,
    isEmbedClient: Boolean,
    val startPosition: Int = 0
) : RecyclerView.Adapter<FormPageViewHolder>() {

    override fun getItemCount(): Int = form.pages.size

    override fun onBindViewHolder(holder: FormPageViewHolder, position: Int) {
        val questionPage = form.pages[position]
        val isCompleted = form.isCompleted
        (holder.binding.header as RecyclerView).apply {
            // A new layout manager and adapter are set on every bind, so a recycled row shows the
            // page at its current position.
            layoutManager = LinearLayoutManager(holder.itemView.context)
            setHasFixedSize(true)
            val list = questionPage.questions
            adapter = FormAdapter(list, isCompleted, startPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormPageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_form_page, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout's root is not a RecyclerView. The same
        // view is passed as both binding arguments.
        val recyclerView = view as RecyclerView
        return FormPageViewHolder(MultiRootBinding(recyclerView, recyclerView))
    }
}
