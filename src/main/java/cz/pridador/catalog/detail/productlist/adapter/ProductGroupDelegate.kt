/*
 * Renders each product group row as a grid of products with an optional expand control, and
 * exposes clicks from all rows as flows. One delegate owns six BroadcastChannels that every holder
 * sends into. On each bind, the holder forwards the inner ProductWithBuyActionAdapter's click
 * flows into those channels through relays it owns, and wires the expand control to send the bound
 * group. The holder computes a column count once from the screen width. It uses that count as the
 * grid span count, to cap the collapsed preview, and to size the loading placeholder list.
 */
package cz.pridador.catalog.detail.productlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.R
import cz.pridador.base.utils.ktx.ForwardingCollector
import cz.pridador.base.utils.ktx.forwardToChannel
import cz.pridador.base.utils.ktx.scope
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * BroadcastChannel is deprecated in kotlinx.coroutines, and this suppression lets these fields
 * still compile.
 */
@Suppress("DEPRECATION_ERROR")
internal class ProductGroupDelegate :
    ItemDelegate<ProductGroupDelegate.ProductGroupViewHolder, DetailProductListProductsGroup?> {
    /**
     * Each channel is shared by every row this delegate binds. So one flow carries clicks from all
     * groups, and the emitted product tells rows apart.
     */
    private val productClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    /**
     * Each collection of asFlow opens its own subscription to the broadcast channel. Every
     * collector receives each click sent while it is subscribed.
     */
    val productClick: Flow<DetailProductListProduct> get() = productClickChannel.asFlow()
    private val buyClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    val buyClick: Flow<DetailProductListProduct> get() = buyClickChannel.asFlow()
    private val decreaseClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    val decreaseClick: Flow<DetailProductListProduct> get() = decreaseClickChannel.asFlow()
    private val increaseClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    val increaseClick: Flow<DetailProductListProduct> get() = increaseClickChannel.asFlow()
    private val favouriteClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    val favouriteClick: Flow<DetailProductListProduct> get() = favouriteClickChannel.asFlow()

    /**
     * Carries the whole group whose expand control was tapped, not a single product.
     */
    private val expandClickChannel = BroadcastChannel<DetailProductListProductsGroup>(Channel.BUFFERED)
    val expandClick: Flow<DetailProductListProductsGroup> get() = expandClickChannel.asFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ProductGroupViewHolder {
        return LayoutInflater
            .from(parent.context)
            .inflate(R.layout.product_group, parent, false)
            .let { ProductGroupViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ProductGroupViewHolder, nullableData: DetailProductListProductsGroup?) {
        holder.bind(
            nullableData,
            productClickChannel,
            buyClickChannel,
            decreaseClickChannel,
            increaseClickChannel,
            favouriteClickChannel,
            expandClickChannel,
        )
    }

    internal class ProductGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val expandContainer: ViewGroup = view.findViewById(R.id.product_group_expand_vg)
        private val expandLayout: View = view.findViewById(R.id.expand_product_group_ll)

        internal val productGroupAdapter = ProductGroupAdapter()
        /**
         * Columns that fit across the screen after both side margins. For example, 1080 px width
         * with 16 px margins leaves 1048, and an item width of 320 gives 3. The dimensions must
         * leave room for at least one item, because GridLayoutManager needs a span count of 1 or
         * more.
         */
        private val spanCount: Int = with(itemView) {
            val horizontalMargin =
                context.resources.getDimensionPixelSize(R.dimen.product_group_horizontal_margin)
            val productItemWidth =
                context.resources.getDimensionPixelSize(R.dimen.product_group_item_width)
            val screenWidth = context.resources.displayMetrics.widthPixels - 2 * horizontalMargin
            screenWidth / productItemWidth
        }

        private val productRecyclerView: RecyclerView = view.findViewById(R.id.product_group_rv)

        /**
         * This block runs after the property initializers above it. productRecyclerView,
         * productGroupAdapter and spanCount are therefore already set here.
         */
        init {

            val layoutManager = GridLayoutManager(productRecyclerView.context, spanCount)
                .apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // getItemViewType returns the ItemType ordinal, so indexing values()
                            // recovers the type. Both types take one column, so products and
                            // placeholders fill the grid cell by cell.
                            val itemType = ProductListItem3.ItemType.values()[productGroupAdapter.getItemViewType(position)]
                            return when (itemType) {
                                ProductListItem3.ItemType.PRODUCT -> {
                                    1
                                }

                                ProductListItem3.ItemType.PRODUCT_LOADING -> {
                                    1
                                }
                            }
                        }
                    }
                }
            productRecyclerView.adapter = productGroupAdapter
            productRecyclerView.layoutManager = layoutManager
        }

        /**
         * Each holder keeps one relay per product click type for its whole life. The same relay
         * instance is passed to forwardToChannel on every rebind.
         */
        private val productClickRelay = ForwardingCollector<DetailProductListProduct>()
        private val buyClickRelay = ForwardingCollector<DetailProductListProduct>()
        private val decreaseClickRelay = ForwardingCollector<DetailProductListProduct>()
        private val increaseClickRelay = ForwardingCollector<DetailProductListProduct>()
        private val favouriteClickRelay = ForwardingCollector<DetailProductListProduct>()

        fun bind(
            group: DetailProductListProductsGroup?,
            productClick: SendChannel<DetailProductListProduct>,
            buyClick: SendChannel<DetailProductListProduct>,
            decreaseClick: SendChannel<DetailProductListProduct>,
            increaseClick: SendChannel<DetailProductListProduct>,
            favouriteClick: SendChannel<DetailProductListProduct>,
            expandClick: SendChannel<DetailProductListProductsGroup>,
        ) {
            // Every bind routes the inner adapter's click flows into the channels passed in, using
            // the holder's scope and its matching relay.
            productGroupAdapter.productAdapterDelegate.productClick
                .forwardToChannel(scope, productClick, productClickRelay)

            productGroupAdapter.productAdapterDelegate.buyClick
                .forwardToChannel(scope, buyClick, buyClickRelay)

            productGroupAdapter.productAdapterDelegate.decreaseClick
                .forwardToChannel(scope, decreaseClick, decreaseClickRelay)

            productGroupAdapter.productAdapterDelegate.increaseClick
                .forwardToChannel(scope, increaseClick, increaseClickRelay)

            productGroupAdapter.productAdapterDelegate.favouriteClick
                .forwardToChannel(scope, favouriteClick, favouriteClickRelay)

            // Used only when group is null, to show spanCount + 1 placeholders. With 3 columns,
            // that is 4 loading cells.
            val productSize = (spanCount + 1)
            val productToDisplayCnt = group?.let {
                // The expand control appears only for a Collapsed group with more than two full
                // rows. With 3 columns and 7 products it is shown; with 6 products it is hidden.
                expandContainer.isVisible =
                    it.state is DetailProductListProductsGroup.GroupState.Collapsed && it.value.size > spanCount * 2
                // The listener is replaced on each bind, so a recycled holder sends the group
                // currently bound, captured as it.
                expandLayout.setOnClickListener { _ -> expandClick.safeOffer(it) }
                // The collapsed preview is capped at two rows. With 3 columns and 10 products, 6
                // are passed on. The cap is ignored for Expanded groups.
                it.value.size.coerceAtMost(spanCount * 2)
            } ?: run { expandContainer.isGone = true; 0 }  // no group yet: hide the expand control

            // When group is non-null, productSize is not used. When group is null,
            // productToDisplayCnt is not used.
            productGroupAdapter.setProductsGroup(productSize, productToDisplayCnt, group)
        }
    }

    companion object
}
