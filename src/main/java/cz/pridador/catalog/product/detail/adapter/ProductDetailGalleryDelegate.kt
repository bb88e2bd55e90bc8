/*
 * Renders the product gallery: a ViewPager2 of images with a scrolling indicator, a sticker list,
 * a corner delivery sticker and the sale-over and sold-out overlays. Image taps, sticker taps and
 * page changes reach collectors through three shared flows, each fed by tryEmit from the holder's
 * callbacks. The selected page can be set from three places: selectedImageIndex on a full bind, an
 * Int payload on a partial bind, and values collected from galleryPositionFlow. The holder
 * rebuilds its views only when the data differs in more than the selected index. On every bind it
 * repositions the pager and swaps its page listener.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.utils.ktx.SingleInstanceCollector
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.scope
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.LayoutIds
import cz.pridador.catalog.product.detail.ViewIds
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailGalleryInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import app.sticker.Sticker.UrlSticker

class ProductDetailGalleryDelegate(
    private val galleryPositionFlow: Flow<Int>,
) : ItemDelegate<
    ProductDetailGalleryDelegate.ProductDetailGalleryViewHolder,
    ProductDetailGalleryInfo,
    > {
    private val _stickerClick = sharedLatest<UrlSticker>()
    val stickerClick: SharedFlow<UrlSticker>
        get() = _stickerClick.asSharedFlow()

    private val _imageClick = sharedLatest<ImageUrl>()
    val imageClick: SharedFlow<ImageUrl>
        get() = _imageClick.asSharedFlow()

    private val _imageChange = sharedLatest<Int>()
    val imageChange: SharedFlow<Int>
        get() = _imageChange.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailGalleryViewHolder {
        return ProductDetailGalleryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.product_detail_gallery, parent, false),
        )
    }

    override fun onBindViewHolder(
        holder: ProductDetailGalleryViewHolder,
        data: ProductDetailGalleryInfo,
    ) {
        holder.bind(
            galleryInfo = data,
            galleryPositionFlow = galleryPositionFlow,
            stickerClick = { _stickerClick.tryEmit(it) },
            onImageClick = { _imageClick.tryEmit(it) },
            onImageChanged = { _imageChange.tryEmit(it) },
        )
    }

    override fun onBindViewHolder(
        holder: ProductDetailGalleryViewHolder,
        data: ProductDetailGalleryInfo,
        payloads: MutableList<Any>,
    ) {
        // Only the last payload is read. An empty list falls through to a full bind.
        val lastPayload = payloads.lastOrNull()
        // For example, payloads [true, 3] move the pager to page 3 with no rebind, while [3, true]
        // ends in a full bind.
        if (lastPayload is Int) {
            holder.setGalleryPosition(lastPayload)
        } else {
            onBindViewHolder(holder, data)
        }
    }

    class ProductDetailGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lambda reads onImageClick when a tap happens, so it uses whatever bind last stored.
         * Until the first rebuild that is null, and the tap only hides the overlay.
         */
        private val imagesAdapter = GalleryAdapter {
            overlayContainer.isVisible = false
            onImageClick?.invoke(it)
        }
        private val viewPager: ViewPager2 = view.findViewById<ViewPager2>(ViewIds.gallery_pager).apply {
            adapter = imagesAdapter
        }
        private val pagerIndicator: ScrollingPagerIndicator =
            view.findViewById<ScrollingPagerIndicator>(ViewIds.gallery_indicator).apply {
                // The indicator is attached once, at construction, to the pager it watches.
                attachToPager(viewPager)
            }
        private val emptyView: View =
            view.findViewById(ViewIds.gallery_empty_view)
        private val overlayContainer: ViewGroup =
            view.findViewById(ViewIds.gallery_overlay_vg)
        private val cannotBuyView: View =
            view.findViewById(ViewIds.cannot_buy_rl)
        private val soldOutView: View =
            view.findViewById(ViewIds.sold_out)
        private val stickerContainer: ViewGroup =
            view.findViewById(ViewIds.gallery_sticker)
        private val stickerText: TextView =
            stickerContainer.findViewById(ViewIds.sticker_tv)
        private val stickersAdapter = StickerAdapter {
            onStickerClick?.invoke(it)
        }
        /**
         * Every position this collector receives goes through setGalleryPosition, the same path
         * that binds and payloads use.
         */
        private val galleryPositionReceivedCollector = SingleInstanceCollector<Int> {
            setGalleryPosition(it)
        }

        private var onStickerClick: ((UrlSticker) -> Unit)? = null
        private var onImageClick: ((ImageUrl) -> Unit)? = null
        private var galleryInfo: ProductDetailGalleryInfo? = null
        private var pageChangeCallback: GalleryPageChangeListener? = null

        init {
            view.findViewById<RecyclerView>(ViewIds.stickers_rv).adapter = stickersAdapter
        }

        private fun setDeliverySticker(galleryInfo: ProductDetailGalleryInfo) {
            // When the flag is set, the text is still resolved and may be absent;
            // setTextWithVisibility then controls the text view on its own.
            if (galleryInfo.cornerStickerVisible) {
                stickerContainer.isVisible = true
                stickerText.setTextWithVisibility(
                    galleryInfo.cornerStickerInfoText?.resolve(stickerText.context),
                )
            } else {
                stickerContainer.isVisible = false
            }
        }

        fun bind(
            galleryInfo: ProductDetailGalleryInfo,
            galleryPositionFlow: Flow<Int>,
            stickerClick: (UrlSticker) -> Unit,
            onImageClick: (ImageUrl) -> Unit,
            onImageChanged: (Int) -> Unit,
        ) {
            // Rebuild the views only when something other than the selected image changed
            if (this.galleryInfo?.copy(selectedImageIndex = galleryInfo.selectedImageIndex) != galleryInfo) {
                // Example: the old info has selectedImageIndex 0 and the new one is identical but
                // has index 2. The copy then equals the new info, this block is skipped, and only
                // setGalleryPosition(2) runs. On the first bind the stored info is null, so the
                // block always runs.
                viewPager.adapter = null
                this.galleryInfo = galleryInfo
                // Both callbacks are stored only on a rebuild, so a bind that changes only the
                // index keeps the previous ones.
                this.onStickerClick = stickerClick
                this.onImageClick = onImageClick

                // An image tap hides this overlay, and a rebuild shows it again.
                overlayContainer.isVisible = true

                imagesAdapter.setItems(galleryInfo.imageUrls)
                // The adapter is detached while its items are replaced and then attached again, so
                // the pager takes up the new list from scratch.
                viewPager.adapter = imagesAdapter

                emptyView.isVisible = galleryInfo.imageUrls.isEmpty()

                setDeliverySticker(galleryInfo)
                stickersAdapter.stickers = galleryInfo.stickers

                cannotBuyView.isVisible = galleryInfo.saleOverVisible
                soldOutView.isVisible = galleryInfo.dailySlasherSoldOut
            }

            setGalleryPosition(galleryInfo.selectedImageIndex)
            galleryPositionFlow.collectInScope(scope, galleryPositionReceivedCollector)
            // The old listener is removed first. Otherwise each bind would stack another callback
            // on the same pager, and every page change would emit once per earlier bind.
            pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = GalleryPageChangeListener(onImageChanged).also {
                viewPager.registerOnPageChangeCallback(it)
            }

            (pagerIndicator.parent as View).doOnLayout { pagerIndicator.requestLayout() }
        }

        fun setGalleryPosition(position: Int) {
            // A pager already on that page is left alone, and a move jumps without smooth
            // scrolling. In every case the overlay becomes visible.
            if (viewPager.currentItem != position) {
                viewPager.setCurrentItem(position, false)
            }
            overlayContainer.isVisible = true
        }

        /**
         * Forwards each selected page index unchanged to the delegate's imageChange flow.
         */
        private class GalleryPageChangeListener(
            private val onImageChanged: (Int) -> Unit,
        ) : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onImageChanged(position)
            }
        }
    }
}
