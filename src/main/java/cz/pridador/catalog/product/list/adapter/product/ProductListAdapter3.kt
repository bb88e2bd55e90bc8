/*
 * Puts a list of product items into a Compose grid hosted in one RecyclerView row, with the column
 * count fixed when the adapter is created. Each user action in the grid goes to its own shared
 * flow, exposed read-only to collectors: opening a product, buying, changing quantity, toggling
 * favourite and buying with cashback. The holder gets only the emit functions as plain lambdas, so
 * the grid never touches the flows directly.
 */
package cz.pridador.catalog.product.list.adapter.product

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.compose.ProductListGrid
import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class ProductListAdapter3(
    private val columns: Int
) : ItemDelegate<ProductListAdapter3.ProductViewHolder, List<ProductListItem>?> {

    /**
     * All holders created by this adapter emit into these same flows. The public getters hand out
     * read-only views of them.
     */
    private val productClickFlow = sharedLatest<ProductListItem>()
    val productClick: Flow<ProductListItem> get() = productClickFlow.asSharedFlow()

    private val buyClickFlow = sharedLatest<ProductListItem>()
    val buyClick: Flow<ProductListItem> get() = buyClickFlow.asSharedFlow()

    private val decreaseClickFlow = sharedLatest<ProductListItem>()
    val decreaseButtonClick: Flow<ProductListItem> get() = decreaseClickFlow.asSharedFlow()

    private val increaseClickFlow = sharedLatest<ProductListItem>()
    val increaseButtonClick: Flow<ProductListItem> get() = increaseClickFlow.asSharedFlow()

    private val favouriteClickFlow = sharedLatest<ProductListItem>()
    val favouriteButtonClick: Flow<ProductListItem> get() = favouriteClickFlow.asSharedFlow()

    private val buyWithCashbackClickFlow = sharedLatest<ProductCashbackParams>()
    val buyWithCashbackClick: Flow<ProductCashbackParams> get() = buyWithCashbackClickFlow.asSharedFlow()

    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup): ProductViewHolder {
        val composeView = ComposeView(parent.context)
        // The ComposeView is built in code with no layout file, and its content is set later, in
        // bind.
        return ProductViewHolder(composeView, columns)
    }

    override fun onBindViewHolder(
        holder: ProductViewHolder,
        data: List<ProductListItem>?
    ) {
        // tryEmit is not a suspending call, so these references can be invoked directly from the
        // grid's click callbacks without a coroutine.
        holder.bind(
            list = data,
            productClick = productClickFlow::tryEmit,
            buyClick = buyClickFlow::tryEmit,
            increaseClick = increaseClickFlow::tryEmit,
            decreaseClick = decreaseClickFlow::tryEmit,
            favouriteClick = favouriteClickFlow::tryEmit,
            discountClick = buyWithCashbackClickFlow::tryEmit
        )
    }

    class ProductViewHolder(
        private val composeView: ComposeView,
        val columns: Int
    ) : RecyclerView.ViewHolder(composeView) {

        init {
            // Disposes the composition when the view leaves the window or the holder is released
            // from the RecyclerView pool, so a recycled holder does not keep an old composition
            // alive.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }

        fun bind(
            list: List<ProductListItem>?,
            productClick: (ProductListItem) -> Unit,
            buyClick: (ProductListItem) -> Unit,
            increaseClick: (ProductListItem) -> Unit,
            decreaseClick: (ProductListItem) -> Unit,
            favouriteClick: (ProductListItem) -> Unit,
            discountClick: (ProductCashbackParams) -> Unit
        ) {
            // Each bind replaces the whole composable content with the new list and callbacks. A
            // null list is passed to ProductListGrid unchanged.
            composeView.setContent {
                ProductListGrid(
                    products = list,
                    ratio = columns,
                    onClick = productClick,
                    onBuyClick = buyClick,
                    onIncreaseClick = increaseClick,
                    onDecreaseClick = decreaseClick,
                    onFavouriteClick = favouriteClick,
                    onDiscountClick = discountClick,
                )
            }
        }
    }
}
