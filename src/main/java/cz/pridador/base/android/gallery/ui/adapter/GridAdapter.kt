/*
 * Shows the URL list as a grid of non-zoomable PhotoView thumbnails. Binding a row names its image
 * for shared-element transitions and loads it through the mixin. Taps are published as GridItem
 * values on onItemClicked. When the starting-position image finishes, the mixin calls
 * startSharedElementTransition, which emits on onSharedElementImageLoad. changeItems swaps in a
 * whole new list.
 */
package cz.pridador.base.android.gallery.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import cz.pridador.base.android.gallery.R
import cz.pridador.base.android.gallery.ui.model.GridItem
import cz.pridador.base.utils.ktx.sharedLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

internal class GridAdapter(
    override var startingPosition: Int = 0
) : RecyclerView.Adapter<GridAdapter.GridViewHolder>(), GalleryAdapterMixin {

    private val itemClickFlow = sharedLatest<GridItem>()
    private val imageLoadFlow = sharedLatest<Unit>()
    override var items: List<String> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    override fun changeItems(items: List<String>) {
        super.changeItems(items)
        // The list is replaced wholesale with no diff, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    val onItemClicked: Flow<GridItem>
        get() = itemClickFlow.asSharedFlow()

    val onSharedElementImageLoad: Flow<Unit>
        get() = imageLoadFlow.asSharedFlow()

    override fun startSharedElementTransition(position: Int) {
        // tryEmit does not suspend, so it can be called from the Glide callback. Its result is
        // ignored.
        imageLoadFlow.tryEmit(Unit)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        holder.bind(items[position]) {
            // Each tap is forwarded without suspending. A failed emit is dropped.
            itemClickFlow.tryEmit(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_grid, parent, false)
        return GridViewHolder(parent, view)
    }

    inner class GridViewHolder(val parent: ViewGroup, itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(url: String, onItemClick: (GridItem) -> Unit) {
            // The item's tag records the position it was last bound to.
            itemView.tag = adapterPosition
            val photoView: PhotoView = itemView.findViewById(R.id.item_gg_pv)
            setTransitionName(photoView, adapterPosition)
            setSharedElementName(photoView)
            setImage(view = photoView, parent = itemView, url = url, position = adapterPosition)
            // Grid thumbnails cannot be pinch-zoomed.
            photoView.setZoomable(false)
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the row was bound.
                onItemClick(GridItem(itemView, adapterPosition))
            }
        }
    }
}
