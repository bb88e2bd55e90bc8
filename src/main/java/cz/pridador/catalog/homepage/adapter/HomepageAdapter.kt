/*
 * Shows a whole list of homepage products as one Compose grid inside a single RecyclerView row,
 * and turns the grid's item callbacks into flows. The adapter owns five shared flows. Each bind
 * hands their tryEmit functions to the view holder, which passes them to ProductGrid. Observers
 * collect the flows through the getter methods, and every bound row feeds the same streams.
 */
package cz.pridador.catalog.homepage.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.compose.ProductGrid
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.homepage.model.data.HomepageProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * columns is passed unchanged to every holder this adapter creates, and from there to ProductGrid.
 */
class HomepageAdapter(private val columns: Int) :
    ItemDelegate<HomepageAdapter.ProductViewHolder, List<@JvmSuppressWildcards HomepageProduct>> {

    /**
     * Only grid callbacks write to these flows, through tryEmit, which never suspends.
     */
    private val productClicks = sharedLatest<HomepageProduct>()
    private val buyClicks = sharedLatest<HomepageProduct>()
    private val decreaseClicks = sharedLatest<HomepageProduct>()
    private val increaseClicks = sharedLatest<HomepageProduct>()
    private val favouriteClicks = sharedLatest<HomepageProduct>()

    override fun onCreateViewHolder(parent: ViewGroup): ProductViewHolder =
        ProductViewHolder(
            ComposeView(parent.context),
            columns
        )

    /**
     * The bound item is the whole list, so one row shows every product, and rebinding replaces the
     * grid's content with the new list.
     */
    override fun onBindViewHolder(
        holder: ProductViewHolder,
        list: List<HomepageProduct>
    ) =
        holder.bind(
            list,
            productClicks::tryEmit,
            buyClicks::tryEmit,
            decreaseClicks::tryEmit,
            increaseClicks::tryEmit,
            favouriteClicks::tryEmit
        )

    /**
     * Callers get read-only views, so only the adapter can emit.
     */
    fun getProductClick(): Flow<HomepageProduct> = productClicks.asSharedFlow()
    fun getBuyClick(): Flow<HomepageProduct> = buyClicks.asSharedFlow()
    fun getIncreaseButtonClick(): Flow<HomepageProduct> = increaseClicks.asSharedFlow()
    fun getDecreaseButtonClick(): Flow<HomepageProduct> = decreaseClicks.asSharedFlow()
    fun getFavouriteClick(): Flow<HomepageProduct> = favouriteClicks.asSharedFlow()

    class ProductViewHolder(
        private val composeView: ComposeView,
        private val columns: Int
    ) : RecyclerView.ViewHolder(composeView) {

        init {
            // Disposes the composition when the view leaves the window or the pool releases the
            // holder.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }

        fun bind(
            list: List<HomepageProduct>,
            productClick: (HomepageProduct) -> Unit,
            addToCart: (HomepageProduct) -> Unit,
            decreaseAmount: (HomepageProduct) -> Unit,
            increaseAmount: (HomepageProduct) -> Unit,
            favouriteClick: (HomepageProduct) -> Unit
        ) {
            composeView.setContent {
                // The grid's own gap between items is 12dp.
                ProductGrid(
                    products = list,
                    columns = columns,
                    onClick = productClick,
                    onBuyClick = addToCart,
                    onIncreaseClick = increaseAmount,
                    onDecreaseClick = decreaseAmount,
                    onFavouriteClick = favouriteClick
                )
            }
        }
    }
}
