/*
 * Shows a section title as a list row, where a null StringResource stands for data that is still
 * loading. The delegate inflates the title layout and forwards each bound resource to its holder,
 * which splits between a loading look handled by SkeletonViewHolder and the resolved text.
 */
package cz.pridador.base.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.state.view.SkeletonFrameLayout

class TitleHeaderAdapter : ItemDelegate<TitleHeaderAdapter.TitleHeaderViewHolder, StringResource?> {
    override fun onCreateViewHolder(parent: ViewGroup): TitleHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.BASE_LIST_TITLE, parent, false)
        return TitleHeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: TitleHeaderViewHolder, resource: StringResource?) {
        holder.bind(resource)
    }

    class TitleHeaderViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        private val headerText = view.findViewById<TextView>(ListIds.TITLE_HEADER_ID)
        private val loadingState = SkeletonViewHolder(
            view,
            view.findViewById<SkeletonFrameLayout>(ListIds.SKELETON_ID),
            view.findViewById<View>(ListIds.CONTENT)
        )

        fun bind(resource: StringResource?) {
            // Runs before the early return, so the skeleton state is updated for both null and
            // loaded resources.
            loadingState.bind(resource == null)

            if (resource == null) {
                // The title keeps its space while hidden, and its old text stays set but unseen.
                headerText.visibility = View.INVISIBLE
                return
            }

            headerText.visibility = View.VISIBLE
            headerText.text = resource.resolve(headerText.context)
        }
    }
}
