/*
 * Shows product rows in a RecyclerView list as Compose content and turns user actions in each row
 * into events on shared flows. onCreateViewHolder wraps a new ComposeView in a ProductViewHolder,
 * and onBindViewHolder hands the item and a set of callbacks to bind. Each callback pushes its
 * argument into one private mutable flow, which collectors read through the matching public
 * read-only property. Every row feeds the same eight flows, so each event carries the item or
 * cashback params it came from.
 */
package cz.pridador.catalog.product.list.adapter.product

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.compose.BuySection
import cz.pridador.base.api.catalog.product.compose.ListProduct
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.compose.ProductListItemAdditionContent
import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProductListAdapter : ItemDelegate<ProductListAdapter.ProductViewHolder, ProductListItem?> {

    /**
     * Only this adapter emits into these flows; they are created by sharedLatest and stay private.
     */
    private val _productClick: MutableSharedFlow<ProductListItem> = sharedLatest()
    private val _addProductToCart: MutableSharedFlow<ProductListItem> = sharedLatest()
    private val _decreaseButtonClick: MutableSharedFlow<ProductListItem> = sharedLatest()
    private val _increaseButtonClick: MutableSharedFlow<ProductListItem> = sharedLatest()
    private val _favouriteButtonClick: MutableSharedFlow<ProductListItem> = sharedLatest()
    private val _shareButtonClick: MutableSharedFlow<ProductListItem> = sharedLatest()
    private val _compareButtonClick: MutableSharedFlow<ProductListItem> = sharedLatest()
    private val _buyWithCashbackClick: MutableSharedFlow<ProductCashbackParams> = sharedLatest()

    /**
     * Each getter gives a read-only view of the private flow, so collectors can observe events but
     * cannot emit them.
     */
    val productClick: SharedFlow<ProductListItem> get() = _productClick.asSharedFlow()
    val addProductToCart: SharedFlow<ProductListItem> get() = _addProductToCart.asSharedFlow()
    val decreaseButtonClick: SharedFlow<ProductListItem> get() = _decreaseButtonClick.asSharedFlow()
    val increaseButtonClick: SharedFlow<ProductListItem> get() = _increaseButtonClick.asSharedFlow()
    val favouriteButtonClick: SharedFlow<ProductListItem> get() = _favouriteButtonClick.asSharedFlow()
    val shareButtonClick: SharedFlow<ProductListItem> get() = _shareButtonClick.asSharedFlow()
    val compareButtonClick: SharedFlow<ProductListItem> get() = _compareButtonClick.asSharedFlow()
    val buyWithCashbackClick: SharedFlow<ProductCashbackParams> get() = _buyWithCashbackClick.asSharedFlow()

    /**
     * The ComposeView starts empty; its content is only set when the holder is bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ProductViewHolder {
        val composeView = ComposeView(parent.context)
        return ProductViewHolder(view = composeView)
    }

    /**
     * A null item is passed through unchanged. tryEmit does not suspend, so it can be called
     * straight from a UI click callback without a coroutine.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, item: ProductListItem?) {
        holder.bind(
            item = item,
            onClick = { _productClick.tryEmit(it) },
            onBuyClick = { _addProductToCart.tryEmit(it) },
            onDecClick = { _decreaseButtonClick.tryEmit(it) },
            onIncClick = { _increaseButtonClick.tryEmit(it) },
            onFavouriteClick = { _favouriteButtonClick.tryEmit(it) },
            onShareClick = { _shareButtonClick.tryEmit(it) },
            onCompareClick = { _compareButtonClick.tryEmit(it) },
            onCashbackClick = { _buyWithCashbackClick.tryEmit(it) },
        )
    }

    class ProductViewHolder(
        view: ComposeView,
    ) : RecyclerView.ViewHolder(view), ViewSizing {

        /**
         * With this strategy, the composition stays alive while the holder waits in the
         * RecyclerView pool. It is disposed when the pool releases the holder, or when the view
         * detaches while it is not pooled.
         */
        private val composeView = view.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }

        /**
         * Every bind calls setContent again and replaces the previous content, so the lambdas
         * below always capture the item of the latest bind.
         */
        fun bind(
            item: ProductListItem?,
            onClick: (ProductListItem) -> Unit,
            onBuyClick: (ProductListItem) -> Unit,
            onDecClick: (ProductListItem) -> Unit,
            onIncClick: (ProductListItem) -> Unit,
            onFavouriteClick: (ProductListItem) -> Unit,
            onShareClick: (ProductListItem) -> Unit,
            onCompareClick: (ProductListItem) -> Unit,
            onCashbackClick: (ProductCashbackParams) -> Unit,
        ) = composeView.setContent {
            AlzaTheme {
                // The compare state is read from the item and is null when the item is null.
                // onClick is wired to both the product tap and BuySection's onShowClick, so both
                // actions emit to productClick.
                ListProduct(
                    product = item,
                    state = item?.compareState,
                    onFavouriteClick = { onFavouriteClick(it) },
                    onShareClick = { onShareClick(it) },
                    productContent = {
                        ProductListItemAdditionContent(
                            item = item,
                            discountClick = { onCashbackClick(it) },
                            showDescription = true,
                        )
                    },
                    onCompareClick = onCompareClick,
                    onProductClick = { onClick(it) },
                    buySectionContent = {
                        BuySection(
                            action = item,
                            onShowClick = { onClick(it) },
                            onBuyClick = { onBuyClick(it) },
                            onIncreaseClick = { onIncClick(it) },
                            onDecreaseClick = { onDecClick(it) },
                        )
                    }
                )
            }
        }
    }
}
