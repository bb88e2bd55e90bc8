/*
 * Renders the sort selector row of a product list. While its value is null it shows a skeleton;
 * otherwise it shows a tab strip with the tab for the given sort id selected. Tab taps are mapped
 * back to OrderBy values and pushed into a shared flow that callers collect through orderByClick.
 */
package cz.pridador.catalog.product.list.adapter.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import com.google.android.material.tabs.TabLayout
import cz.pridador.base.utils.ktx.onTabSelected
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.catalog.product.list.model.product.data.OrderBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class OrderByAdapter : ItemDelegate<OrderByAdapter.OrderByViewHolder, Int?> {

    /**
     * Every holder bound by this adapter emits into this one flow, so collectors see taps from
     * whichever holder is on screen.
     */
    private val orderByFlow = sharedLatest<OrderBy>()
    val orderByClick: Flow<OrderBy> get() = orderByFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): OrderByViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_by, parent, false)
        return OrderByViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: OrderByViewHolder,
        data: Int?
    ) {
        holder.bind(data, orderByFlow::tryEmit)
    }

    class OrderByViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val skeletonDelegate: SkeletonViewHolder by lazy { SkeletonViewHolder(view) }

        private val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)

        fun bind(orderByData: Int?, onClick: (OrderBy) -> Unit) {

            // Null means the sort value is not known yet, so the skeleton shows and the tabs are
            // hidden.
            skeletonDelegate.bind(orderByData == null)

            tabLayout.isVisible = orderByData != null

            if (orderByData != null) {
                // Listeners from an earlier bind are removed first. The new listener is added only
                // after the programmatic select below, so restoring the selection is not reported
                // as a tap.
                tabLayout.clearOnTabSelectedListeners()
                // This mapping and the one in the listener must stay in step with each other and
                // with the tab order in the layout. For example, OrderBy.EXPENSIVE.id selects tab
                // 2, and tab 2 maps back to EXPENSIVE. Any unlisted id selects tab 0, which the
                // listener reports as TOP.
                val position = when (orderByData) {
                    OrderBy.SELLING.id -> 1
                    OrderBy.EXPENSIVE.id -> 2
                    OrderBy.CHEAPEST.id -> 3
                    OrderBy.RATING.id -> 4
                    else -> 0
                }
                if (position != tabLayout.selectedTabPosition) {
                    tabLayout.getTabAt(position)?.select()
                }

                tabLayout.onTabSelected { tab ->
                    when (tab?.position) {
                        1 -> OrderBy.SELLING
                        2 -> OrderBy.EXPENSIVE
                        3 -> OrderBy.CHEAPEST
                        4 -> OrderBy.RATING
                        else -> OrderBy.TOP
                    }.let(onClick)
                }
            }
        }
    }
}
