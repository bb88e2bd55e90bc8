/*
 * Connects post rows to the list adapter: creation inflates the row and passes its arrow image
 * view to the holder, while binding ignores the item data.
 */
package cz.pridador.catalog.detail.discussion.adapter.post

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import cz.pridador.base.widget.list.adapter.ItemDelegate
import ui.drawables.LayoutIds
import ui.drawables.ViewIds

class PostViewHolderFactory : ItemDelegate<PostViewHolder, Any> {

    override fun onCreateViewHolder(parent: ViewGroup): PostViewHolder {
        // The row is not attached here because RecyclerView adds it to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.post_arrow_item, parent, false)

        val arrowView = view.findViewById<ImageView>(ViewIds.arrow_iv)

        return PostViewHolder(view, arrowView)
    }

    override fun onBindViewHolder(holder: PostViewHolder, data: Any) {
        holder.bind()
    }

}
