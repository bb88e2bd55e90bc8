/*
 * Shows a title row with an optional share button in a RecyclerView and reports share taps as a
 * flow of ShareCommand.Params. onCreateViewHolder inflates the row layout and applies the
 * adapter's padding. onBindViewHolder binds a nullable Params and routes button taps into a
 * private flow, which is exposed read-only through shareClick.
 */
package cz.pridador.catalog.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import ui.values.R

/**
 * The item type is a nullable Params, so null entries can be bound and are shown as placeholders.
 */
class ShareButtonAdapter(
    private val horizontalPadding: Dimension? = null,
    private val verticalPadding: Dimension? = null
) : ItemDelegate<ShareButtonAdapter.ShareViewHolder, ShareButtonAdapter.Params?> {

    private val shareClickFlow = sharedLatest<ShareCommand.Params>()

    val shareClick: Flow<ShareCommand.Params> get() = shareClickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ShareViewHolder {
        return ShareViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_share_title,
                parent,
                false
            ).apply {
                // A missing padding becomes zero pixels. The horizontal value is used for both
                // start and end, and the vertical value for both top and bottom.
                val horizontal = horizontalPadding?.asPx(context) ?: 0
                val vertical = verticalPadding?.asPx(context) ?: 0
                setPaddingRelative(horizontal, vertical, horizontal, vertical)
            }
        )
    }

    override fun onBindViewHolder(holder: ShareViewHolder, data: Params?) {
        // Taps from every row go into this single adapter-wide flow.
        holder.bind(data, shareClick = { shareClickFlow.tryEmit(it) })
    }

    class ShareViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The skeleton holder is created from the row view on first use.
         */
        private val skeletonDelegate: SkeletonViewHolder by lazy { SkeletonViewHolder(view) }
        private val shareButton: ImageButton = itemView.findViewById(R.id.share_ib)
        private val titleView: TextView = itemView.findViewById(R.id.title_tv)

        // A null item shows the skeleton placeholder
        fun bind(item: Params?, shareClick: (ShareCommand.Params) -> Unit) {
            skeletonDelegate.bind(item == null)
            titleView.setText(item?.title?.resolve(titleView.context))

            // The button is hidden whenever there is no url, which includes the case of a null
            // item.
            shareButton.setVisibility(if (item?.url == null) View.GONE else View.VISIBLE)
            // Setting a listener on each bind replaces the previous one, so a recycled row never
            // acts on its old item.
            shareButton.setOnClickListener {
                // The listener captures the nullable item, so the url is checked again here.
                // Without a url, nothing is emitted.
                val url = item?.url ?: return@setOnClickListener
                // The title is resolved against the view's context at tap time and shared together
                // with the url.
                val title = item.title.resolve(titleView.context)
                shareClick(ShareCommand.Params(url, title))
            }
        }
    }

    /**
     * title is always present, while a null url hides the share button.
     */
    data class Params(
        val title: StringResource,
        val url: String?,
    )
}
