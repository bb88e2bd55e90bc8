/*
 * Shows a button for a ProductWithAmount that is not in the cart and cannot be bought, and passes
 * that product to a callback when clicked. The listener is set once in init and reads whatever
 * product and callback the latest bind stored.
 */
package cz.pridador.catalog.product.adapter

import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import ui.values.R

class ProductActionViewHolder<T : ProductWithAmount>(
    view: View,
    private val showProductActionBtn: Button
) : RecyclerView.ViewHolder(view) {

    private var product: T? = null
    private var showProduct: ((T) -> Unit)? = null

    constructor(view: View) : this(view, view.findViewById(R.id.show_btn))

    init {
        showProductActionBtn.setOnClickListener {
            val item = product
            // Nothing happens when no product is bound.
            item?.let { showProduct?.invoke(it) }
        }
    }

    fun bind(product: T?, showProduct: (T) -> Unit) {
        this.showProduct = showProduct

        // A null amountInCart or a null canBuy also hides the button.
        this.product = product
        // Shown only for a product that is not in the cart and cannot be bought
        showProductActionBtn.isVisible =
            product != null && product.amountInCart?.let { it.amount == 0 } == true && product.product.canBuy == false
    }
}
