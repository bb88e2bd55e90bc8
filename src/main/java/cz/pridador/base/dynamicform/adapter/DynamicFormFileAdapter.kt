/*
 * Shows uploaded files as image previews or named generic-file tiles, optionally followed by an
 * add-file button, and reports remove and add clicks to the caller. Callers push a file list
 * through submitFiles, which wraps each file, may append the button item, and hands the list to an
 * AsyncListDiffer. Item count, view type and bound data are all read from the differ's current
 * list. View types are ItemType ordinals, which onCreateViewHolder maps back to choose layout and
 * holder, and click listeners are set once at creation.
 */
package cz.pridador.base.dynamicform.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.form.model.request.FileUpload
import files.FileExtensionUtils
import resources.AppDrawables
import resources.AppIds
import resources.AppLayouts

class DynamicFormFileAdapter(
    private val onFileRemove: (file: FileUpload) -> Unit,
    private val onAddFileClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * The differ posts its computed updates to this adapter, so currentList is the only source of
     * items here.
     */
    private val diffUtil by lazy { AsyncListDiffer(this, FileItemDiffCallback()) }

    /**
     * The button shows only while the file count is below this limit; with 5, submitting 5 files
     * hides it. A change applies from the next submitFiles call.
     */
    var maxFilesCount: Int = 5

    override fun getItemCount(): Int = diffUtil.currentList.size

    override fun getItemViewType(position: Int): Int {
        // This is an ItemType ordinal: BUTTON is 0, FILE is 1.
        return diffUtil.currentList[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FileViewHolder -> {
                val item = diffUtil.currentList[position]
                // The cast holds because FileViewHolder is created only for the FILE view type,
                // which only File items report; the button holder needs no binding.
                holder.fileUpload = (item as FileAdapterItem.File).file
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Relies on viewType being an ordinal; a value outside the enum would throw an index
        // error.
        return when (FileAdapterItem.ItemType.values()[viewType]) {
            FileAdapterItem.ItemType.BUTTON -> {
                AddButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppLayouts.file_add_button, parent, false),
                ).apply {
                    addFileBtn.setOnClickListener {
                        onAddFileClick.invoke()
                    }
                }
            }

            FileAdapterItem.ItemType.FILE -> {
                FileViewHolder(
                    LayoutInflater.from(parent.context).inflate(AppLayouts.file_item, parent, false)
                ).apply {
                    removeBtn.setOnClickListener {
                        // Reads fileUpload at click time, so a recycled holder reports the file it
                        // currently shows; before its first bind the click is ignored.
                        fileUpload?.let { onFileRemove(it) }
                    }
                }
            }
        }
    }

    fun submitFiles(files: List<FileUpload>) {
        val newList = files.map { FileAdapterItem.File(it) }
        // the add button is shown only when there are some files and the limit isn't reached
        val buttonList = if (files.isNotEmpty() && files.size < maxFilesCount) {
            listOf(FileAdapterItem.ButtonItem)
        } else {
            emptyList()
        }
        // With 2 files and a limit of 5 the list is File, File, ButtonItem; with no files it is
        // empty.
        diffUtil.submitList(newList + buttonList)
    }

    class FileItemDiffCallback : DiffUtil.ItemCallback<FileAdapterItem>() {
        override fun areContentsTheSame(
            oldItem: FileAdapterItem,
            newItem: FileAdapterItem
        ): Boolean {
            // File is a data class, so this compares the wrapped FileUpload; ButtonItem is one
            // object and always equals itself.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: FileAdapterItem,
            newItem: FileAdapterItem
        ): Boolean =
            (oldItem is FileAdapterItem.ButtonItem && newItem is FileAdapterItem.ButtonItem)
                    || (oldItem is FileAdapterItem.File && newItem is FileAdapterItem.File && oldItem.file == newItem.file)

    }

    sealed class FileAdapterItem(val viewType: Int) {
        data class File(val file: FileUpload) : FileAdapterItem(ItemType.FILE.ordinal)

        object ButtonItem : FileAdapterItem(ItemType.BUTTON.ordinal)

        enum class ItemType {
            BUTTON,
            FILE
        }
    }

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(AppIds.img_iv)
        val removeBtn: View = itemView.findViewById(AppIds.remove_btn)
        private val nameTextView: TextView = itemView.findViewById(AppIds.name_tv)

        var fileUpload: FileUpload? = null
            set(value) {
                field = value
                if (value != null) {
                    // Image files get a preview sized to the ImageView's layout params; if loading
                    // fails, onError falls back to the generic icon and name.
                    if (FileExtensionUtils.matchesMimeType(value.mimeType, value.fileName, "image/*")) {
                        ImageRequestBuilder
                            .with(itemView.context)
                            .load(value.uri)
                            .resize(imageView.layoutParams.width, imageView.layoutParams.height)
                            .into(imageView, loadCallback = object : ImageRequestBuilder.LoadCallback {
                                override fun onError() {
                                    setViewAsGenericFile(value)
                                }

                                override fun onSuccess() {
                                }
                            })
                        // The name is hidden for previews and shown again by setViewAsGenericFile,
                        // so a recycled holder gets the right visibility on each bind.
                        nameTextView.visibility = View.GONE
                    } else {
                        setViewAsGenericFile(value)
                    }
                }
            }

        fun setViewAsGenericFile(value: FileUpload) {
            imageView.setImageResource(AppDrawables.common_ic_generic_file)
            nameTextView.text = value.fileName
            nameTextView.visibility = View.VISIBLE
        }
    }

    class AddButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addFileBtn: View = itemView.findViewById(AppIds.action_btn)
    }
}
