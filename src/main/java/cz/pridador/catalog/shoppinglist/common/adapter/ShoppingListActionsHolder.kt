/*
 * Binds one product row to an optional ProductWithAmount. The row has a product info section, a
 * skeleton placeholder, and three action controls placed in the row's action_vg container. The
 * constructor inflates the action button, buy button and amount stepper layouts into that
 * container once per holder. bind then passes the same nullable product to every part, each with
 * its own click callback, and switches the skeleton on when the product is null.
 */
package cz.pridador.catalog.shoppinglist.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.catalog.product.adapter.AmountPickerViewHolder
import cz.pridador.catalog.product.adapter.BuyButtonViewHolder
import cz.pridador.catalog.product.adapter.ProductActionViewHolder
import cz.pridador.catalog.product.adapter.ProductViewHolder
import ui.values.R

internal class ShoppingListActionsHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val productInfo: ProductViewHolder<ProductWithAmount> = ProductViewHolder(view)
    private val emptyView: SkeletonViewHolder = SkeletonViewHolder(view)

    private val productButton: ProductActionViewHolder<ProductWithAmount>
    private val buyButton: BuyButtonViewHolder<ProductWithAmount>
    private val stepperButtons: AmountPickerViewHolder<ProductWithAmount>

    // the action views are inflated into the shared action container
    init {
        val container = view.findViewById<ViewGroup>(R.id.action_vg)

        val inflater = LayoutInflater.from(container.context)

        // Because a root is passed, inflate attaches the layout to the container and returns the
        // container itself, so all three action holders are built on the container view.
        val productButtonView = inflater.inflate(R.layout.product_action_btn, container)
        productButton = ProductActionViewHolder(productButtonView)

        val buyButtonView = inflater.inflate(R.layout.item_product_buy, container)
        buyButton = BuyButtonViewHolder(buyButtonView)

        val stepperButtonView = inflater.inflate(R.layout.amount_picker_round_primary, container)
        stepperButtons = AmountPickerViewHolder(stepperButtonView)
    }

    fun bind(
        amount: ProductWithAmount?,
        onClick: (ProductWithAmount) -> Unit,
        onBuyClick: (ProductWithAmount) -> Unit,
        onDecClick: (ProductWithAmount) -> Unit,
        onIncClick: (ProductWithAmount) -> Unit
    ) {
        // A null amount still reaches every sub-holder, while emptyView is told to show its
        // skeleton; call this on every rebind so no part keeps the previous product.
        productInfo.bind(amount, onClick)
        productButton.bind(amount, onClick)
        buyButton.bind(amount, onBuyClick)
        stepperButtons.bind(amount, onDecClick, onIncClick, null)
        emptyView.bind(amount == null)
    }
}
