/*
 * Creates and binds attachment rows. Each row shows a thumbnail loaded from the file's uri, with
 * remove and edit actions. Clicks reach the form through removeClick and editClick, and each emits
 * the FileUpload bound to that row when it is clicked. Tapping the thumbnail counts as an edit.
 */
package cz.pridador.base.feedback.adapter.form.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.IdResources
import app.resources.ids.LayoutResources
import cz.pridador.base.feedback.util.FeedbackFileHelper
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AttachmentDelegate : ItemDelegate<AttachmentDelegate.AttachmentViewHolder, FileUpload> {

    private val removeClicks: MutableSharedFlow<FileUpload> = sharedLatest()
    val removeClick: SharedFlow<FileUpload>
        get() = removeClicks.asSharedFlow()

    private val editClicks: MutableSharedFlow<FileUpload> = sharedLatest()
    val editClick: SharedFlow<FileUpload>
        get() = editClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.itemAttachment, parent, false)
        return AttachmentViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AttachmentViewHolder,
        data: FileUpload
    ) {
        // These lambdas forward into the delegate's own flows, so every attachment row shares one
        // remove stream and one edit stream.
        holder.bind(
            data = data,
            removeClick = { removeClicks.tryEmit(it) },
            editClick = { editClicks.tryEmit(it) }
        )
    }

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Stores the upload bound last, so the listeners emit the row's current data after the
         * holder is recycled. It is null only before the first bind, and the listeners are not set
         * until then.
         */
        private var attachment: FileUpload? = null
        private val thumbnail = view.findViewById<ImageView>(IdResources.attachmentImage)
        private val removeButton = view.findViewById<ImageButton>(IdResources.removeButton)
        private val editButton = view.findViewById<ImageButton>(IdResources.editButton)

        fun bind(
            data: FileUpload,
            removeClick: (FileUpload) -> Unit,
            editClick: (FileUpload) -> Unit
        ) {
            attachment = data
            // The bitmap is produced inside bind itself, so loading runs on whatever thread binds
            // the row.
            thumbnail.setImageBitmap(FeedbackFileHelper.loadImageFromStorage(data.uri))
            removeButton.setOnClickListener {
                attachment?.let { removeClick(it) }
            }
            editButton.setOnClickListener {
                attachment?.let { editClick(it) }
            }
            // The thumbnail and the edit button emit the same edit event.
            thumbnail.setOnClickListener {
                attachment?.let { editClick(it) }
            }
        }
    }
}
