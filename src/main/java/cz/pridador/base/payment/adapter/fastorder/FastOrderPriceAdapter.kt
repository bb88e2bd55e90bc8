/*
 * Provides a list item delegate that shows a fast-order price which may still be loading. A null
 * price passes true to the holder's SkeletonViewHolder, which is built from the layout's skeleton
 * and content views, and clears the price text. A non-null string passes false and is shown as
 * given.
 */
package cz.pridador.base.payment.adapter.fastorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import resources.LayoutIds
import resources.ResourceIds

class FastOrderPriceAdapter : ItemDelegate<FastOrderPriceAdapter.PriceViewHolder, String?> {

    override fun onCreateViewHolder(parent: ViewGroup) = PriceViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.fast_order_price, parent, false)
    )

    override fun onBindViewHolder(holder: PriceViewHolder, data: String?) {
        holder.bind(data)
    }

    class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val skeleton = SkeletonViewHolder(
            view,
            view.findViewById<SkeletonFrameLayout>(ResourceIds.skeleton_vg),
            view.findViewById<View>(ResourceIds.content_vg)
        )
        private val priceView: TextView = view.findViewById(ResourceIds.price_tv)

        fun bind(price: String?) {
            skeleton.bind(price == null)
            // The text is set even when null, so a recycled holder never keeps an earlier price.
            priceView.text = price
        }
    }
}
