/*
 * Shows the same URL list as full-screen, zoomable PhotoView pages. Each page gets the same
 * position-based transition name as the grid item at that index. Readiness of the starting image
 * is sent through a BroadcastChannel exposed as onSharedElementImageLoad. Every collection of that
 * Flow opens its own subscription, so a signal sent before anyone collects is not seen.
 */
package cz.pridador.base.android.gallery.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import cz.pridador.base.android.gallery.R
import cz.pridador.base.utils.ktx.safeOffer
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

internal class PagerAdapter(
    val context: Context,
    override var startingPosition: Int = 0
) : RecyclerView.Adapter<PagerAdapter.PagerViewHolder>(), GalleryAdapterMixin {

    /**
     * BUFFERED gives each subscriber a buffer, so a slow collector does not block the sender.
     */
    private val imageLoadChannel = BroadcastChannel<Unit>(Channel.BUFFERED)
    override var items: List<String> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    override fun changeItems(items: List<String>) {
        super.changeItems(items)
        // The list is replaced wholesale with no diff, so every page is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    @Suppress("DEPRECATION_ERROR")
    val onSharedElementImageLoad: Flow<Unit>
        get() = imageLoadChannel.asFlow()

    override fun startSharedElementTransition(position: Int) {
        // Called from the Glide listener when the starting page's image loads or fails.
        imageLoadChannel.safeOffer(Unit)
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        holder.bind(url = items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_fullscreen_gallery, parent, false)
        return PagerViewHolder(view)
    }

    inner class PagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(url: String) {
            // The page's tag records the position it was last bound to.
            itemView.tag = adapterPosition
            val photoView: PhotoView = itemView.findViewById(R.id.item_fg_pv)
            setTransitionName(photoView, adapterPosition)
            setSharedElementName(photoView)
            // No fadeIn here, so the default of false applies and pages appear without a fade
            // animation.
            setImage(view = photoView, parent = itemView, url = url, position = adapterPosition)
        }
    }
}
