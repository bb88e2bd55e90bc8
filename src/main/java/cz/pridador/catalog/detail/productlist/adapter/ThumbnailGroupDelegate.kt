/*
 * Renders a product group as one tappable row of product thumbnails. bind computes how many
 * thumbnails fit across the screen, loads images for the first products into a FlexboxLayout, and
 * pads the row with blank thumbnails. A tap anywhere on the row emits the group through listClick,
 * a shared flow backed by listClickSource.
 */
package cz.pridador.catalog.detail.productlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import resources.R
import com.google.android.flexbox.FlexboxLayout
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.math.min

internal class ThumbnailGroupDelegate :
    ItemDelegate<ThumbnailGroupDelegate.ThumbnailViewHolder, DetailProductListProductsGroup> {

    private val listClickSource = sharedLatest<DetailProductListProductsGroup>()
    val listClick: SharedFlow<DetailProductListProductsGroup> = listClickSource.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ThumbnailViewHolder {
        return LayoutInflater
            .from(parent.context)
            .inflate(R.layout.thumbnail_list, parent, false)
            .let { ThumbnailViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, data: DetailProductListProductsGroup) {
        // Clicks from every row go into the one listClickSource. tryEmit is non-suspending, so the
        // click listener never blocks.
        holder.bind(data) { listClickSource.tryEmit(it) }
    }

    internal class ThumbnailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val thumbnailContainer: FlexboxLayout = view.findViewById(R.id.thumbnail_list_fl)

        fun bind(productsGroup: DetailProductListProductsGroup, listClick: (DetailProductListProductsGroup) -> Unit) {
            // Columns are the screen width integer-divided by the thumbnail width. For example,
            // 1080 / 200 gives 5.
            val columnCount =
                itemView.context.resources.displayMetrics.widthPixels /
                        itemView.resources.getDimensionPixelSize(R.dimen.thumbnail_width)

            // Holders are recycled, so views from the previous bind are removed first. Otherwise
            // thumbnails would pile up across binds.
            thumbnailContainer.removeAllViews()
            // With 5 columns and 3 products, 3 images load. With 8 products, only the first 5
            // load.
            val visibleThumbnailcount = min(productsGroup.value.size, columnCount)
            repeat(visibleThumbnailcount) {
                LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_thumbnail, thumbnailContainer, false)
                    .apply {
                        val imageView: ImageView = findViewById(R.id.thumbnail_iv)
                        ImageRequestBuilder.with(context)
                            .load(productsGroup.value[it].product.imgUrl)
                            .into(imageView)
                    }
                    .also(thumbnailContainer::addView)
            }
            // fill the rest of the row with empty thumbnails
            val nonVisibleThumbnailcount = columnCount - productsGroup.value.size
            // With 5 columns and 3 products, 2 blank cells are added. When there are more products
            // than columns the count is negative, and repeat runs zero times.
            repeat(nonVisibleThumbnailcount) {
                LayoutInflater
                    .from(itemView.context)
                    .inflate(R.layout.item_thumbnail, thumbnailContainer, false)
                    .also(thumbnailContainer::addView)
            }
            // The whole row is the click target, and it reports the group from the latest bind.
            itemView.setOnClickListener { listClick(productsGroup) }
        }
    }
}
