/*
 * Shows one promo's name, price and optional image, and publishes a tapped promo through the
 * promoClick flow. onBindViewHolder passes the holder a lambda that tryEmits into a single flow
 * shared by all holders.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

import resources.LayoutIds
import resources.ViewIds

class ProductPromoDelegate : ItemDelegate<ProductPromoDelegate.PromoViewHolder, ProductPromo> {

    private val promoClicks = sharedLatest<ProductPromo>()

    val promoClick: Flow<ProductPromo>
        get() = promoClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): PromoViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return PromoViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.promoItem, parent, false))
    }

    override fun onBindViewHolder(holder: PromoViewHolder, data: ProductPromo) {
        holder.bind(data) { promoClicks.tryEmit(it) }
    }

    class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameView = view.findViewById<TextView>(ViewIds.promoName)
        private val priceView = view.findViewById<TextView>(ViewIds.promoPrice)
        /**
         * itemView is the same view passed to the constructor.
         */
        private val imageView = itemView.findViewById<ImageView>(ViewIds.promoImage)

        fun bind(promo: ProductPromo, promoClick: (ProductPromo) -> Unit) {
            // A count of 0 or 1 shows the plain name and price. Any other count prefixes both, so
            // a count of 3 for name Mug and price 49 gives "3x Mug" and "3x 49".
            if (promo.count == 0 || promo.count == 1) {
                nameView.text = promo.name
                priceView.text = promo.price
            } else {
                nameView.text = String.format("%sx %s", promo.count, promo.name)
                priceView.text = String.format("%sx %s", promo.count, promo.price)
            }
            // A null or empty image is passed to the loader as null, and the line below hides the
            // image view in that case.
            ImageRequestBuilder
                .with(itemView.context)
                .load(promo.img.takeUnless { it.isNullOrEmpty() })
                .into(imageView)
            imageView.visibility = if (promo.img.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The listener is always set but only forwards enabled promos. isClickable is assigned
            // after it because setOnClickListener makes the view clickable.
            itemView.setOnClickListener { if (promo.isEnabled) promoClick(promo) }
            itemView.isFocusable = promo.isEnabled
            itemView.isClickable = promo.isEnabled
        }
    }
}
