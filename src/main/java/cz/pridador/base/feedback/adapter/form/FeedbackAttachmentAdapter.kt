/*
 * Shows a feedback form's attachments as a RecyclerView list: one row per attached file, plus an
 * optional trailing row for adding another. submitItems builds the row list and hands it to an
 * AsyncListDiffer, which compares it with the current list and sends the resulting updates to this
 * adapter. Each row's view type is its ViewType ordinal. Creating and binding rows is left to the
 * two public delegates, whose click flows callers collect.
 */
package cz.pridador.base.feedback.adapter.form

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.feedback.adapter.form.FeedbackAttachmentAdapterItem.AddAttachmentItem
import cz.pridador.base.feedback.adapter.form.FeedbackAttachmentAdapterItem.AttachmentItem
import cz.pridador.base.feedback.adapter.form.FeedbackAttachmentAdapterItem.ViewType
import cz.pridador.base.feedback.adapter.form.recycler.AddAttachmentDelegate
import cz.pridador.base.feedback.adapter.form.recycler.AttachmentDelegate
import cz.pridador.base.feedback.model.data.form.AttachmentItems

internal class FeedbackAttachmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer<FeedbackAttachmentAdapterItem>(this, DIFF_CALLBACK)

    val attachmentDelegate = AttachmentDelegate()
    val addAttachmentDelegate = AddAttachmentDelegate()

    override fun getItemCount() = differ.currentList.size

    /**
     * The value is a ViewType ordinal, which onCreateViewHolder turns back into the enum by
     * indexing values().
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        if (holder is AttachmentDelegate.AttachmentViewHolder) {
            // The cast holds because only AttachmentItem carries the ATTACHMENT view type, and
            // that type is the only one that creates an AttachmentViewHolder.
            attachmentDelegate.onBindViewHolder(holder, (item as AttachmentItem).fileUpload)
        } else if (holder is AddAttachmentDelegate.AddAttachmentViewHolder) {
            addAttachmentDelegate.onBindViewHolder(holder, Unit)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Indexing by ordinal means a view type outside the enum's range throws. For example, 1
        // maps to ADD_ATTACHMENT.
        return when (ViewType.values()[viewType]) {
            ViewType.ATTACHMENT -> attachmentDelegate.onCreateViewHolder(parent)
            ViewType.ADD_ATTACHMENT -> addAttachmentDelegate.onCreateViewHolder(parent)
        }
    }

    fun submitItems(items: AttachmentItems) {
        val list = mutableListOf<FeedbackAttachmentAdapterItem>()
        // Attachments keep their input order, and the add row, when visible, goes last. Two
        // attachments with addAttachmentVisible true give three rows, with the add row at position
        // 2.
        list.addAll(items.attachments.map { AttachmentItem(it) })
        if (items.addAttachmentVisible) {
            list.add(AddAttachmentItem)
        }
        // A new list is built on every call because AsyncListDiffer ignores a resubmitted instance
        // identical to the current one.
        differ.submitList(list)
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeedbackAttachmentAdapterItem>() {

            override fun areItemsTheSame(
                oldItem: FeedbackAttachmentAdapterItem,
                newItem: FeedbackAttachmentAdapterItem
            ): Boolean {
                // Attachments match by file name, so two uploads with equal file names count as
                // the same row. Any other pair matches by view type, so the single add row matches
                // itself.
                return if (oldItem is AttachmentItem && newItem is AttachmentItem) {
                    oldItem.fileUpload.fileName == newItem.fileUpload.fileName
                } else {
                    oldItem.viewType == newItem.viewType
                }
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: FeedbackAttachmentAdapterItem,
                newItem: FeedbackAttachmentAdapterItem,
            ): Boolean {
                // AttachmentItem is a data class, so this compares the wrapped FileUpload.
                // AddAttachmentItem is an object, so it only equals itself.
                return oldItem == newItem
            }

            // A non-null payload makes changed items rebind in place
            override fun getChangePayload(
                oldItem: FeedbackAttachmentAdapterItem,
                newItem: FeedbackAttachmentAdapterItem
            ): Any {
                return Unit
            }
        }

    }
}
