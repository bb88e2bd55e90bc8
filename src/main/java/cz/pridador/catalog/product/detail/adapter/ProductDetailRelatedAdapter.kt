/*
 * Renders the whole related-products list as one RecyclerView row that hosts a Compose horizontal
 * list, and routes five kinds of card interaction into separate flows. On bind, the holder
 * rewrites the names of category entries into a price label. It then sets fresh Compose content in
 * which product entries get cards with amount controls and category entries get simpler entity
 * cards. Each callback is the tryEmit of the matching flow, so collectors of productClick,
 * buyClick, decreaseClick, increaseClick and favouriteClick receive the tapped item.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.compose.HorizontalListProductEntity
import cz.pridador.base.api.catalog.product.compose.HorizontalListProductWithAmount
import cz.pridador.base.api.catalog.product.compose.HorizontalProductList
import cz.pridador.base.api.catalog.product.compose.productsItemHeight
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.R
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Adapter for showing related products.
 * Uses compose list of cards.
 */
internal class ProductDetailRelatedAdapter : ItemDelegate<ProductDetailRelatedAdapter.ProductListViewHolder, List<ProductDetailProductListItem>> {

    /**
     * There is one flow per interaction, and they are fed only through tryEmit in
     * onBindViewHolder, so emitting never suspends the UI callback.
     */
    private val productClicks = sharedLatest<ProductDetailProductListItem>()
    private val buyClicks = sharedLatest<ProductDetailProductListItem>()
    private val decreaseClicks = sharedLatest<ProductDetailProductListItem>()
    private val increaseClicks = sharedLatest<ProductDetailProductListItem>()
    private val favouriteClicks = sharedLatest<ProductDetailProductListItem>()

    /**
     * Each access wraps the backing flow in a new read-only view, so callers cannot emit into it,
     * while all views share the same emissions.
     */
    val productClick: Flow<ProductDetailProductListItem>
        get() = productClicks.asSharedFlow()
    val buyClick: Flow<ProductDetailProductListItem>
        get() = buyClicks.asSharedFlow()
    val decreaseClick: Flow<ProductDetailProductListItem>
        get() = decreaseClicks.asSharedFlow()
    val increaseClick: Flow<ProductDetailProductListItem>
        get() = increaseClicks.asSharedFlow()
    val favouriteClick: Flow<ProductDetailProductListItem>
        get() = favouriteClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ProductListViewHolder {
        // Nothing is inflated here: the row is a bare ComposeView whose content is set in bind.
        return ProductListViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, data: List<ProductDetailProductListItem>) {
        holder.bind(
            productList = data,
            productClick = productClicks::tryEmit,
            buyClick = buyClicks::tryEmit,
            decreaseClick = decreaseClicks::tryEmit,
            increaseClick = increaseClicks::tryEmit,
            favouriteClick = favouriteClicks::tryEmit
        )
    }

    class ProductListViewHolder(val view: ComposeView) : RecyclerView.ViewHolder(view) {
        init {
            // The composition is disposed only when the view tree's lifecycle is destroyed, not
            // when the row is detached, so scrolling the row off screen keeps its composition
            // alive for reuse.
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        fun bind(
            productList: List<ProductDetailProductListItem>,
            productClick: (ProductDetailProductListItem) -> Unit,
            buyClick: (ProductDetailProductListItem) -> Unit,
            decreaseClick: (ProductDetailProductListItem) -> Unit,
            increaseClick: (ProductDetailProductListItem) -> Unit,
            favouriteClick: (ProductDetailProductListItem) -> Unit,
        ) {
            // Category entries have their product name replaced by the category_price_prefix
            // string, a space and the price, so a price of 129 gives the prefix followed by "
            // 129". Product entries are copied unchanged.
            val items = productList.map { item ->
                when (item.type) {
                    is ProductDetailProductListItem.Type.Category -> {
                        item.copy(
                            product = item.product.copy(
                                name = itemView.context.getString(R.string.category_price_prefix) + " " + item.product.price
                            )
                        )
                    }

                    is ProductDetailProductListItem.Type.Product -> item.copy()
                }
            }

            // Each bind replaces the previous content with a composition that captures the new
            // items and callbacks.
            view.setContent {
                // Every card gets one shared height, computed from the whole list so the cards
                // line up. It is recomputed only when the list's hash changes, so recompositions
                // with an equal list reuse the cached value.
                val maxItemHeight = remember(items.hashCode()) { productsItemHeight(items) }
                HorizontalProductList(
                    modifier = Modifier.padding(vertical = 4.dp),
                    products = items,
                    productsContent = { item: ProductDetailProductListItem?, itemWidth: Dp, spacing: Dp ->
                        when (item?.type) {
                            is ProductDetailProductListItem.Type.Product -> {
                                // Product entries get the full card with buy, decrease and
                                // increase controls, each wired straight to its flow.
                                HorizontalListProductWithAmount(
                                    amount = item,
                                    onClick = productClick,
                                    onBuyClick = buyClick,
                                    onDecreaseClick = decreaseClick,
                                    onIncreaseClick = increaseClick,
                                    onFavouriteClick = favouriteClick,
                                    width = itemWidth,
                                    height = maxItemHeight,
                                )
                            }

                            is ProductDetailProductListItem.Type.Category -> {
                                HorizontalListProductEntity(
                                    entity = item,
                                    onClick = { it?.let(productClick) },
                                    onFavouriteClick = { it?.let(favouriteClick) },
                                    width = itemWidth,
                                    height = maxItemHeight,
                                )
                            }

                            // A null slot draws no card but still gets the trailing spacer below.
                            null -> {}
                        }

                        Spacer(modifier = Modifier.width(spacing))
                    }
                )
            }
        }
    }
}
