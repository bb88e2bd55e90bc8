/*
 * Shows an add-to-cart button in a product row and passes button clicks to the callback from the
 * latest bind. The listener set in init reads the stored product, so clicks do nothing until bind
 * supplies a non-null product.
 */
package cz.pridador.catalog.product.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import catalog.R
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.widget.text.view.ButtonWithDrawable

class BuyButtonViewHolder<T : ProductWithAmount> (
    view: View, private val buyActionBtn: ButtonWithDrawable
) : RecyclerView.ViewHolder(view) {

    constructor(view: View) : this(view, view.findViewById(R.id.buy_bwd))

    private var product: T? = null
    private var addToCart: ((T) -> Unit)? = null

    init {
        buyActionBtn.setOnClickListener {
            product?.let { addToCart?.invoke(it) }
        }
    }

    fun bind(product: T?, addToCart: (T) -> Unit) {
        this.addToCart = addToCart
        this.product = product
        val amountInCart = product?.amountInCart?.amount
        // A null cart amount hides the button here, while the amount picker treats it as zero.
        val noProduct = product == null || amountInCart == null
        // Shown only for buyable products that are not in the cart yet
        buyActionBtn.visibility = if (noProduct || amountInCart != 0 || product?.product?.canBuy == false) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
