/*
 * Shows a product list screen: the fragment reads ProductListParams wrapped in its arguments,
 * builds a ProductListViewModel from them, and renders that view model's state into a RecyclerView
 * adapter and a breadcrumbs strip in the app bar. Input flows the other way: in onStart each click
 * and scroll stream from the adapter's delegates and from the breadcrumbs is mapped to a
 * ProductListAction and handed to the view model. startRendering collects state for the adapter
 * content, navigation commands, toasts and breadcrumb visibility. Views are lateinit fields set in
 * onCreateView, so onStart and rendering depend on it having run first. The nested Screen class
 * carries the params through a Parcel and creates the fragment with its arguments.
 */
package cz.pridador.catalog.product.list.fragment

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.configuration.ConfigurationProvider
import cz.pridador.base.api.catalog.availability.navigation.model.data.CategoryVoucherAvailabilityFilter
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.chat.common.fragment.ChatFragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.delegate.view.RecyclerAnimationPostponeFragmentDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.onBottomApproached
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.misc.navigation.ScrollingBreadcrumbsNavigation
import cz.pridador.catalog.product.list.adapter.product.ProductListAdapter2
import cz.pridador.catalog.product.list.di.ProductListComponent
import cz.pridador.catalog.product.list.model.param.data.ProductListParamsWrapper
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer
import serialization.config.BundleDecoderConfig
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import productlist.R

class ProductListFragment : MviFragment() {

