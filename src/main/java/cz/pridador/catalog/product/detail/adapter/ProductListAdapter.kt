/*
 * Hosts a nested product list as a single item of the product detail list and funnels every click
 * from that inner list out to one set of adapter-level flows. On bind, each outer BroadcastChannel
 * is passed to the holder as a SendChannel. The holder wires the inner adapter's click flows into
 * those channels through forwardToChannel, using one ForwardingCollector per click type, and then
 * submits the DataResult state to the inner adapter. Collectors read clicks through the public
 * properties, and each read opens its own subscription. The holder sets up its inner RecyclerView
 * once in init and rewires the clicks on every bind.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.ForwardingCollector
import cz.pridador.base.utils.ktx.forwardToChannel
import cz.pridador.base.utils.ktx.scope
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.productlist.adapter.ProductListAdapter as DetailProductListAdapter
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import res.LayoutIds
import res.ViewIds

class ProductListAdapter :
    ItemDelegate<ProductListAdapter.ProductListViewHolder, DataResult<DetailProductListProducts>> {

    /**
     * A BroadcastChannel delivers each sent item to every open subscription, and BUFFERED gives
     * each subscription the default buffer size. Items sent while no subscription is open are
     * dropped.
     */
    private val productClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    private val buyClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    private val decreaseClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    private val increaseClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    private val favouriteClickChannel = BroadcastChannel<DetailProductListProduct>(Channel.BUFFERED)
    private val thumbnailClickChannel = BroadcastChannel<DetailProductListProductsGroup>(Channel.BUFFERED)
    private val titleClickChannel = BroadcastChannel<DetailProductListProductsGroup>(Channel.BUFFERED)
    private val expandClickChannel = BroadcastChannel<DetailProductListProductsGroup>(Channel.BUFFERED)

    /**
     * Each read of a property opens a new subscription, so every access yields a separate flow.
     * consumeAsFlow lets that flow be collected only once, and ending the collection cancels the
     * subscription. Read the property once for each collector rather than reusing one flow value.
     */
    val productClick: Flow<DetailProductListProduct> get() = productClickChannel.openSubscription().consumeAsFlow()
    val buyClick: Flow<DetailProductListProduct> get() = buyClickChannel.openSubscription().consumeAsFlow()
    val decreaseClick: Flow<DetailProductListProduct> get() = decreaseClickChannel.openSubscription().consumeAsFlow()
    val expandClick: Flow<DetailProductListProductsGroup> get() = expandClickChannel.openSubscription().consumeAsFlow()
    val favouriteClick: Flow<DetailProductListProduct> get() = favouriteClickChannel.openSubscription().consumeAsFlow()
    val increaseClick: Flow<DetailProductListProduct> get() = increaseClickChannel.openSubscription().consumeAsFlow()
    val thumbnailClick: Flow<DetailProductListProductsGroup> get() = thumbnailClickChannel.openSubscription().consumeAsFlow()
    val titleClick: Flow<DetailProductListProductsGroup> get() = titleClickChannel.openSubscription().consumeAsFlow()

    /**
     * The view is inflated without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ProductListViewHolder(
        view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.product_group_list,
            parent,
            false
        ),
    )

    override fun onBindViewHolder(
        holder: ProductListViewHolder,
        data: DataResult<DetailProductListProducts>
    ) {
        // The same channel objects go to every holder, so clicks from all bound holders merge into
        // one stream per click type.
        holder.bind(
            productListState = data,
            productClick = productClickChannel,
            buyClick = buyClickChannel,
            decreaseClick = decreaseClickChannel,
            increaseClick = increaseClickChannel,
            favouriteClick = favouriteClickChannel,
            thumbnailClick = thumbnailClickChannel,
            titleClick = titleClickChannel,
            expandClick = expandClickChannel
        )
    }

    /**
     * Each holder keeps one inner adapter and one ForwardingCollector per click type for its whole
     * life. Rebinding reuses them instead of creating new ones.
     */
    class ProductListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * DetailProductListAdapter is the catalog detail product list adapter imported under an
         * alias. It is a different class from this one despite the shared name.
         */
        private val adapter = DetailProductListAdapter()
        private val recyclerView: RecyclerView = view.findViewById(ViewIds.product_list_rv)
        private val productClickBuffer = ForwardingCollector<DetailProductListProduct>()
        private val buyClickBuffer = ForwardingCollector<DetailProductListProduct>()
        private val decreaseClickBuffer = ForwardingCollector<DetailProductListProduct>()
        private val increaseClickBuffer = ForwardingCollector<DetailProductListProduct>()
        private val favouriteClickBuffer = ForwardingCollector<DetailProductListProduct>()
        private val thumbnailClickBuffer = ForwardingCollector<DetailProductListProductsGroup>()
        private val titleClickBuffer = ForwardingCollector<DetailProductListProductsGroup>()
        private val expandClickBuffer = ForwardingCollector<DetailProductListProductsGroup>()

        /**
         * The layout manager and adapter are set once here rather than in bind, so a rebind only
         * replaces the content.
         */
        init {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }

        fun bind(
            productListState: DataResult<DetailProductListProducts>,
            productClick: SendChannel<DetailProductListProduct>,
            buyClick: SendChannel<DetailProductListProduct>,
            decreaseClick: SendChannel<DetailProductListProduct>,
            increaseClick: SendChannel<DetailProductListProduct>,
            favouriteClick: SendChannel<DetailProductListProduct>,
            thumbnailClick: SendChannel<DetailProductListProductsGroup>,
            titleClick: SendChannel<DetailProductListProductsGroup>,
            expandClick: SendChannel<DetailProductListProductsGroup>,
        ) {
            // Clicks from the nested list are passed on to the outer adapter's channels
            adapter.productGroupAdapterDelegate.productClick.forwardToChannel(
                scope = scope,
                channel = productClick,
                collector = productClickBuffer
            )
            adapter.productGroupAdapterDelegate.buyClick.forwardToChannel(
                scope = scope,
                channel = buyClick,
                collector = buyClickBuffer
            )
            adapter.productGroupAdapterDelegate.decreaseClick.forwardToChannel(
                scope = scope,
                channel = decreaseClick,
                collector = decreaseClickBuffer
            )
            adapter.productGroupAdapterDelegate.increaseClick.forwardToChannel(
                scope = scope,
                channel = increaseClick,
                collector = increaseClickBuffer
            )
            adapter.productGroupAdapterDelegate.favouriteClick.forwardToChannel(
                scope = scope,
                channel = favouriteClick,
                collector = favouriteClickBuffer
            )
            // Thumbnail and title clicks come from other delegates of the inner adapter and carry
            // a whole group rather than a single product.
            adapter.thumbnailListAdapterDelegate.listClick.forwardToChannel(
                scope = scope,
                channel = thumbnailClick,
                collector = thumbnailClickBuffer
            )
            adapter.groupTitleAdapterDelegate.titleClick.forwardToChannel(
                scope = scope,
                channel = titleClick,
                collector = titleClickBuffer
            )
            // expandClick carries a group, like thumbnail and title clicks, but it comes from the
            // product group delegate.
            adapter.productGroupAdapterDelegate.expandClick.forwardToChannel(
                scope = scope,
                channel = expandClick,
                collector = expandClickBuffer
            )
            // The whole DataResult is passed to the inner adapter unchanged, after the forwarding
            // is wired. This holder does not branch on its state.
            adapter.submitState(productListState)
        }
    }
}
