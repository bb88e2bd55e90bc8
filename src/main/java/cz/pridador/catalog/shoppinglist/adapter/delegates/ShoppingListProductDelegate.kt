/*
 * Turns shopping list product rows into click events for whoever collects them. The delegate
 * inflates a row layout, then on each bind passes the row's item and selection flag to its view
 * holder, together with callbacks that emit into private shared flows. Consumers subscribe to the
 * read-only public views of those flows. The view holder wraps a ShoppingListItemHolder, which
 * gets setup lambdas for the buy, decrease, increase and amount controls plus a builder for the
 * popup menu, so a click travels from the view through those lambdas into the delegate's flows.
 */
package cz.pridador.catalog.shoppinglist.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProductItem
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.shoppinglist.common.adapter.ShoppingListItemHolder
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Row data pairs the product item with a Boolean that binding passes on as the flag for showing
 * the context menu button.
 */
class ShoppingListProductDelegate :
    ItemDelegate<ShoppingListProductDelegate.ShoppingListProductViewHolder, Pair<ShoppingListProductItem, Boolean>> {

    /**
     * Each private flow is emitted into only from the onBindViewHolder callbacks, and the matching
     * getter exposes it read-only through asSharedFlow.
     */
    private val _productClick = sharedLatest<ProductEntity>()
    /**
     * Unlike the other click flows this one is internal, so only code in the same module can
     * collect product clicks.
     */
    internal val productClick get() = _productClick.asSharedFlow()

    private val _availabilityClick = sharedLatest<ProductEntity>()
    val availabilityClick get() = _availabilityClick.asSharedFlow()

    private val _actionBuyClick = sharedLatest<ShoppingListProduct>()
    val actionBuyClick get() = _actionBuyClick.asSharedFlow()

    private val _menuActionMoveClick = sharedLatest<ProductEntity>()
    val menuActionMoveClick get() = _menuActionMoveClick.asSharedFlow()

    private val _menuActionDeleteClick = sharedLatest<ProductEntity>()
    val menuActionDeleteClick get() = _menuActionDeleteClick.asSharedFlow()

    private val _decreaseButtonClick = sharedLatest<ShoppingListProduct>()
    val decreaseButtonClick get() = _decreaseButtonClick.asSharedFlow()

    private val _increaseButtonClick = sharedLatest<ShoppingListProduct>()
    val increaseButtonClick get() = _increaseButtonClick.asSharedFlow()

    private val _amountClick = sharedLatest<ShoppingListProduct>()
    val amountClick get() = _amountClick.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ShoppingListProductViewHolder {
        // Passing false for attachToRoot inflates the row without adding it to the parent, leaving
        // that to the RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(cz.pridador.catalog.shoppinglist.R.layout.item_shopping_list_product_skeleton, parent, false)
        return ShoppingListProductViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ShoppingListProductViewHolder,
        data: Pair<ShoppingListProductItem, Boolean>
    ) = with(data) {
        // Inside with, first is the item and second is the selection flag. tryEmit does not
        // suspend and returns whether the value was accepted, and that result is ignored here.
        holder.bind(
            item = first,
            itemSelected = second,
            productClick = { _productClick.tryEmit(it) },
            availabilityClick = { _availabilityClick.tryEmit(it) },
            actionClick = { _actionBuyClick.tryEmit(it) },
            menuActionMoveClick = { _menuActionMoveClick.tryEmit(it) },
            menuActionDeleteClick = { _menuActionDeleteClick.tryEmit(it) },
            decreaseClick = { _decreaseButtonClick.tryEmit(it) },
            increaseClick = { _increaseButtonClick.tryEmit(it) },
            amountClick = { _amountClick.tryEmit(it) }
        )
    }

    class ShoppingListProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Owns the row's views, and every piece of view wiring goes through its bind.
         */
        private val binder = ShoppingListItemHolder(view)

        fun bind(
            item: ShoppingListProductItem?,
            itemSelected: Boolean,
            productClick: (ProductEntity) -> Unit,
            availabilityClick: (ProductEntity) -> Unit,
            actionClick: (ShoppingListProduct) -> Unit,
            menuActionMoveClick: (ProductEntity) -> Unit,
            menuActionDeleteClick: (ProductEntity) -> Unit,
            decreaseClick: (ShoppingListProduct) -> Unit,
            increaseClick: (ShoppingListProduct) -> Unit,
            amountClick: (ShoppingListProduct) -> Unit
        ) {
            binder.bind(
                item = item,
                showContextMenuButton = itemSelected,
                productClick = productClick,
                availabilityClick = availabilityClick,
                setActionButton = { btn, productItem -> productItem ?: return@bind; btn.apply {
                    // When the row has no item, setup returns early and the button gets no new
                    // listener or visibility change. Otherwise the buy button shows only when the
                    // product's canBuy is true.
                    isVisible = productItem.product.canBuy
                    setOnClickListener { actionClick(productItem.product) }
                } },
                setDecreaseButton = { btn, productItem -> productItem ?: return@bind; btn.apply {
                    // Decrease, increase and amount only forward the ShoppingListProduct, and no
                    // quantity is changed here. Any change is left to the collectors of those
                    // flows.
                    setOnClickListener { decreaseClick(productItem.product) }
                } },
                setIncreaseButton = { btn, productItem -> productItem ?: return@bind; btn.apply {
                    setOnClickListener { increaseClick(productItem.product) }
                } },
                setAmountText = { tv, productItem -> productItem ?: return@bind; tv.apply {
                    setOnClickListener { amountClick(productItem.product) }
                } },
                // Builds the popup menu view; both actions close the menu after emitting
                menuContent = { onDismiss ->
                    View.inflate(this, cz.pridador.catalog.shoppinglist.R.layout.view_shopping_list_item_menu, null).apply {
                        // The title is null when the row has no item.
                        findViewById<TextView>(cz.pridador.catalog.shoppinglist.R.id.txt_title).text = item?.product?.product?.name

                        findViewById<TextView>(cz.pridador.catalog.shoppinglist.R.id.txt_action_delete).setOnClickListener {
                            // With no item the click returns before emitting, so onDismiss is
                            // skipped and the menu stays open.
                            menuActionDeleteClick(item?.product ?: return@setOnClickListener)
                            onDismiss()
                        }

                        findViewById<TextView>(cz.pridador.catalog.shoppinglist.R.id.txt_action_swap).setOnClickListener {
                            // The swap view emits into the move flow and has the same null-item
                            // early return as delete.
                            menuActionMoveClick(item?.product ?: return@setOnClickListener)
                            onDismiss()
                        }
                    }
                }
            )
        }
    }
}
