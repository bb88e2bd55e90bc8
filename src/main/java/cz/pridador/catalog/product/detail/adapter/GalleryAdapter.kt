/*
 * Shows product images in a RecyclerView, one gallery cell per ImageUrl, and passes a tapped
 * cell's item to onClick. Each bind starts a Glide load of the item's full URL. The load listener
 * hides the skeleton placeholder when an image arrives, and on failure hides both the image and
 * the skeleton.
 */
package cz.pridador.catalog.product.detail.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.widget.list.notifyChanges
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.catalog.product.detail.R

class GalleryAdapter(private val onClick: (ImageUrl) -> Unit) :
    RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    /**
     * Replaced only through setItems and read by getItemCount and onBindViewHolder.
     */
    private var items: List<ImageUrl> = listOf()

    fun setItems(items: List<ImageUrl>) {
        // notifyChanges gets the old and new lists and hands the new one back to be stored.
        notifyChanges(this.items, items) {
            this.items = it
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(items[position], onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery, parent, false)
        return GalleryViewHolder(view)
    }

    class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val imageView: ImageView = view.findViewById(R.id.imageView)
        private val skeleton: SkeletonFrameLayout = view.findViewById(R.id.skeleton)

        /**
         * Returning false from either method lets Glide still apply the result or error to the
         * target.
         */
        private class ImageLoadListener(
            private val failureCallback: (() -> Boolean)?,
            private val holder: GalleryViewHolder
        ) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // With no callback the failure is left to Glide; the callback from bind also
                // returns false.
                return failureCallback?.invoke() ?: false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The image becomes visible, and the skeleton animation stops before the skeleton
                // is hidden.
                holder.imageView.visibility = View.VISIBLE
                holder.skeleton.stop()
                holder.skeleton.visibility = View.GONE
                return false
            }
        }

        fun bind(item: ImageUrl, onClick: (ImageUrl) -> Unit) {
            // Caches on disk with DiskCacheStrategy.ALL and turns off hardware bitmaps for this
            // load.
            Glide.with(imageView)
                .load(item.fullUrl)
                .apply(RequestOptions().disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(
                    ImageLoadListener(
                        {
                            // A failed load leaves the cell with neither an image nor a skeleton.
                            imageView.visibility = View.GONE
                            skeleton.visibility = View.GONE
                            skeleton.stop()
                            false
                        },
                        this
                    )
                )
                .into(imageView)

            imageView.tag = item.fullUrl
            // Built from the bound position, so position 3 gives transitionItem3.
            imageView.transitionName = "transitionItem$adapterPosition"

            // Replaces the previous listener, so a reused cell reports only its current item.
            itemView.setOnClickListener {
                onClick(item)
            }
        }
    }
}
