/*
 * Shows a product-detail list row with ebook and audiobook preview buttons and turns taps on them
 * into events. The delegate inflates the row layout. On each bind it hands the holder lambdas that
 * emit Unit into one of two private shared flows, which callers collect through previewEbookClick
 * and previewAudiobookClick. The holder sets each button's visibility from the preview flags. It
 * sets the audiobook button's text, icon, enabled state and progress from the optional media
 * player data.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.product.detail.R
import cz.pridador.catalog.product.detail.model.general.data.ProductPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class ProductPreviewDelegate : ItemDelegate<ProductPreviewDelegate.PreviewViewHolder, ProductPreview> {

    private val ebookClickFlow = sharedLatest<Unit>()

    private val audiobookClickFlow = sharedLatest<Unit>()

    /**
     * The getter runs on every read and returns a new read-only wrapper over the same flow, so
     * collectors can observe clicks but cannot emit them.
     */
    val previewEbookClick: Flow<Unit> get() = ebookClickFlow.asSharedFlow()

    val previewAudiobookClick: Flow<Unit> get() = audiobookClickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): PreviewViewHolder {
        val context = parent.context
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_product_detail_preview, parent, false)
        return PreviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, data: ProductPreview) {
        holder.bind(
            productPreview = data,
            ebookClick = { ebookClickFlow.tryEmit(Unit) },
            audiobookClick = { audiobookClickFlow.tryEmit(Unit) },
        )
    }

    class PreviewViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val ebookButton = view.findViewById<ButtonWithDrawable>(R.id.preview_ebook_btn)

        private val audiobookButton = view.findViewById<ButtonWithDrawable>(R.id.preview_audiobook_btn)

        /**
         * Listeners are set again on every bind, so a recycled holder always calls the lambdas
         * from its latest bind.
         */
        fun bind(productPreview: ProductPreview, ebookClick: () -> Unit, audiobookClick: () -> Unit) {
            ebookButton.visibility = if (productPreview.previewEbookVisible) View.VISIBLE else View.GONE
            audiobookButton.visibility = if (productPreview.previewAudiobookVisible) View.VISIBLE else View.GONE
            audiobookButton.setText(productPreview.mediaPlayerData?.stateText?.resolve(view.context))
            // When mediaPlayerData is null the left icon is not touched.
            productPreview.mediaPlayerData?.let {
                audiobookButton.setLeftIcon(it.stateIconResId)
            }
            // Enabled and progress are opposites when data exists: canChangeState true gives an
            // enabled button without progress, false gives a disabled button with progress. With
            // null data the button is disabled and shows no progress.
            audiobookButton.isEnabled = productPreview.mediaPlayerData?.canChangeState ?: false
            audiobookButton.setShowingProgress(productPreview.mediaPlayerData?.canChangeState?.not() ?: false)
            ebookButton.setOnClickListener { ebookClick() }
            audiobookButton.setOnClickListener { audiobookClick() }
        }
    }
}
