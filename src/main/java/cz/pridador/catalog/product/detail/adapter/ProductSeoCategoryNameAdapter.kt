/*
 * Binds each ProductSeoCategoryNameWithAction into a row from the seoCategoryItem layout, taking
 * views from a RecycledViewPool shared with the caller. Tapping the row's category container
 * passes the whole item to categoryClick.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.onlybind.BaseOnlyBindAdapter
import cz.pridador.catalog.product.detail.model.general.data.ProductSeoCategoryNameWithAction

import res.LayoutIds
import res.ViewIds

/**
 * Delegate adapter for {@link ProductSeoCategoryNameWithAction seo category name with action}.
 */
class ProductSeoCategoryNameAdapter(
        recyclerView: RecyclerView,
        sharedPool: RecyclerView.RecycledViewPool,
        private val categoryClick: (ProductSeoCategoryNameWithAction) -> Unit,
) : BaseOnlyBindAdapter<ProductSeoCategoryNameWithAction>(recyclerView, LayoutIds.seoCategoryItem, sharedPool) {

    override fun bindItemView(itemView: View, item: ProductSeoCategoryNameWithAction) {
        // The listener is set again on every bind, so a recycled view reports the item it now
        // shows, not an earlier one.
        itemView.findViewById<View>(ViewIds.categoryContainer)
                .setOnClickListener { categoryClick(item) }
        itemView.findViewById<TextView>(ViewIds.categoryName).apply {
            text = item.name.resolve(itemView.context)
        }
    }

}
