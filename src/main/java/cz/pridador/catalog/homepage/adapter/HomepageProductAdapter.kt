/*
 * Shows a horizontal row of homepage products inside a RecyclerView row by hosting a Compose list
 * in a ComposeView, and turns user actions into shared flows. The adapter creates one ComposeView
 * per holder. Binding hands the holder the padding, the list and the tryEmit functions of the
 * flows, so each click or scroll from Compose reaches collectors of the public flows. Unbinding
 * disposes the composition.
 */
package cz.pridador.catalog.homepage.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.compose.HorizontalProductWithBuyActionList
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.compose.ScrollOffset
import cz.pridador.catalog.homepage.model.data.HomepageProduct
import cz.pridador.catalog.homepage.model.data.HomepageProductList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class HomepageProductAdapter(private val padding: Int) :
    ItemDelegate<HomepageProductAdapter.ViewHolder, HomepageProductList?> {

    /**
     * Each flow is private and mutable, and its getter wraps it with asSharedFlow, so collectors
     * can read events but cannot emit them.
     */
    private val _productClick: MutableSharedFlow<HomepageProduct> = sharedLatest()
    val productClick: SharedFlow<HomepageProduct>
        get() = _productClick.asSharedFlow()

    private val _buyClick: MutableSharedFlow<HomepageProduct> = sharedLatest()
    val buyClick: SharedFlow<HomepageProduct>
        get() = _buyClick.asSharedFlow()

    private val _decreaseClick: MutableSharedFlow<HomepageProduct> = sharedLatest()
    val decreaseClick: SharedFlow<HomepageProduct>
        get() = _decreaseClick.asSharedFlow()

    private val _increaseClick: MutableSharedFlow<HomepageProduct> = sharedLatest()
    val increaseClick: SharedFlow<HomepageProduct>
        get() = _increaseClick.asSharedFlow()

    private val _favouriteClick: MutableSharedFlow<HomepageProduct> = sharedLatest()
    val favouriteClick: SharedFlow<HomepageProduct>
        get() = _favouriteClick.asSharedFlow()

    private val _listScroll: MutableSharedFlow<HomepageProductList> = sharedLatest()
    val listScroll: SharedFlow<HomepageProductList>
        get() = _listScroll.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ComposeView(parent.context))

    /**
     * Passing tryEmit references keeps the holder unaware of the flows. Emitting never suspends,
     * and the Boolean that tryEmit returns is ignored.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: HomepageProductList?) {
        holder.bind(
            padding,
            item,
            _productClick::tryEmit,
            _buyClick::tryEmit,
            _decreaseClick::tryEmit,
            _increaseClick::tryEmit,
            _favouriteClick::tryEmit,
            _listScroll::tryEmit
        )
    }

    override fun onUnbind(holder: ViewHolder) {
        super.onUnbind(holder)
        // This frees the composition as soon as the row is unbound, without waiting for the view
        // to leave the window.
        holder.view.disposeComposition()
    }

    class ViewHolder(val view: ComposeView) : RecyclerView.ViewHolder(view) {

        init {
            // The composition is also disposed whenever the view is detached from its window.
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        }

        fun bind(
            padding: Int,
            homepageProductList: HomepageProductList?,
            productClick: (HomepageProduct) -> Unit,
            buyClick: (HomepageProduct) -> Unit,
            decreaseClick: (HomepageProduct) -> Unit,
            increaseClick: (HomepageProduct) -> Unit,
            favouriteClick: (HomepageProduct) -> Unit,
            listScroll: (HomepageProductList) -> Unit
        ) {
            // setContent replaces earlier content, so a reused holder shows only the list it was
            // last bound with.
            view.setContent {
                // Without a list, four empty slots are shown
                val items = homepageProductList?.products ?: List(4) { null }
                // A stored offset makes the row open at its saved scroll position, and a missing
                // list starts from a default ScrollOffset.
                val scrollOffset = homepageProductList?.scrollOffset ?: ScrollOffset()

                // The padding arrives in pixels and is turned into dp with the view's context,
                // then used as the spacing between items.
                val itemPadding = Dp(with(Dimension) { padding.px }.asDp(view.context))

                // Clicks on an empty slot do nothing.
                HorizontalProductWithBuyActionList(products = items,
                    state = scrollOffset,
                    onClick = { it?.let(productClick) },
                    onBuyClick = { it?.let(buyClick) },
                    onDecreaseClick = { it?.let(decreaseClick) },
                    onIncreaseClick = { it?.let(increaseClick) },
                    onFavouriteClick = { it?.let(favouriteClick) },
                    spacing = itemPadding,
                    onScroll = { offset ->
                        homepageProductList?.let {
                            // A placeholder row emits nothing on scroll. A real list emits a copy
                            // carrying the new offset, which the owner can keep and pass back on
                            // the next bind.
                            listScroll(it.copy(scrollOffset = offset))
                        }
                    })
            }
        }
    }
}