    companion object {
        /**
         * Private, so within this file only Screen.newInstance calls it; the key used here must
         * match the one read back in viewModelLazy and onStart.
         */
        private fun newInstance(params: ProductListParams) = ProductListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ProductListParamsWrapper", ProductListParamsWrapper(params))
            }
        }
    }

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    /**
     * Runs only on the first read of viewModel, and reads the fragment arguments at that point, so
     * nothing may touch viewModel before newInstance's arguments are attached. A fresh Bundle
     * holding only the wrapper is handed to the factory, not the fragment's own arguments object.
     * ViewModelProvider keyed on this fragment returns the same instance across recreation as long
     * as the owner survives.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(
                this,
                Bundle().apply {
                    putParcelable(
                        "ProductListParamsWrapper",
                        this@ProductListFragment.requireParcelable<ProductListParamsWrapper>("ProductListParamsWrapper")
                    )
                }
            )
        ).get(ProductListViewModel::class.java)
    }
    override val viewModel: ProductListViewModel by viewModelLazy

    /**
     * Set in onCreateView; onStart and startRendering read it, so both must run after the view
     * exists.
     */
    private lateinit var adapter: ProductListAdapter2
    private lateinit var recyclerView: RecyclerView
    /**
     * Created in initToolbar and hidden until breadcrumbsState reports Success.
     */
    private lateinit var breadcrumbsNavigation: ScrollingBreadcrumbsNavigation
    /**
     * Placeholder shown while breadcrumbsState is Loading, in the same app bar slot as
     * breadcrumbsNavigation.
     */
    private lateinit var breadcrumbsSkeleton: View
    /**
     * Hidden entirely when breadcrumbs are in Error or Empty state.
     */
    private lateinit var appbarContainer: ViewGroup

    private fun initToolbar(view: View) {
        appbarContainer = view.findViewById(R.id.appbar_container)

        breadcrumbsNavigation = ScrollingBreadcrumbsNavigation(appbarContainer.context).apply {
            visibility = View.GONE
            setTextColor(ContextCompat.getColor(requireContext(), R.color.breadcrumbs_text))
        }

        // Breadcrumbs take the height of the action bar
        val styledAttributes = appbarContainer.context
            .obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
        // If the theme lacks actionBarSize, the height falls back to WRAP_CONTENT.
        val actionBarSize = styledAttributes.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // TypedArray must be recycled once read; the value is already copied into actionBarSize.
        styledAttributes.recycle()
        // Inflated without attaching so it can be added next with explicit layout params instead
        // of the ones from the layout root.
        breadcrumbsSkeleton = LayoutInflater.from(appbarContainer.context).inflate(
            R.layout.breadcrumbs_skeleton,
            appbarContainer,
            false
        )
        // Skeleton is added before the navigation, so it sits earlier in the container's child
        // order.
        appbarContainer.addView(
            breadcrumbsSkeleton,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, actionBarSize)
        )
        appbarContainer.addView(
            breadcrumbsNavigation,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, actionBarSize)
        )
        // Animates the visibility swaps between skeleton and breadcrumbs made in startRendering.
        appbarContainer.layoutTransition = LayoutTransition()
    }

    override fun inject() {
        // The application context must implement ProductListComponent.ComponentFactory, or the cast throws
        // ClassCastException.
        val appContext = getAppContext()
        val factory = appContext as ProductListComponent.ComponentFactory
        // The same factory object is passed as the argument to its own getComponent.
        factory.getComponent(factory).inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a RESULT_OK result is used; a missing bundle extra or a null decode ends the
            // chain, so no action is sent.
            592 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getBundleExtra("CategoryVoucherAvailabilityFilter")
                        ?.let {
                            // The cast is nullable, so a null decode stops the chain; a non-null
                            // value of another type would throw ClassCastException.
                            decodeFromBundle(
                                BundleDecoderConfig(BundleSerializers),
                                it,
                                CategoryVoucherAvailabilityFilter::class,
                                0
                            ) as CategoryVoucherAvailabilityFilter?
                        }
                        ?.let {
                            // The decoded filter reaches the view model as an action; this
                            // fragment does not apply it to the views itself.
                            viewModel.acceptIntent(
                                ProductListAction.OnCategoryVoucherAvailabilitySet(it)
                            )
                        }
                }
            }
            638 -> {
                // Any result other than RESULT_OK, including a cancel, makes the activity go back;
                // other request codes are passed only to super.
                if (resultCode != Activity.RESULT_OK) requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_product_list, container, false).apply {
        // Runs before the recycler setup so the breadcrumbs fields exist before onStart subscribes
        // to breadcrumbsNavigation.itemClicks.
        initToolbar(this)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.itemAnimator = ProductListItemAnimator()
        // Uses configurationProvider, so injection must have happened before the view is created.
        // The same spacing dimension is passed for both spacing arguments.
        adapter = ProductListAdapter2(
            configurationProvider.configuration().width.px,
            recyclerView.context.resources.getDimensionPixelSize(R.dimen.product_list_spacing),
            recyclerView.context.resources.getDimensionPixelSize(R.dimen.product_list_spacing)
        )
        recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so subscriptions are rebuilt in scopeStarted and OnViewInitialized
        // is sent again with the same params every time the fragment restarts. Several sources
        // share one action: product taps from grid, list, coupon and price killer items all become
        // OnProductClicked, and three error delegates send ReloadClicked while the params error
        // sends RetryClicked. Adding to cart from a coupon row sends
        // OnAddToBasketWithCouponClicked, not OnBuyClicked.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                ProductListAction.OnViewInitialized(
                    (requireParcelable("ProductListParamsWrapper") as ProductListParamsWrapper).params,
                ),
            ),
            recyclerView.onBottomApproached(3).map { ProductListAction.LoadMoreRequested },
            adapter.getCategoryAdapterDelegate().categoryClick.map { ProductListAction.OnCategoryClicked(it) },
            adapter.getVoucherAvailabilityDelegate().voucherAvailabilityClick.map { ProductListAction.OnCategoryVoucherAvailabilityClicked(it) },
            adapter.getProductGridDelegate().productClick.map { ProductListAction.OnProductClicked(it.product) },
            adapter.getProductGridDelegate().buyClick.map { ProductListAction.OnBuyClicked(it.product) },
            adapter.getProductGridDelegate().decreaseButtonClick.map { ProductListAction.OnDecreaseProductAmount(it) },
            adapter.getProductGridDelegate().increaseButtonClick.map { ProductListAction.OnIncreaseProductAmount(it) },
            adapter.getProductGridDelegate().favouriteButtonClick.map { ProductListAction.OnFavouriteClicked(it) },
            adapter.getProductGridDelegate().buyWithCashbackClick.map { ProductListAction.OnCashbackClicked(it) },
            adapter.getProductListDelegate().productClick.map { ProductListAction.OnProductClicked(it.product) },
            adapter.getProductListDelegate().addProductToCart.map { ProductListAction.OnBuyClicked(it.product) },
            adapter.getProductListDelegate().decreaseButtonClick.map { ProductListAction.OnDecreaseProductAmount(it) },
            adapter.getProductListDelegate().increaseButtonClick.map { ProductListAction.OnIncreaseProductAmount(it) },
            adapter.getProductListDelegate().favouriteButtonClick.map { ProductListAction.OnFavouriteClicked(it) },
            adapter.getProductListDelegate().shareButtonClick.map { ProductListAction.OnShareClicked(it) },
            adapter.getProductListDelegate().compareButtonClick.map { ProductListAction.OnCompareClicked(it) },
            adapter.getProductListDelegate().buyWithCashbackClick.map { ProductListAction.OnCashbackClicked(it) },
            adapter.getProductDiscountCouponDelegate().productClick.map { ProductListAction.OnProductClicked(it.product) },
            adapter.getProductDiscountCouponDelegate().addProductToCart.map { ProductListAction.OnAddToBasketWithCouponClicked(it) },
            adapter.getProductOrderByDelegate().orderByClick.map { ProductListAction.OnOrderByChanged(it) },
            adapter.getProductFilterToolbarDelegate().filterClick.map { ProductListAction.FilterClicked },
            adapter.getProductFilterToolbarDelegate().filterResetClick.map { ProductListAction.FilterResetClicked },
            adapter.getProductFilterToolbarDelegate().listClick.map { ProductListAction.ListViewClicked },
            adapter.getProductFilterToolbarDelegate().gridClick.map { ProductListAction.GridViewClicked },
            adapter.getDescriptionDelegate().descriptionClick.map { ProductListAction.OnCategoryDescriptionClicked(it) },
            adapter.getAvailabilityDelegate().availabilityClick.map { ProductListAction.OnCategoryAvailabilityClicked(it) },
            adapter.getTitleDelegate().shareClick.map { ProductListAction.OnCategoryShareClicked(it) },
            breadcrumbsNavigation.itemClicks().map { ProductListAction.OnBreadcrumbClicked(it) },
            adapter.getErrorDelegate().onReloadClick.map { ProductListAction.ReloadClicked },
            adapter.getErrorCategoriesDelegate().onReloadClick.map { ProductListAction.ReloadClicked },
            adapter.getErrorProductsDelegate().onReloadClick.map { ProductListAction.ReloadClicked },
            adapter.getErrorParamsDelegate().onReloadClick.map { ProductListAction.RetryClicked },
            adapter.getPriceKillersDelegate().onProductClick.map { ProductListAction.OnProductClicked(it.product) },
            adapter.getPriceKillersDelegate().onBuyClick.map { ProductListAction.OnBuyClicked(it.product) },
            adapter.getPriceKillersDelegate().onDecreaseClick.map { ProductListAction.OnDecreaseProductAmount(it) },
            adapter.getPriceKillersDelegate().onIncreaseClick.map { ProductListAction.OnIncreaseProductAmount(it) },
            adapter.getPriceKillersDelegate().onScrollChange.map { ProductListAction.OnPriceKillerScrolled(it) }
        )
    }

    /**
     * MviProgressDialogDelegate receives viewModel, which resolves viewModelLazy when this list is
     * built. The recycler is passed as a lambda, so the lateinit field is read only when the
     * delegate invokes it, not when the list is built.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) +
            ChatFragmentDelegate(this, ProductListAction.ReloadClicked) +
            BaseToolbarDelegate(this, AndroidStringResource.fromInt(R.string.product_list_title)) +
            MviProgressDialogDelegate(this, viewModel) +
            RecyclerAnimationPostponeFragmentDelegate(this) { recyclerView }

    override fun startRendering(scope: CoroutineScope) {
        // Every state emission goes to the adapter in full; the other collectors below filter it
        // down to a single field.
        viewModel.state.collectInScope(scope) {
            adapter.submitState(it)
        }
        // distinctUntilChanged keeps a command from re-executing when unrelated state changes, but
        // it also means a command equal to the previous one is not executed again.
        viewModel.state
            .map { it.navCommand }
            .distinctUntilChanged()
            .collectInScope(scope) {
                it.execute(requireActivity())
            }
        // mapNotNull drops states with no pending toast event, and distinctUntilChanged shows each
        // distinct event once even though the state keeps carrying it.
        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .distinctUntilChanged()
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }
        viewModel.state
            .map { it.breadcrumbsState }
            .distinctUntilChanged()
            .collectInScope(scopeStarted) {
                // Loading shows the skeleton in place of the breadcrumbs. Success swaps the
                // skeleton for the breadcrumbs and adds the received items. Error and Empty hide
                // the whole app bar container.
                when (it) {
                    is DataResult.Success -> {
                        appbarContainer.visibility = View.VISIBLE
                        breadcrumbsSkeleton.visibility = View.GONE
                        breadcrumbsNavigation.visibility = View.VISIBLE
                        // distinctUntilChanged upstream means addBreadcrumbs is called only when
                        // breadcrumbsState changes, not on every state emission.
                        breadcrumbsNavigation.addBreadcrumbs(it.data)
                    }
                    is DataResult.Loading -> {
                        appbarContainer.visibility = View.VISIBLE
                        breadcrumbsSkeleton.visibility = View.VISIBLE
                        breadcrumbsNavigation.visibility = View.GONE
                    }
                    is DataResult.Error, DataResult.Empty -> appbarContainer.visibility = View.GONE
                }
            }
    }

    /**
     * Parcelable carrier for ProductListParams that creates the fragment when asked.
     */
    class Screen(private val params: ProductListParams) : FragmentContentFactory<ProductListFragment>() {

        /**
         * Reads back what writeToParcel wrote, using the same serializers module and
         * ProductListParams serializer; the two must stay in step or decoding fails.
         */
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<ProductListParams>())
        )

        /**
         * flags are ignored; params are written only through the kotlinx serializer.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(BundleSerializers.serializersModule.serializer<ProductListParams>(), params)
        }

        /**
         * Goes through the private companion factory so the arguments bundle is always set under
         * the expected key.
         */
        override fun newInstance(): ProductListFragment = ProductListFragment.newInstance(params)

        /**
         * Zero declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Android looks up a static field named CREATOR to rebuild Parcelables, which is why the
         * companion carries that name.
         */
        companion object CREATOR : Parcelable.Creator<Screen> {
            override fun createFromParcel(parcel: Parcel): Screen = Screen(parcel)

            override fun newArray(size: Int): Array<Screen?> = arrayOfNulls(size)
        }
    }
}
