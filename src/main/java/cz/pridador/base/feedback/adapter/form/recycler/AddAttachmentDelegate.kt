/*
 * Creates and binds the add-attachment row, and turns each click on that row into a Unit emitted
 * on addClick for the form to collect.
 */
package cz.pridador.base.feedback.adapter.form.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.LayoutResources
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AddAttachmentDelegate : ItemDelegate<AddAttachmentDelegate.AddAttachmentViewHolder, Unit> {

    /**
     * The mutable flow stays private so collectors only get a read-only view. Clicks reach it
     * through tryEmit, which does not suspend, so a click is dropped if the flow cannot take it.
     */
    private val addClicks: MutableSharedFlow<Unit> = sharedLatest()
    val addClick: SharedFlow<Unit>
        get() = addClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): AddAttachmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.itemAddAttachment, parent, false)
        return AddAttachmentViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AddAttachmentViewHolder,
        data: Unit
    ) {
        holder.bind(
            addAttachmentClick = { addClicks.tryEmit(Unit) }
        )
    }

    class AddAttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(addAttachmentClick: () -> Unit) {
            // Binding again replaces the previous listener, so a recycled holder never keeps an
            // old one.
            itemView.setOnClickListener {
                addAttachmentClick()
            }
        }
    }
}
