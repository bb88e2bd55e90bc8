/*
 * Shows skeleton rows while filter data loads: each holder inflates the loading layout, and each
 * bind ignores its data and switches the skeleton's shimmer on.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resource.values.R

import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.state.view.SkeletonFrameLayout

class FilterLoadingAdapter : ItemDelegate<FilterLoadingAdapter.FilterLoadingHolder, Any> {

    override fun onCreateViewHolder(parent: ViewGroup): FilterLoadingHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_filter_loading, parent, false)

        return FilterLoadingHolder(view)
    }

    override fun onBindViewHolder(holder: FilterLoadingHolder, data: Any) {
        holder.bind()
    }

    class FilterLoadingHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        private val skeletonLayout: SkeletonFrameLayout = view.findViewById(R.id.skeleton_vg)

        fun bind() {
            // Set on each bind, so a recycled holder shimmers again whatever data item it
            // receives.
            skeletonLayout.isShimmering = true
        }
    }
}
