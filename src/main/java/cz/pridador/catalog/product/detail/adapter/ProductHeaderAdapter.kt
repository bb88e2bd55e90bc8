/*
 * Shows the product title and its rating at the top of a product detail list. onCreateViewHolder
 * inflates the header layout, and onBindViewHolder hands each ProductHeader to the holder. The
 * holder looks up its three views once and rewrites all of them on every bind.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.setCopyable
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.misc.view.RatingIndicator
import cz.pridador.catalog.product.detail.model.general.data.ProductHeader
import productres.LayoutIds
import productres.ViewIds

class ProductHeaderAdapter : ItemDelegate<ProductHeaderAdapter.ProductHeaderViewHolder, ProductHeader> {

    override fun onCreateViewHolder(parent: ViewGroup): ProductHeaderViewHolder = ProductHeaderViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.detail_header, parent, false)
    )

    override fun onBindViewHolder(holder: ProductHeaderViewHolder, data: ProductHeader) = holder.bind(data)

    class ProductHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val titleText: TextView = view.findViewById(ViewIds.detail_title_tv)
        private val ratingCountText: TextView = view.findViewById(ViewIds.rating_cnt_tv)
        private val ratingIndicator: RatingIndicator = view.findViewById(ViewIds.rating_indicator)

        fun bind(productHeader: ProductHeader) {
            titleText.text = productHeader.name
            // The same name is passed to setCopyable as the text to copy.
            titleText.setCopyable(productHeader.name)

            // The indicator and the count share ratingVisible, so they always appear or disappear
            // together.
            ratingIndicator.apply {
                rating = productHeader.rating
                isVisible = productHeader.ratingVisible
            }

            ratingCountText.apply {
                // ratingCount is turned into display text by resolve, which uses the view's
                // context.
                text = productHeader.ratingCount.resolve(view.context)
                isVisible = productHeader.ratingVisible
            }
        }
    }
}
