/*
 * Renders each ProductWithBuyAction item as a Compose card inside a RecyclerView row and reports
 * the card's five user actions as shared flows. onCreateViewHolder wraps a new ComposeView in a
 * holder. onBindViewHolder hands that holder lambdas that push the bound item into one private
 * flow per action. Consumers collect the public read-only views of those flows.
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
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithBuyAction
import cz.pridador.base.api.catalog.product.compose.HorizontalListProductWithBuyAction
import cz.pridador.base.api.catalog.product.compose.productsItemHeight
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * itemWidth is a pixel value; each holder converts it to dp using the composition's current
 * density.
 */
class ProductWithBuyActionAdapter<T : ProductWithBuyAction>(
    private val itemWidth: Int = -1
) : ItemDelegate<ProductWithBuyActionAdapter.ProductViewHolder<T>, T> {

    /**
     * There is one flow per action, and every bound row emits into these same flows, so a
     * collector receives the item from whichever row was tapped.
     */
    private val productClickFlow = sharedLatest<T>()
    private val buyClickFlow = sharedLatest<T>()
    private val decreaseClickFlow = sharedLatest<T>()
    private val increaseClickFlow = sharedLatest<T>()
    private val favouriteClickFlow = sharedLatest<T>()

    /**
     * Each getter returns a read-only view of its flow, so collectors cannot emit. A new wrapper
     * is built on every access, but it always reads the same underlying flow.
     */
    val productClick: SharedFlow<T> get() = productClickFlow.asSharedFlow()
    val buyClick: SharedFlow<T> get() = buyClickFlow.asSharedFlow()
    val decreaseClick: SharedFlow<T> get() = decreaseClickFlow.asSharedFlow()
    val increaseClick: SharedFlow<T> get() = increaseClickFlow.asSharedFlow()
    val favouriteClick: SharedFlow<T> get() = favouriteClickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ProductViewHolder<T> {
        return ProductViewHolder(
            view = ComposeView(parent.context),
            itemWidth = itemWidth
        )
    }

    /**
     * This runs on every rebind. The lambdas capture the adapter's flows rather than the holder,
     * so a recycled holder keeps emitting into the same streams.
     */
    override fun onBindViewHolder(holder: ProductViewHolder<T>, data: T) {
        holder.bind(
            product = data,
            productClick = { productClickFlow.tryEmit(it) },
            buyClick = { buyClickFlow.tryEmit(it) },
            decreaseClick = { decreaseClickFlow.tryEmit(it) },
            increaseClick = { increaseClickFlow.tryEmit(it) },
            favouriteClick = { favouriteClickFlow.tryEmit(it) }
        )
    }

    class ProductViewHolder<T : ProductWithBuyAction>(
        private val view: ComposeView,
        private val itemWidth: Int
    ) : RecyclerView.ViewHolder(view) {

        init {
            // The composition is disposed only when the view tree's lifecycle is destroyed. This
            // keeps it alive while RecyclerView detaches and reattaches the row during scrolling,
            // instead of rebuilding it each time.
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        fun bind(
            product: T,
            productClick: (T) -> Unit,
            buyClick: (T) -> Unit,
            decreaseClick: (T) -> Unit,
            increaseClick: (T) -> Unit,
            favouriteClick: (T) -> Unit
        ) {
            // setContent replaces the previous content on every bind, so the card shows the latest
            // product and callbacks.
            view.setContent {
                val density = LocalDensity.current
                // The value is remembered without a key, so the pixel-to-dp conversion is not
                // redone on recomposition.
                val itemWidthDp = remember { with(density) { itemWidth.toDp() } }
                // The height is keyed on the product's hash code, so it is recomputed only when
                // the product's data changes. productsItemHeight takes a list, so the single
                // product is wrapped in a one-element list.
                val itemHeightDp = remember(product.hashCode()) { productsItemHeight(listOf(product)) }

                AlzaTheme {
                    // The composable takes the increase callback before the decrease callback
                    HorizontalListProductWithBuyAction(
                        Modifier.padding(8.dp),
                        product,
                        productClick,
                        buyClick,
                        increaseClick,
                        decreaseClick,
                        favouriteClick,
                        itemWidthDp,
                        itemHeightDp
                    )
                }
            }
        }
    }
}
