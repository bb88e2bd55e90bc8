/*
 * Binds a shopping-list row to a nullable ShoppingListProductItem, and a null item is shown as a
 * skeleton. Product info and the product action come from an embedded ShoppingListActionsHolder.
 * Callbacks passed to bind fill in the buy button, the stepper groups and the amount text, so
 * their content is decided outside this class. The holder also wires a context-menu button that
 * opens a bottom sheet, and an availability label that reports taps on the product.
 */
package cz.pridador.catalog.shoppinglist.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProductItem
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.utils.ktx.showBottomSheet
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.base.widget.text.view.DottedTextView
import shoppinglist.R

internal class ShoppingListItemHolder(
    view: View
) : RecyclerView.ViewHolder(view), ViewSizing {

    /**
     * Created first so that its constructor inflates the action layouts into action_vg before the
     * view lookups below run.
     */
    private val actionsHolder = ShoppingListActionsHolder(view)

    private val emptyView = SkeletonViewHolder(view)

    private val buyButton = view.findViewById<ButtonWithDrawable>(R.id.buy_btn)

    private val decreaseGroup = view.findViewById<ViewGroup>(R.id.dec_vg)

    private val increaseGroup = view.findViewById<ViewGroup>(R.id.inc_vg)

    private val amountText = view.findViewById<TextView>(R.id.picker_tv)

    private val contextMenuButton = view.findViewById<AppCompatImageButton>(R.id.context_menu_ib)

    private val amountLayout = view.findViewById<LinearLayout>(R.id.picker_ll)

    private val availabilityText = view.findViewById<DottedTextView>(R.id.avail_tv)

    // buy and amount clicks of the shared actions holder are not handled here
    private val noopBuyClick: (ProductEntity) -> Unit = {}
    private val noopDecreaseClick: (ProductEntity) -> Unit = {}
    private val noopIncreaseClick: (ProductEntity) -> Unit = {}

    fun bind(
        item: ShoppingListProductItem?,
        showContextMenuButton: Boolean,
        productClick: (ProductEntity) -> Unit,
        availabilityClick: (ProductEntity) -> Unit,
        setActionButton: (ButtonWithDrawable, ShoppingListProductItem?) -> Unit,
        setDecreaseButton: (ViewGroup, ShoppingListProductItem?) -> Unit,
        setIncreaseButton: (ViewGroup, ShoppingListProductItem?) -> Unit,
        setAmountText: (TextView, ShoppingListProductItem?) -> Unit,
        menuContent: Context.(onClosed: () -> Unit) -> View
    ) {
        // Only the product click is forwarded; the product passed on is null when either the item
        // or its product is null.
        actionsHolder.bind(
            item?.product,
            productClick,
            noopBuyClick,
            noopDecreaseClick,
            noopIncreaseClick
        )
        emptyView.bind(item == null)

        contextMenuButton.expandViaTouchDelegate(16.dp)
        contextMenuButton.isVisible = showContextMenuButton
        // For a real item, the callers style each control first and the steppers are then forced
        // visible, so a caller hiding them is overridden. Buy button visibility is left to
        // setActionButton, which matters because a recycled holder last bound to null has that
        // button hidden.
        if (item != null) {
            buyButton.setShowingProgress(item.actionProgress)
            setActionButton.invoke(buyButton, item)

            setDecreaseButton.invoke(decreaseGroup, item)
            setIncreaseButton.invoke(increaseGroup, item)
            setAmountText.invoke(amountText, item)

            decreaseGroup.isVisible = true
            increaseGroup.isVisible = true
        } else {
            buyButton.isVisible = false
            decreaseGroup.isVisible = false
            increaseGroup.isVisible = false
        }

        // The listener is replaced on every bind, so the sheet always uses the latest menuContent.
        contextMenuButton.setOnClickListener { view ->
            view.showBottomSheet(menuContent)
        }

        availabilityText.expandViaTouchDelegate(12.dp)
        // Comparing with true counts a null item, a null product or a false flag as unavailable,
        // which clears the dots and disables the label.
        availabilityText.isDotted = item?.product?.isAvailable == true
        availabilityText.isEnabled = item?.product?.isAvailable == true
        availabilityText.setOnClickListener {
            item?.product?.let { availabilityClick.invoke(it) }
        }

        // Example: for an item whose product has canBuy false, the amount layout is hidden even
        // though the stepper groups were just made visible.
        amountLayout.isVisible = item != null && item.product?.canBuy == true
    }
}
