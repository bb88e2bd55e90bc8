/*
 * Draws ProductWithAmount items with Compose inside RecyclerView rows and turns user actions into
 * flows. onCreateViewHolder wraps a new ComposeView in a ComposeViewHolder. onBindViewHolder gives
 * that holder the item plus the tryEmit of each of five shared flows as callbacks. Clicks in the
 * composable therefore reach whoever collects productClick, addProductToCart, decreaseButtonClick,
 * increaseButtonClick or favouriteClick.
 */
package cz.pridador.catalog.product.adapter

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.catalog.product.compose.HorizontalListProductWithAmount
import cz.pridador.base.api.catalog.product.compose.productsItemHeight
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Adapter providing [ProductWithAmount] instances. Items are laid out with
 * the given [itemWidth] in pixels, -1 by default.
 */
class ProductAdapter @JvmOverloads constructor(
    private val itemWidth: Int = -1
) : ItemDelegate<ProductAdapter.ComposeViewHolder, ProductWithAmount> {

    /**
     * One flow per action, shared by every row. Rows get only tryEmit references, so collectors
     * see events from all rows.
     */
    private val productClickFlow = sharedLatest<ProductWithAmount>()
    private val addProductToCartFlow = sharedLatest<ProductWithAmount>()
    private val decreaseClickFlow = sharedLatest<ProductWithAmount>()
    private val increaseClickFlow = sharedLatest<ProductWithAmount>()
    private val favouriteClickFlow = sharedLatest<ProductWithAmount>()

    /**
     * Each read wraps the same flow in a new read-only view, so outside code can collect but not
     * emit.
     */
    val productClick: Flow<ProductWithAmount>
        get() = productClickFlow.asSharedFlow()

    val addProductToCart: Flow<ProductWithAmount>
        get() = addProductToCartFlow.asSharedFlow()

    val decreaseButtonClick: Flow<ProductWithAmount>
        get() = decreaseClickFlow.asSharedFlow()

    val increaseButtonClick: Flow<ProductWithAmount>
        get() = increaseClickFlow.asSharedFlow()

    val favouriteClick: Flow<ProductWithAmount>
        get() = favouriteClickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ComposeViewHolder {
        val view = ComposeView(parent.context)
        return ComposeViewHolder(view, itemWidth)
    }

    /**
     * The Boolean result of tryEmit is dropped, so an event the flow cannot take without
     * suspending is lost silently.
     */
    override fun onBindViewHolder(holder: ComposeViewHolder, amount: ProductWithAmount) =
        holder.bind(
            amount,
            productClickFlow::tryEmit,
            addProductToCartFlow::tryEmit,
            decreaseClickFlow::tryEmit,
            increaseClickFlow::tryEmit,
            favouriteClickFlow::tryEmit
        )

    /**
     * Holds one ComposeView and a width that stays fixed for the holder's life; the content is
     * rebuilt on every bind.
     */
    class ComposeViewHolder constructor(
        private val composeView: ComposeView,
        private val itemWidth: Int
    ) : RecyclerView.ViewHolder(composeView) {

        init {
            // The composition survives detaching, for example when the row scrolls off screen, and
            // is disposed only when the view tree's lifecycle is destroyed.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        fun bind(
            amount: ProductWithAmount?,
            onClick: (ProductWithAmount) -> Unit,
            onBuyClick: (ProductWithAmount) -> Unit,
            onDecClick: (ProductWithAmount) -> Unit,
            onIncClick: (ProductWithAmount) -> Unit,
            onFavouriteClick: (ProductWithAmount) -> Unit
        ) {
            composeView.setContent {
                val density = LocalDensity.current
                // Computed once per composition. The default itemWidth of -1 at density 2.0 gives
                // -0.5.dp, which is passed on unchanged.
                val widthDp = remember { with(density) { itemWidth.toDp() } }
                // Recomputed only when the item's hash code changes; a null item hashes to 0.
                val heightDp = remember(amount.hashCode()) {
                    productsItemHeight(listOf(amount))
                }

                AlzaTheme {
                    // Arguments are positional, so this order must match the composable's
                    // parameter list.
                    HorizontalListProductWithAmount(
                        Modifier.padding(4.dp),
                        amount,
                        onClick,
                        onBuyClick,
                        onIncClick,
                        onDecClick,
                        onFavouriteClick,
                        widthDp,
                        heightDp
                    )
                }
            }
        }
    }
}
