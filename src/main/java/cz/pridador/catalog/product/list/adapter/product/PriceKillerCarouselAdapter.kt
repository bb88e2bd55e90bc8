/*
 * Shows a price-killer carousel row in a RecyclerView through a ComposeView and turns its user
 * actions into flows. onCreateViewHolder wraps a new ComposeView in a CarouselViewHolder.
 * onBindViewHolder passes the item and a set of lambdas to bind, which replaces the view's
 * composition. The product, buy, decrease, increase and scroll callbacks each emit into their own
 * private flow, which collectors read through the public read-only views. The scroll offset leaves
 * through onScrollChange and comes back in through the item's scrollOffset on a later bind.
 */
package cz.pridador.catalog.product.list.adapter.product

import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.compose.HorizontalProductWithBuyActionList
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.compose.ScrollOffset
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.catalog.product.list.model.product.data.PriceKillerCarousel
import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import kotlinx.coroutines.flow.asSharedFlow

class PriceKillerCarouselAdapter :
    ItemDelegate<PriceKillerCarouselAdapter.CarouselViewHolder, PriceKillerCarousel> {

    private val productClickFlow = sharedLatest<PriceKillerProductWithAmount>()
    /**
     * Each read of the getter returns a new read-only wrapper over the same private flow, so
     * collectors can observe it but cannot emit into it; the other public flows work the same way.
     */
    val onProductClick get() = productClickFlow.asSharedFlow()

    private val buyClickFlow = sharedLatest<PriceKillerProductWithAmount>()
    val onBuyClick get() = buyClickFlow.asSharedFlow()

    private val decreaseClickFlow = sharedLatest<PriceKillerProductWithAmount>()
    val onDecreaseClick get() = decreaseClickFlow.asSharedFlow()

    private val increaseClickFlow = sharedLatest<PriceKillerProductWithAmount>()
    val onIncreaseClick get() = increaseClickFlow.asSharedFlow()

    private val scrollChangeFlow = sharedLatest<ScrollOffset>()
    val onScrollChange get() = scrollChangeFlow.asSharedFlow()

    /**
     * The ComposeView starts with no content, so nothing is drawn until onBindViewHolder calls
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CarouselViewHolder {
        val context = parent.context
        return CarouselViewHolder(ComposeView(context))
    }

    /**
     * Every bind installs new lambdas and content, so a recycled holder stops using the previous
     * item's callbacks. tryEmit never suspends the UI callback, and its Boolean result is not
     * checked.
     */
    override fun onBindViewHolder(holder: CarouselViewHolder, data: PriceKillerCarousel) {
        holder.bind(
            products = data,
            onClick = { item: PriceKillerProductWithAmount -> productClickFlow.tryEmit(item) },
            onBuyClick = { item: PriceKillerProductWithAmount -> buyClickFlow.tryEmit(item) },
            onDecreaseClick = { product ->
                decreaseClickFlow.tryEmit(product)
            },
            onIncreaseClick = { product ->
                increaseClickFlow.tryEmit(product)
            },
            onScrollChange = { scrollOffset ->
                scrollChangeFlow.tryEmit(scrollOffset)
            },
        )
    }

    class CarouselViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        val view: ComposeView
            get() = composeView

        fun bind(
            products: PriceKillerCarousel,
            onClick: (PriceKillerProductWithAmount) -> Unit,
            onBuyClick: (PriceKillerProductWithAmount) -> Unit,
            onDecreaseClick: (PriceKillerProductWithAmount) -> Unit,
            onIncreaseClick: (PriceKillerProductWithAmount) -> Unit,
            onScrollChange: (ScrollOffset) -> Unit
        ) {
            // setContent replaces any earlier composition on this view, so a rebound holder shows
            // only the current item.
            composeView.setContent {
                // A DataResult that is neither Loading nor Success composes nothing, so the row
                // has no content. While Loading, data can be null, and the fallbacks below then
                // apply.
                if (products.priceKillers is DataResult.Loading || products.priceKillers is DataResult.Success) {
                    Column(
                        modifier = Modifier.padding(vertical = 16.dp)
                    ) {
                        // When data is null the title text is empty, and the 80 dp minimum width
                        // keeps the skeleton placeholder wide enough to see.
                        Text(
                            modifier = Modifier
                                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp)
                                .defaultMinSize(minWidth = 80.dp)
                                .skeleton(
                                    isVisible = products.priceKillers is DataResult.Loading
                                ),
                            text = products.priceKillers.data?.title ?: "",
                            color = LocalColors.current.brandPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        // The list scrolls to the offset held in the item, and each scroll is
                        // reported back out through onScrollChange so it can return on the next
                        // bind.
                        HorizontalProductWithBuyActionList(
                            // Four empty slots while no products are available
                            products = products.priceKillers.data?.products ?: List(
                                size = 4,
                            ) { null },
                            state = products.scrollOffset,
                            onClick = onClick,
                            onBuyClick = onBuyClick,
                            onIncreaseClick = onIncreaseClick,
                            onDecreaseClick = onDecreaseClick,
                            onFavouriteClick = null,
                            onScroll = { scrollOffset -> onScrollChange(scrollOffset) },
                        )
                    }
                }
            }
        }
    }
}
