/*
 * Renders an attachment form field as a row with an add-file button and a horizontal list of the
 * files already picked, sending add and remove clicks to the callbacks given at construction.
 * onCreateViewHolder inflates the row, and the holder sets up its own file list once.
 * onBindViewHolder then passes the current value and both callbacks into bind. The holder keeps
 * the last bound attachment and listeners in mutable fields, so clicks inside the file list report
 * the value bound most recently.
 */
package cz.pridador.base.dynamicform.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.widget.list.adapter.ItemDelegate
import resources.AppIds
import resources.AppLayouts

class AttachmentDelegate(
    private val onAddFileClick: (DynamicFormValue.Attachment) -> Unit,
    private val onRemoveFileClick: (DynamicFormValue.Attachment, FileUpload) -> Unit,
) : ItemDelegate<AttachmentDelegate.AttachmentViewHolder, DynamicFormValue.Attachment> {

    override fun onCreateViewHolder(parent: ViewGroup): AttachmentViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(AppLayouts.ATTACHMENT, parent, false)
        return AttachmentViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AttachmentViewHolder,
        data: DynamicFormValue.Attachment,
    ) = holder.bind(data, onAddFileClick, onRemoveFileClick)

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Null until the first bind; while null, clicks in the file list do nothing.
        private var attachment: DynamicFormValue.Attachment? = null
        private var addFileListener: ((DynamicFormValue.Attachment) -> Unit)? = null
        private var removeFileListener: ((DynamicFormValue.Attachment, FileUpload) -> Unit)? =
            null
        private val actionBtn: TextView = view.findViewById(AppIds.ACTION_BTN)
        // Built once per holder and reused across rebinds. The lambdas read the mutable fields at
        // click time instead of capturing a value, so a recycled holder reports the attachment it
        // now shows. The first lambda removes a file and the second adds one.
        private val filesAdapter: DynamicFormFileAdapter = DynamicFormFileAdapter(
            { file ->
                attachment?.let { removeFileListener?.invoke(it, file) }
            },
            { attachment?.let { addFileListener?.invoke(it) } },
        )
        private val filesRecycler: RecyclerView =
            view.findViewById<RecyclerView>(AppIds.FILES_RECYCLER).apply {
                layoutManager = LinearLayoutManager(
                    /* context = */ context,
                    /* orientation = */ LinearLayoutManager.HORIZONTAL,
                    /* reverseLayout = */ false,
                )
                adapter = filesAdapter
            }

        fun bind(
            value: DynamicFormValue.Attachment,
            onAddFileClick: (DynamicFormValue.Attachment) -> Unit,
            onRemoveFileClick: (DynamicFormValue.Attachment, FileUpload) -> Unit,
        ) {
            attachment = value
            addFileListener = onAddFileClick
            removeFileListener = onRemoveFileClick
            actionBtn.setOnClickListener { onAddFileClick(value) }
            // A null file list is treated as an empty one.
            val files = value.value.value.orEmpty()
            // The standalone button shows only while there are no files; for example, one file
            // hides it, and adding more then goes through the file list's add callback.
            actionBtn.visibility = if (files.isNotEmpty()) View.GONE else View.VISIBLE
            filesAdapter.submitFiles(files)
        }
    }
}
