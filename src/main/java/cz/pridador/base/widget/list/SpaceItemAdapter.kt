/*
 * Supplies blank gaps whose height is the Dimension bound as each item's data; bind writes it in
 * pixels and requests layout so a recycled holder resizes.
 */
package cz.pridador.base.widget.list

import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.widget.list.adapter.ItemDelegate

class SpaceItemAdapter : ItemDelegate<SpaceItemAdapter.SpaceViewHolder, Dimension> {

    override fun onCreateViewHolder(parent: ViewGroup) =
        SpaceViewHolder(Space(parent.context))

    override fun onBindViewHolder(holder: SpaceViewHolder, data: Dimension) {
        holder.bind(data)
    }

    class SpaceViewHolder(private val space: Space) : RecyclerView.ViewHolder(space), ViewSizing {
        init {
            // Params are created here because a freshly built Space has none for bind to modify.
            space.layoutParams = ViewGroup.LayoutParams(0, 0)
        }

        fun bind(height: Dimension) {
            space.layoutParams.height = height.asPx
            space.requestLayout()
        }
    }
}
