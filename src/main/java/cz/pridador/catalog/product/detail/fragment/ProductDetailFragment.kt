/*
 * Shows one product's detail screen as a grid list of adapter sections, a bottom buy panel and a
 * breadcrumb strip in the app bar, all driven by ProductDetailViewModel state. User input flows
 * one way: adapter delegate clicks, buy panel button clicks, activity results, gallery re-entry
 * and audio preview events become ProductDetailAction intents passed to the view model. State
 * flows back the other way in startRendering, where separate slices of viewModel.state update the
 * adapter, skeletons, buy panel, breadcrumbs, toasts, dialogs, scroll position and navigation.
 * Order matters: onCreateView must create the adapter and bind every lateinit view before onStart
 * subscribes to adapter flows and before the rendering collectors touch those views.
 * ProductDetailRoute carries the navigation arguments across a Parcel and builds the fragment from
 * them.
 */
package cz.pridador.catalog.product.detail.fragment

import android.animation.LayoutTransition
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.configuration.ConfigurationProvider
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.chat.common.fragment.ChatFragmentDelegate
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.delegate.view.RecyclerAnimationPostponeFragmentDelegate
import cz.pridador.base.dialog.fragment.ConfirmDialogFragment
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.navigation.router.ReenterListener
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.marginItemDecoration
import cz.pridador.base.utils.ktx.plusAll
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.ktx.smoothSnapToPosition
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.base.widget.misc.navigation.BreadcrumbsNavigation
import cz.pridador.base.widget.misc.navigation.ScrollingBreadcrumbsNavigation
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.base.widget.text.view.ObliqueStrikeTextView
import cz.pridador.catalog.product.detail.R
import cz.pridador.catalog.product.detail.adapter.ProductDetailAdapter2
import cz.pridador.catalog.product.detail.adapter.ProductDetailItem
import cz.pridador.catalog.product.detail.di.FeatureFlags
import cz.pridador.catalog.product.detail.di.ProductDetailComponent
import cz.pridador.catalog.product.detail.util.MediaPlayerHelper
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewModel
import coroutines.dispatchers.DispatchersProvider
import app.logging.api.EventLogger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import app.navigation.ProductDetailDestination
import serialization.config.BundleDecoderConfig
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import androidx.fragment.app.Fragment
import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParam
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.AppActionReceived
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnAmountClicked
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnBuyHistoryMagazineClicked
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnProductVariantParamClicked
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import cz.pridador.catalog.product.detail.viewmodel.detail.ScrollRequest
import cz.pridador.catalog.product.detail.viewmodel.detail.ScrollRequest.ScrollType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import strings.AppStringIds

/**
 * The fragment implements ReenterListener so that coming back from the full-screen gallery can
 * move the inline gallery to the last viewed image before the shared element transition runs.
 */
class ProductDetailFragment : MviFragment(), ReenterListener {

    /**
     * Argument keys, dialog tag, intent extra key, remote config key and request codes shared by
     * the companion factory, lifecycle callbacks and collectors below.
     */
    companion object {
        /**
         * newInstance writes the params under this key as a nested Bundle, and onStart reads them
         * back. Both ends must use the same serializer setup.
         */
        private const val ARG_PRODUCT_DETAIL_PARAMS = "ProductDetailParams"
        /**
         * Holds an optional ProductDetailDestination stored as a plain Parcelable. It is absent
         * when no continuation was given.
         */
        private const val ARG_PRODUCT_DETAIL_NAV_COMMAND_CONTINUE = "ProductDetailNavCommandContinue"
        /**
         * Used both to show the magazine info dialog and to look it up again in onCreateView, so
         * the listener can be set on an instance the fragment manager restored.
         */
        private const val DO_NOT_ASK_AGAIN_DIALOG_TAG = "DoNotAskAgainDialogFragment"
        /**
         * Intent extra read in onActivityReenter. When the extra is missing, getIntExtra falls
         * back to image index 0.
         */
        private const val LAST_SHOWN_IMAGE_IN_GALLERY = "lastShownImageInGallery"
        /**
         * onStart looks up this package to decide whether the 3D model action may be offered.
         */
        private const val ARCORE_PACKAGE = "com.google.ar.core"
        /**
         * Remote config key for the boolean that decides whether the 3D model button is shown with
         * its tooltip.
         */
        private const val THREE_DIMENSIONAL_MODEL_TOOLTIP_ENABLED = "threeDimensionalModelTooltipEnabled"
        /**
         * When a result for this request code is anything but RESULT_OK, onActivityResult leaves
         * the screen through the activity's back press.
         */
        private const val PRODUCT_PARAMS_REQUEST_CODE = 638
        // The minimum-amount confirmation of a purchase answers with this code.
        private const val BUY_REQUEST_CODE = 4
        /**
         * Milliseconds to wait after the gallery position is emitted before the postponed enter
         * transition starts.
         */
        private const val IMAGE_TRANSITION_DELAY = 50L

        /**
         * Private, so fragments are only built through ProductDetailRoute.newInstance. When params
         * is null the key is left out of the arguments, and the requireNotNull in onStart then
         * throws IllegalArgumentException.
         */
        private fun newInstance(
            params: ProductDetailParams?,
            navCommandContinue: ProductDetailDestination? = null
        ) = ProductDetailFragment().apply {
            // Only keys whose values are non-null are written, so readers must treat each key as
            // possibly absent.
            arguments = Bundle().apply {
                // The params are serialized through BundleDecoderConfig into their own Bundle
                // rather than put as a Parcelable. onStart decodes them with the same
                // BundleSerializers configuration.
                params?.let {
                    putBundle(
                        ARG_PRODUCT_DETAIL_PARAMS,
                        BundleDecoderConfig(BundleSerializers).encodeToBundle(
                            params,
                            ProductDetailParams::class
                        )
                    )
                }
                // Stored as is, because ProductDetailDestination is already Parcelable. onStart
                // reads it back with getParcelable and gets null when it was never stored.
                navCommandContinue?.let {
                    putParcelable(ARG_PRODUCT_DETAIL_NAV_COMMAND_CONTINUE, it)
                }
            }
        }
    }

    /**
     * Created lazily on first access. By then inject() must have run, because the provider factory
     * is built from the inherited viewModelFactory. The ViewModel is scoped to this fragment, so
     * it survives configuration changes along with its state.
     */
    override val viewModel: ProductDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(ProductDetailViewModel::class.java)
    }

    /**
     * Added to the fragment delegates in prepareDelegates. Its events flow is the source of the
     * OnActivityResult events that onCreateView turns into result actions.
     */
    private val eventsDelegate = FragmentEventDelegate()

    /**
     * Set as the host activity's exit shared element callback. On the return transition from the
     * gallery, the framework asks for the first transition name, and this callback points it at
     * the matching ImageView in gallery_container.
     */
    private val sharedElementCallback = object : SharedElementCallback() {
        override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
            // Looks only at direct ImageView children of gallery_container. It compares their
            // transition names with the first requested name, and an empty names list leaves
            // nothing to match.
            val currentImageView = view?.findViewById<ViewGroup>(R.id.gallery_container)
                ?.children
                ?.mapNotNull { it as? ImageView }
                ?.find { it.transitionName == names.firstOrNull() }

            // When the fragment has no view or no child matches, the framework's own mapping is
            // kept unchanged.
            if (currentImageView != null) {
                // Both collections are cleared so exactly one name and one view remain. That pair
                // is the image whose transition name matched.
                names.clear()
                sharedElements.clear()
                names.add(currentImageView.transitionName)
                sharedElements[names[0]] = currentImageView
            }
        }
    }

    /**
     * The buy panel views are lateinit and assigned in onCreateView. The rendering collectors and
     * onStart read them, so touching them before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var watchAvailabilityBtn: ButtonWithDrawable
    private lateinit var remindBtn: ButtonWithDrawable
    private lateinit var goToLibraryLL: LinearLayout
    private lateinit var goToLibraryBtn: Button
    private lateinit var priceTV: TextView
    private lateinit var cPriceOSTV: ObliqueStrikeTextView
    private lateinit var buyPanelVG: FrameLayout
    private lateinit var buyButtonsLL: LinearLayout
    private lateinit var buyContentLL: LinearLayout
    private lateinit var buySkeletonFL: SkeletonFrameLayout

    /**
     * Created in initToolbar. appbarContainer hosts the breadcrumb skeleton and breadcrumb strip,
     * and breadcrumbsSkeleton is shown or hidden by the rendering collectors.
     */
    private lateinit var appbarContainer: ViewGroup
    private lateinit var breadcrumbsNavigation: ScrollingBreadcrumbsNavigation
    private lateinit var breadcrumbsSkeleton: View

    /**
     * The injected members are filled by inject() through ProductDetailComponent. They must be set
     * before viewModel, mediaPlayerHelper or onCreateView's span count use them.
     */
    @Inject
    internal lateinit var configurationProvider: ConfigurationProvider

    @Inject
    internal lateinit var detailConfig: FeatureFlags

    @Inject
    internal lateinit var eventLogHelper: EventLogger

    @Inject
    internal lateinit var remoteConfig: RemoteConfig2

    /**
     * The adapter is recreated on each onCreateView. The span size lookup, item decoration and
     * every onStart subscription read this field, so they always use the current instance.
     */
    private lateinit var adapter: ProductDetailAdapter2
    private lateinit var recyclerView: DelayedSavedStateRecyclerView

    private lateinit var buyBtn: ButtonWithDrawable
    private lateinit var buyFastOrderBtn: ButtonWithDrawable
    private lateinit var showAlternativesBtn: ButtonWithDrawable

    /**
     * Lazy, so eventLogHelper is injected before the helper is built. onPause releases it and
     * onSaveInstanceState reads its playback position.
     */
    private val mediaPlayerHelper: MediaPlayerHelper by lazy {
        MediaPlayerHelper(eventLogHelper)
    }

    /**
     * Bridge from gallery re-entry to the adapter. onActivityReenter emits the last shown image
     * index, and the adapter only gets a read-only asSharedFlow view of it.
     */
    private val lastShownImageFlow = sharedLatest<Int>()

    override fun inject() {
        val factory = getAppContext() as ProductDetailComponent.ComponentFactory
        with(factory) { factory.component }.inject(this)
    }

    /**
     * Only resultCode 1 is handled. A null intent does nothing, and the enter transition is not
     * postponed. Otherwise the transition is held while the index is pushed to the adapter and the
     * view model, and it restarts after IMAGE_TRANSITION_DELAY.
     */
    override fun onActivityReenter(resultCode: Int, intent: Intent?) {
        if (resultCode == 1) {
            intent?.getIntExtra(LAST_SHOWN_IMAGE_IN_GALLERY, 0)?.let {
                // The transition is postponed before the coroutine starts, so the shared element
                // cannot animate to the old gallery image before the new index arrives.
                requireActivity().postponeEnterTransition()
                scopeStarted.launch {
                    try {
                        // If the emit throws, the error is logged through sendLogOrThrowException
                        // and the coroutine carries on. The view model is still told about the
                        // image, and the transition is still released.
                        lastShownImageFlow.emit(it)
                    } catch (e: Exception) {
                        eventLogHelper.sendLogOrThrowException(
                            EventLogParams(EventLogParams.Severity.ERROR)
                                .errorType(EventLogParams.ErrorType.ESHOP_DETAIL).stackTrace(e), e
                        )
                    }

                    // Keeps the view model's current image in step with what the adapter is about
                    // to show. Because of this, a later state does not jump the gallery back.
                    viewModel.acceptIntent(ProductDetailAction.OnImageChanged(it))

                    // Gives the gallery about 50 ms to show the emitted image before the postponed
                    // transition starts. The activity? call that follows skips the restart when
                    // the fragment is already detached.
                    delay(IMAGE_TRANSITION_DELAY)
                    activity?.startPostponedEnterTransition()
                }
            }
        }
    }

    /**
     * Only PRODUCT_PARAMS_REQUEST_CODE is handled here. Other request codes, and an OK result for
     * this one, reach the view model through the event delegate streams set up in onCreateView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PRODUCT_PARAMS_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            activity?.onBackPressed()
        }
    }

    /**
     * The exit callback is registered on the host activity at attach time. This way it is in place
     * before any transition to the gallery starts.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { activity -> ActivityCompat.setExitSharedElementCallback(activity, sharedElementCallback) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        adapter = ProductDetailAdapter2(lastShownImageFlow.asSharedFlow())
        val view = inflater.inflate(R.layout.product_detail_fragment, container, false)

        initToolbar(view)

        val marginPx = resources.getDimensionPixelSize(R.dimen.grid_margin)
        val spacingPx = resources.getDimensionPixelSize(R.dimen.grid_spacing)
        // Columns are the screen width minus both outer margins, divided by the spacing, rounded
        // down. For example, a 1080 px width, a 16 px margin and a 200 px spacing give (1080 - 32)
        // / 200 = 5. A zero spacing would throw ArithmeticException, and a result below 1 is
        // rejected by GridLayoutManager.
        val spanCount = (configurationProvider.configuration().width.px - marginPx * 2) / spacingPx

        recyclerView = view.findViewById<DelayedSavedStateRecyclerView>(R.id.recycler_view).apply {
            // Pairs with notifyPendingState in startRendering, which runs once on the first view
            // state. Between the two calls the recycler's saved state is held back.
            waitForPendingState()

            layoutManager = GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The adapter's view type is used as an index into ViewType.values(), so view
                    // types must equal the enum ordinals. ALTERNATIVE items take one span and sit
                    // spanCount to a row, and every other type fills the whole row.
                    override fun getSpanSize(position: Int) =
                        when (ProductDetailItem.ViewType.values()[this@ProductDetailFragment.adapter.getItemViewType(position)]) {
                            ProductDetailItem.ViewType.ALTERNATIVE -> 1
                            else -> spanCount
                        }
                }
            }
            addItemDecoration(
                marginItemDecoration(this@ProductDetailFragment.adapter) { outRect, viewType, _ ->
                    val margin = if (viewType == ProductDetailItem.ViewType.ALTERNATIVE.ordinal) marginPx / spanCount else marginPx
                    outRect.left = margin
                    outRect.right = margin
                }
            )
            // The adapter is attached last, once the layout manager and decoration are ready.
            adapter = this@ProductDetailFragment.adapter
        }

        goToLibraryBtn = view.findViewById(R.id.go_to_library_btn)

        // Each buy panel view is looked up once here. The buy section collector in startRendering
        // then only switches their visibility and text.
        buyPanelVG = view.findViewById(R.id.buy_panel_vg)
        buyButtonsLL = view.findViewById(R.id.buy_buttons_ll)
        buyBtn = view.findViewById(R.id.buy_btn)
        buyFastOrderBtn = view.findViewById(R.id.buy_fast_order_btn)
        showAlternativesBtn = view.findViewById(R.id.show_alternatives_btn)
        watchAvailabilityBtn = view.findViewById(R.id.watch_availability_btn)
        remindBtn = view.findViewById(R.id.remind_btn)
        goToLibraryLL = view.findViewById(R.id.go_to_library_ll)
        priceTV = view.findViewById(R.id.buy_price_tv)
        cPriceOSTV = view.findViewById(R.id.buy_cprice_ostv)
        buyContentLL = view.findViewById(R.id.buy_content_ll)
        buySkeletonFL = view.findViewById(R.id.buy_skeleton_vg)

        // Every ActivityResult event feeds all four actions. Params and size results drop events
        // with null data. The amount result keeps only RESULT_OK of BUY_REQUEST_CODE, and its data may be null. A
        // result carrying a "Form" (the variants screen's pick) becomes OnVariantPicked.
        viewModel.acceptIntents(
            scopeViewCreated,
            FormParamsFlow(eventsDelegate.events.filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()),
            eventsDelegate.events
                .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
                .mapNotNull { it.data }
                .map { ProductDetailAction.OnParamsResult(it, requireContext()) },
            eventsDelegate.events
                .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
                .filter { it.requestCode == BUY_REQUEST_CODE && it.resultCode == Activity.RESULT_OK }
                .map { ProductDetailAction.OnAmountResult(it.data) },
            eventsDelegate.events
                .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
                .mapNotNull { it.data }
                .map { ProductDetailAction.OnSizeResult(it) }
        )

        (activity?.supportFragmentManager?.findFragmentByTag(DO_NOT_ASK_AGAIN_DIALOG_TAG) as? ConfirmDialogFragment)
            ?.setListener(doNotAskAgainListener)

        // The activity result streams and the dialog listener set above are tied to
        // scopeViewCreated, so they follow the view's lifetime rather than the started state.
        return view
    }

    /**
     * The player is released on every pause. After a pause, playback depends on the view model
     * sending mediaPlayerData again through setState.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayerHelper.release()
    }

    /**
     * Sends the helper's current playback position to the view model as
     * OnAudiobookPreviewProgressSaved. The view model keeps it, so the preview position outlives
     * the saved instance.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.acceptIntents(scopeStarted, flowOf(ProductDetailAction.OnAudiobookPreviewProgressSaved(mediaPlayerHelper.getCurrentPosition())))
    }

    /**
     * Runs on every start, so the arguments are decoded again and a fresh OnViewInitialized goes
     * to the view model each time. Together with it, every click stream below is subscribed in
     * scopeStarted.
     */
    override fun onStart() {
        super.onStart()

        // decodeFromBundle rebuilds the params written by newInstance. A missing key, or arguments
        // that are null, makes requireNotNull throw IllegalArgumentException.
        val productDetailParams: ProductDetailParams = requireNotNull(
            arguments
                ?.getBundle(ARG_PRODUCT_DETAIL_PARAMS)
                ?.let { bundle ->
                    BundleDecoderConfig(BundleSerializers).decodeFromBundle(
                        bundle,
                        ProductDetailParams::class,
                        0
                    )
                }
        )
        // Null when the route carried no continuation. It is passed on to OnViewInitialized as is.
        val navCommandContinue = arguments
            ?.getParcelable<ProductDetailDestination>(ARG_PRODUCT_DETAIL_NAV_COMMAND_CONTINUE)

        // Hands the view model one initial action and many flows in a single call. The adapter
        // delegate clicks become their matching actions, and the buy buttons send BUY_REQUEST_CODE
        // so the confirmation result comes back through onCreateView's OnAmountResult stream. The
        // quantity amount click goes through ConfirmLabelFlow to get its label.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                ProductDetailAction.OnViewInitialized(
                    productDetailParams,
                    navCommandContinue,
                    canShowThreeDimensionalModel(),
                    showThreeDimensionalModelTooltip(),
                    isThreeDimensionalModelEnabled()
                )
            ),
            // Actions
            adapter.errorDelegate.onReloadClick.map { ProductDetailAction.Refresh },
            adapter.betterDeviceBannerDelegate.getClick().map { ProductDetailAction.BetterDeviceBannerEvent },
            adapter.descriptionPerexDelegate.descriptionToggleClick.map { ProductDetailAction.OnDescriptionPerexToggleClick },
            adapter.descriptionToggleDelegate.descriptionToggleClick.map { ProductDetailAction.OnDescriptionToggleBtnClick },
            adapter.additionalBuyDelegate.cashbackClick.map { ProductDetailAction.OnCashbackClicked(it) },
            adapter.additionalBuyDelegate.alzaNeoClick.map { ProductDetailAction.OnAlzaNeoClicked(it) },
            adapter.additionalBuyDelegate.delayedPaymentClick.map { ProductDetailAction.OnDelayedPaymentClicked(it) },
            adapter.additionalBuyDelegate.buybackClick.map { ProductDetailAction.OnAppActionInvoked(it) },
            adapter.paramDelegate.urlClick.map { ProductDetailAction.OnUrlClicked(it) },
            adapter.paramsSimpleDelegate.paramClick.map { ProductDetailAction.OnParamsSimpleAllClick },
            adapter.partnerVoucherHeaderDelegate.appAction.map { ProductDetailAction.OnAppActionInvoked(it) },
            adapter.partnerVoucherInfoDelegate.navigateClick.map { ProductDetailAction.OnNavCommandInvoked(it) },
            adapter.promoDelegate.promoClick.map { ProductDetailAction.OnPromoClicked(it) },
            adapter.videoDelegate.videoClick.map { ProductDetailAction.OnVideoClicked(it) },
            adapter.seoCategoriesDelegate.categoryClick.map { ProductDetailAction.OnSeoCategoryClicked(it) },
            adapter.accessoriesFooterDelegate.buttonClick.map { ProductDetailAction.OnGoToAlternativesClick },
            adapter.accessoriesPromoDelegate.productClick.map { ProductDetailAction.OnProductAccessoryPromoClicked(it) },
            adapter.accessoriesPromoDelegate.buyClick.map { ProductDetailAction.OnBuyAccessoryPromoClicked(it) },
            adapter.accessoriesPromoDelegate.decreaseClick.map { ProductDetailAction.OnDecreaseAccessoryPromoClicked(it) },
            adapter.accessoriesPromoDelegate.increaseClick.map { ProductDetailAction.OnIncreaseAccessoryPromoClicked(it) },
            adapter.accessoriesPromoDelegate.favouriteClick.map { ProductDetailAction.OnFavouriteListItemClicked(it) },
            adapter.peltaVioFooterDelegate.buttonClick.map { ProductDetailAction.OnGoToAlternativesClick },
            adapter.peltaVioDelegate.productClick.map { ProductDetailAction.OnPeltaVioClicked(it) },
            adapter.peltaVioDelegate.buyClick.map { ProductDetailAction.OnBuyHistoryMagazineClicked(it) },
            adapter.peltaVioDelegate.decreaseClick.map { ProductDetailAction.OnDecreaseHistoryMagazineClicked(it) },
            adapter.peltaVioDelegate.increaseClick.map { ProductDetailAction.OnIncreaseHistoryMagazineClicked(it) },
            adapter.peltaVioDelegate.favouriteClick.map { ProductDetailAction.OnFavouriteListItemClicked(it) },
            adapter.threeDimensionalModelDelegate.buttonClick.map { ProductDetailAction.OnShowArModelClicked(it) },
            adapter.threeDimensionalModelWithTooltipDelegate.buttonClick.map { ProductDetailAction.OnShowArModelClicked(it) },
            adapter.actionsDelegate.onWatchdogClick.map { ProductDetailAction.OnWatchdogClick },
            adapter.actionsDelegate.onFavouritesClick.map { ProductDetailAction.OnFavouritesClick },
            adapter.actionsDelegate.onShareClick.map { ProductDetailAction.OnShareClick },
            adapter.actionsDelegate.onCompareClick.map { ProductDetailAction.OnCompareClick(it) },
            adapter.christmasActionsDelegate.onAddToWishListClick.map { ProductDetailAction.OnAddToWishListClick },
            adapter.christmasActionsDelegate.onRemoveFromWishListClick.map { ProductDetailAction.OnRemoveFromChristmasListClicked(it) },
            adapter.christmasActionsDelegate.onAddToGiftListClick.map { ProductDetailAction.OnAddToGiftListClick },
            adapter.christmasActionsDelegate.onRemoveFromGiftListClick.map { ProductDetailAction.OnRemoveFromChristmasListClicked(it) },
            adapter.footerDelegate.urlClick.map { ProductDetailAction.OnUrlClicked(it) },
            adapter.reviewSummaryDelegate.reviewsClick.map { ProductDetailAction.OnReviewsClick },
            adapter.reviewInfoDelegate.reviewsClick.map { ProductDetailAction.OnReviewInfoReviewsClick },
            adapter.reviewInfoDelegate.complaintTooltipClick.map { ProductDetailAction.OnComplaintTooltipClick(it) },
            adapter.reviewInfoDelegate.recommendTooltipClick.map { ProductDetailAction.OnRecommendTooltipClick(it) },
            adapter.reviewSummaryDelegate.writeReviewClick.map { ProductDetailAction.OnWriteReviewClick },
            adapter.discussionsDelegate.discussionClick.map { ProductDetailAction.OnDiscussionsClick },
            adapter.discussionsDelegate.writePostClick.map { ProductDetailAction.OnWritePostClick },
            adapter.advertisementDelegate.getAdvertisementClick().map { ProductDetailAction.OnAdvertisementClicked(it) },
            adapter.variantsDelegate.onVariantClick.map { ProductDetailAction.OnProductVariantClicked(it) },
            adapter.variantParamsDelegate.onVariantClick.map { ProductDetailAction.OnProductVariantParamClicked(it.first, it.second) },
            adapter.availabilityAndPricesDelegate.availabilityInfoClick.map { ProductDetailAction.OnAvailabilityInfoClick },
            adapter.availabilityAndPricesDelegate.priceInfoClick.map { ProductDetailAction.OnPriceInfoClick },
            adapter.availabilityAndPricesDelegate.priceGuaranteeClick.map { ProductDetailAction.OnPriceGuaranteeClick(it) },
            adapter.serviceDelegate.serviceClick.map { ProductDetailAction.OnServiceClicked(it) },
            adapter.serviceDelegate.infoClick.map { ProductDetailAction.OnServiceInfoClicked(it) },
            adapter.galleryDelegate.imageClick.map { ProductDetailAction.OnImageClicked(it) },
            adapter.galleryDelegate.imageChange.map { ProductDetailAction.OnImageChanged(it) },
            adapter.galleryDelegate.stickerClick.map { ProductDetailAction.OnStickerClicked(it) },
            adapter.sectionListDelegate.sectionClick.map { ProductDetailAction.OnSectionClicked(it) },
            adapter.previewDelegate.previewEbookClick.map { ProductDetailAction.OnPreviewEbookClick },
            adapter.previewDelegate.previewAudiobookClick.map { ProductDetailAction.OnPreviewAudiobookClick },
            adapter.subscriptionDelegate.subscriptionClick.map { ProductDetailAction.OnSubscriptionClicked(it) },
            adapter.productWithAmountDelegate.productClick.map { ProductDetailAction.OnProductClicked(it) },
            adapter.productWithAmountDelegate.addProductToCart.map { ProductDetailAction.OnBuyProductClicked(it.product) },
            adapter.productWithAmountDelegate.decreaseButtonClick.map { ProductDetailAction.OnDecreaseProductClicked(it) },
            adapter.productWithAmountDelegate.increaseButtonClick.map { ProductDetailAction.OnIncreaseProductClicked(it) },
            adapter.productWithAmountDelegate.favouriteClick.map { ProductDetailAction.OnFavouriteProductClicked(it) },
            adapter.quantityDiscountDelegate.discountClick.map { ProductDetailAction.OnDiscountClicked(it) },
            adapter.quantityDiscountDelegate.incClick.map { ProductDetailAction.OnQuantityIncreaseClick },
            adapter.quantityDiscountDelegate.decClick.map { ProductDetailAction.OnQuantityDecreaseClick },
            adapter.variantsButtonDelegate.variantsClick.map { ProductDetailAction.OnAppActionInvoked(it) },
            ConfirmLabelFlow(adapter.quantityDiscountDelegate.amountClick),
            merge(
                adapter.accessoriesDelegate.titleClick,
                adapter.accessoriesDelegate.thumbnailClick,
            ).map { ProductDetailAction.OnAccessoriesGroupTitleClick(it) },
            adapter.accessoriesDelegate.productClick.map { ProductDetailAction.OnProductAccessoryClicked(it) },
            adapter.accessoriesDelegate.buyClick.map { ProductDetailAction.OnBuyAccessoryClicked(it) },
            adapter.accessoriesDelegate.decreaseClick.map { ProductDetailAction.OnDecreaseAccessoryClicked(it) },
            adapter.accessoriesDelegate.increaseClick.map { ProductDetailAction.OnIncreaseAccessoryClicked(it) },
            adapter.accessoriesDelegate.favouriteClick.map { ProductDetailAction.OnAccessoriesFavouriteClick(it) },
            adapter.accessoriesDelegate.expandClick.map { ProductDetailAction.OnExpandAccessoriesGroupClicked(it) },
            adapter.legalInfoDelegate.onNavigationClick.map { ProductDetailAction.OnNavigationReferenceInvoked(it) },
            adapter.feedbackDelegate.callClick.map { ProductDetailAction.OnFeedbackCallClicked(it) },
            adapter.feedbackDelegate.emailClick.map { ProductDetailAction.OnFeedbackEmailClicked(it) },
            buyBtn
                .clicks()
                .map { ProductDetailAction.OnBuyClicked(productDetailParams, BUY_REQUEST_CODE) },
            buyFastOrderBtn
                .clicks()
                .map { ProductDetailAction.OnBuyFastOrderClicked(productDetailParams, BUY_REQUEST_CODE) },
            showAlternativesBtn
                .clicks()
                .map { ProductDetailAction.OnGoToAlternativesClick },
            watchAvailabilityBtn
                .clicks()
                .map { ProductDetailAction.OnWatchAvailabilityClick },
            remindBtn
                .clicks()
                .map { ProductDetailAction.OnRemindClick },
            goToLibraryBtn
                .clicks()
                .map { ProductDetailAction.OnGoToLibraryClick },
            mediaPlayerHelper.getPreviewLoaded().map { ProductDetailAction.OnAudiobookPreviewLoaded }
        )
    }

    /**
     * Adds this screen's delegates to the base set. These are the activity result event source, a
     * progress dialog tied to the view model, chat, a toolbar titled from product_detail_title,
     * and a recycler animation postponer. The postponer's lambda reads recyclerView only when
     * called, after onCreateView has assigned it.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?) = super.prepareDelegates(savedInstanceState).plusAll(
        eventsDelegate,
        MviProgressDialogDelegate(this, viewModel),
        ChatFragmentDelegate(this, ProductDetailAction.ChatAction),
        BaseToolbarDelegate(this, AndroidStringResource.fromInt(R.string.product_detail_title)),
        RecyclerAnimationPostponeFragmentDelegate(this) { recyclerView }
    )

    /**
     * Each concern collects its own slice of viewModel.state, most of them behind
     * distinctUntilChanged so unchanged slices do not rebind views. Navigation, toasts, dialogs
     * and scrolling are one-shot outputs, and the rest mirror the current state.
     */
    override fun startRendering(scope: CoroutineScope) {

        // The full content state goes to the adapter together with the current large screen flag.
        // The buy panel skeleton and the breadcrumb skeleton are updated in the same step.
        viewModel.state
            .map { it.contentState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scopeStarted) {
                adapter.submitState(it, configurationProvider.configuration().isLargeScreen)

                // Loading shows the shimmering buy skeleton and hides the real buy content. Any
                // other result does the opposite.
                val isLoading = it is DataResult.Loading
                buySkeletonFL.visibility = if (isLoading) View.VISIBLE else View.GONE
                buySkeletonFL.isShimmering = isLoading
                buyContentLL.visibility = if (isLoading) View.GONE else View.VISIBLE

                // The breadcrumb skeleton stays visible while loading or when the result is Empty,
                // and is hidden otherwise. For example, an Error hides it, and so does a Success
                // without breadcrumbs.
                breadcrumbsSkeleton.visibility = if (!isLoading && it !is DataResult.Empty) View.GONE else View.VISIBLE
            }

        // Runs the command on the activity for every state that carries a navCommand. There is no
        // distinctUntilChanged here, so repeats are left to the view model's state.
        viewModel.state
            .mapNotNull { it.navCommand }
            .collectInScope(scope) { command -> command.execute(requireActivity()) }

        // States whose toastMsg gives no event through asEvent are dropped. Otherwise the resource
        // is resolved against the activity and shown.
        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) { message -> toast(message.resolve(requireActivity())) }

        // The dialog opens only for a true event. A false event is consumed without showing
        // anything.
        viewModel.state
            .mapNotNull { it.magazineBuyInfoDialog.asEvent }
            .collectInScope(scope) { shouldShow ->
                if (shouldShow) {
                    showMagazineInfoDialog()
                }
            }

        // Pipeline: ScrollToEventFlow picks each state's pending ScrollType. ScrollPositionFlow
        // then turns it into the adapter's matching position, and requests that arrive while the
        // fragment has no view are dropped before snapping.
        ScrollPositionFlow(ScrollToEventFlow(viewModel.state))
            .filter { view != null }
            .collectInScope(scope) { recyclerView.smoothSnapToPosition(it.position) }

        // On an Error content state, the buy panel and the breadcrumb skeleton are hidden. The buy
        // section collector only reacts to states with data, so the panel stays hidden until data
        // arrives.
        viewModel.state
            .map { it.contentState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .filter { it is DataResult.Error }
            .collectInScope(scope) {
                buyPanelVG.visibility = View.GONE
                breadcrumbsSkeleton.visibility = View.GONE
            }

        // States without data are skipped by mapNotNull. Every visibility flag in the section maps
        // to VISIBLE or GONE, and each distinct section redraws the whole panel.
        viewModel.state
            .mapNotNull { it.contentState.getData()?.productBuySection }
            .distinctUntilChanged()
            .collectInScope(scope) { section ->
                    buyPanelVG.visibility = if (section.panelVisible) View.VISIBLE else View.GONE

                    buyButtonsLL.visibility = if (section.buyPanelVisible) View.VISIBLE else View.GONE

                    // Clickability is set, not enabled, so the button looks the same whether or
                    // not it takes clicks. Its color and label still come from the section.
                    buyBtn.isClickable = section.buyBtnEnabled
                    buyBtn.visibility = if (section.buyBtnVisible) View.VISIBLE else View.GONE
                    buyBtn.setTextColor(ContextCompat.getColor(buyBtn.context, section.buyBtnTextColorResId))
                    buyBtn.setText(section.buyBtnText.resolve(buyBtn.context))

                    buyFastOrderBtn.visibility = if (section.buyBtnFastOrderVisible) View.VISIBLE else View.GONE

                    showAlternativesBtn.visibility = if (section.showAlternativesBtnVisible) View.VISIBLE else View.GONE

                    watchAvailabilityBtn.visibility = if (section.watchAvailabilityBtnVisible) View.VISIBLE else View.GONE
                    remindBtn.visibility = if (section.remindBtnVisible) View.VISIBLE else View.GONE
                    goToLibraryLL.visibility = if (section.goToLibraryVisible) View.VISIBLE else View.GONE

                    // The regular and crossed-out prices are applied through
                    // setTextWithVisibility.
                    priceTV.setTextWithVisibility(section.price)
                    cPriceOSTV.setTextWithVisibility(section.cprice)
            }

        // Each distinct breadcrumb list is passed to addBreadcrumbs, and the breadcrumb skeleton
        // is then hidden.
        viewModel.state
            .mapNotNull { it.contentState.getData()?.product?.breadcrumbs }
            .distinctUntilChanged()
            .collectInScope(scope) {
                breadcrumbsNavigation.addBreadcrumbs(it)
                breadcrumbsSkeleton.visibility = View.GONE
            }

        // Forwarded on every state that has media player data, without distinctUntilChanged. This
        // also refills the helper after onPause released it.
        viewModel.state
            .mapNotNull { it.contentState.getData()?.productPreview?.mediaPlayerData }
            .collectInScope(scope) { mediaPlayerHelper.setState(it) }

        // Releases the saved state held back by waitForPendingState in onCreateView.
        viewModel.state
            .take(1) // Notify only once, on the first state
            .collectInScope(scope) { recyclerView.notifyPendingState() }

        // The log data's product id follows the loaded product. It becomes null while no data is
        // present.
        viewModel.state
            .map { it.contentState.getData()?.product?.product?.id }
            .distinctUntilChanged()
            .collectInScope(scope) { logDataDelegate.logData.productId = it }

        // Description navigation clicks run their command straight on the activity, without going
        // through the view model.
        adapter.descriptionDelegate.navigationClick.collectInScope(scope) {
            it.navCommand.execute(requireActivity())
        }
    }

    /**
     * getPackageInfo throws when the package is not installed. Any exception is read as false, so
     * OnViewInitialized reports that AR cannot be shown.
     */
    private fun canShowThreeDimensionalModel() = try {
        requireContext().packageManager.getPackageInfo(ARCORE_PACKAGE, 0)
        true
    } catch (exception: Exception) {
        false
    }

    /**
     * Adds two children to the app bar container, both as tall as the action bar: first the
     * skeleton, then the breadcrumb strip. Breadcrumb clicks go straight to the view model as
     * OnBreadcrumbClicked.
     */
    private fun initToolbar(view: View) {
        appbarContainer = view.findViewById(R.id.appbar_container)
        breadcrumbsNavigation = ScrollingBreadcrumbsNavigation(appbarContainer.context).apply {
            listener = object : BreadcrumbsNavigation.OnBreadcrumbClickListener {
                override fun onBreadcrumbClicked(breadcrumb: Breadcrumb) {
                    viewModel.acceptIntent(ProductDetailAction.OnBreadcrumbClicked(breadcrumb))
                }
            }
        }

        // Reads the actionBarSize attribute from the container's theme, falling back to
        // WRAP_CONTENT when it is missing. The TypedArray is recycled before its value is
        // returned.
        val actionBarSize = appbarContainer.context.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize)).run {
            val size = getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            recycle()
            size
        }
        breadcrumbsSkeleton = LayoutInflater.from(appbarContainer.context).inflate(
            R.layout.breadcrumbs_skeleton, appbarContainer, false
        ).also {
            appbarContainer.addView(it, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, actionBarSize
            ))
        }
        appbarContainer.addView(breadcrumbsNavigation, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, actionBarSize
        ))

        // Makes the visibility changes of the skeleton and breadcrumbs animate instead of
        // switching at once.
        appbarContainer.layoutTransition = LayoutTransition()
    }

    private fun isThreeDimensionalModelEnabled(): Boolean {
        return detailConfig.isThreeDimensionalModelEnabled
    }

    /**
     * Does nothing without an activity. The dialog is shown with DO_NOT_ASK_AGAIN_DIALOG_TAG, and
     * the same listener is set again in onCreateView when the fragment manager brings the dialog
     * back.
     */
    private fun showMagazineInfoDialog() {
        activity?.let { activity ->
            ConfirmDialogFragment.newInstance(
                null,
                AndroidStringResource.fromInt(R.string.magazine_info_message).resolve(requireContext()),
                AndroidStringResource.fromInt(R.string.do_not_ask_again).resolve(requireContext()),
                listener = doNotAskAgainListener
            ).also { dialog ->
                dialog.show(activity.supportFragmentManager, DO_NOT_ASK_AGAIN_DIALOG_TAG)
            }
        }
    }

    /**
     * Read on each onStart when building OnViewInitialized.
     */
    private fun showThreeDimensionalModelTooltip() = remoteConfig.getBoolean(THREE_DIMENSIONAL_MODEL_TOOLTIP_ENABLED)

    /**
     * OK sends the state of the do not ask again checkbox to the view model and dismisses the
     * dialog. Cancel sends nothing.
     */
    private val doNotAskAgainListener = object : ConfirmDialogFragment.Listener {
        override fun onOkClicked(doNotAskAgain: Boolean, dialog: Dialog) {
            viewModel.acceptIntents(scopeStarted, flowOf(ProductDetailAction.OnMagazineInfoDialogOkClicked(doNotAskAgain)))
            dialog.dismiss()
        }

        override fun onCancelClicked(doNotAskAgain: Boolean) = Unit
    }

    /**
     * A Parcelable fragment factory used as a navigation route. It keeps the params and optional
     * continuation, and builds the fragment through the private companion newInstance.
     */
    class ProductDetailRoute(
        private val params: ProductDetailParams,
        private val navCommandContinue: ProductDetailDestination? = null,
    ) : FragmentContentFactory<ProductDetailFragment>(), Parcelable {

        /**
         * Reads the values in the order writeToParcel writes them: first the serialized params,
         * then the continuation Parcelable. Changing one side without the other corrupts the
         * route.
         */
        constructor(parcel: Parcel) : this(
            ParcelDecoder(
                BundleSerializers.serializersModule,
                ParcelStream(parcel)
            ).decodeSerializableValue(
                BundleSerializers.serializersModule.serializer<ProductDetailParams>()
            ),
            parcel.readParcelable(ProductDetailDestination::class.java.classLoader)
        )

        /**
         * Each call builds a new fragment with the stored arguments encoded into its Bundle.
         */
        override fun newInstance(): ProductDetailFragment = ProductDetailFragment.newInstance(params, navCommandContinue)

        /**
         * The params are written through kotlinx serialization with BundleSerializers' module, not
         * as a Parcelable. This is why ProductDetailParams needs a serializer in that module.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(
                BundleSerializers.serializersModule, ParcelStream(parcel)
            ).encodeSerializableValue(BundleSerializers.serializersModule.serializer<ProductDetailParams>(), params)
            // A null continuation is written as null, and the parcel constructor reads it back as
            // null.
            parcel.writeParcelable(navCommandContinue, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductDetailRoute> {
                override fun createFromParcel(parcel: Parcel): ProductDetailRoute = ProductDetailRoute(parcel)

                override fun newArray(size: Int): Array<ProductDetailRoute?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Maps every received app action to [AppActionReceived].
     */
    inner class ActionEventFlow(val upstream: Flow<AppAction>) : Flow<AppActionReceived> {
        override suspend fun collect(collector: FlowCollector<AppActionReceived>) {
            upstream.collect(ActionEventCollector(collector))
        }
    }

    /**
     * Emits the pending scroll event of each view state, skipping states without one.
     */
    inner class ScrollToEventFlow(val upstream: Flow<ProductDetailViewState>) : Flow<ScrollType> {
        /**
         * Used in startRendering as the first stage of the scroll pipeline. Each collect wraps the
         * downstream collector and collects upstream through it.
         */
        override suspend fun collect(collector: FlowCollector<ScrollType>) {
            upstream.collect(ScrollToEventCollector(collector))
        }
    }

    /**
     * Passes only successful activity results of request code 4.
     */
    inner class ActivityResultFlow(val upstream: Flow<Event.OnActivityResult>) : Flow<Event.OnActivityResult> {
        override suspend fun collect(collector: FlowCollector<Event.OnActivityResult>) {
            upstream.collect(ActivityResultCollector(collector))
        }
    }

    /**
     * Maps each clicked product list item to [OnBuyHistoryMagazineClicked].
     */
    inner class ProductListItemFlow(val upstream: Flow<ProductDetailProductListItem>) : Flow<OnBuyHistoryMagazineClicked> {
        override suspend fun collect(collector: FlowCollector<OnBuyHistoryMagazineClicked>) {
            upstream.collect(ProductListItemCollector(collector))
        }
    }

    /**
     * Maps each clicked variant parameter with its group to [OnProductVariantParamClicked].
     */
    inner class VariantParamFlow(
        val upstream: Flow<Pair<ProductDetailVariantParamGroup, ProductDetailVariantParam>>
    ) : Flow<OnProductVariantParamClicked> {
        override suspend fun collect(collector: FlowCollector<OnProductVariantParamClicked>) {
            upstream.collect(VariantParamCollector(collector))
        }
    }

    /**
     * Maps each signal to [OnAmountClicked] labelled with the confirm text.
     */
    inner class ConfirmLabelFlow(val upstream: Flow<Unit>) : Flow<OnAmountClicked> {
        override suspend fun collect(collector: FlowCollector<OnAmountClicked>) {
            upstream.collect(ConfirmLabelCollector(collector))
        }
    }

    /**
     * Resolves each scroll type to the first matching adapter position, skipping unresolved ones.
     */
    inner class ScrollPositionFlow(val upstream: Flow<ScrollType>) : Flow<ScrollRequest> {
        /**
         * The second stage of the scroll pipeline. Positions are looked up in the adapter at emit
         * time, so they reflect the list as last submitted.
         */
        override suspend fun collect(collector: FlowCollector<ScrollRequest>) {
            upstream.collect(ScrollPositionCollector(collector))
        }
    }

    /**
     * Each value is cast to ProductDetailViewState, so any other type throws ClassCastException.
     * States whose scrollTo gives no event through asEvent emit nothing.
     */
    private inner class ScrollToEventCollector<T>(val collector: FlowCollector<ScrollType>) : FlowCollector<T> {
        override suspend fun emit(viewState: T) {
            (viewState as ProductDetailViewState).scrollTo.asEvent?.let {
                collector.emit(it)
            }
        }
    }

    private inner class ActionEventCollector<T>(val collector: FlowCollector<AppActionReceived>) : FlowCollector<T> {
        override suspend fun emit(appAction: T) {
            collector.emit(AppActionReceived)
        }
    }

    private inner class ActivityResultCollector<T>(val collector: FlowCollector<Event.OnActivityResult>) : FlowCollector<T> {
        override suspend fun emit(event: T) {
            (event as Event.OnActivityResult).let {
                if (it.requestCode == BUY_REQUEST_CODE && it.resultCode == Activity.RESULT_OK) {
                    this@ActivityResultCollector.collector.emit(it)
                }
            }
        }
    }

    /**
     * Picks the first entry in adapter.scrollToPositions with the same type and a non-negative
     * position. For example, entries (REVIEWS, -1) and (REVIEWS, 12) give 12. When the list is
     * null or nothing matches, nothing is emitted.
     */
    private inner class ScrollPositionCollector<T>(val collector: FlowCollector<ScrollRequest>) : FlowCollector<T> {
        override suspend fun emit(scrollType: T) {
            (scrollType as ScrollType).let { type ->
                adapter.scrollToPositions?.firstOrNull { it.type == type && it.position >= 0 }?.let {
                    collector.emit(it)
                }
            }
        }
    }

    private inner class VariantParamCollector<T>(val collector: FlowCollector<OnProductVariantParamClicked>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as Pair<*, *>).let {
                collector.emit(
                    OnProductVariantParamClicked(
                        it.first as ProductDetailVariantParamGroup,
                        it.second as ProductDetailVariantParam
                    )
                )
            }
        }
    }

    private inner class ProductListItemCollector<T>(val collector: FlowCollector<OnBuyHistoryMagazineClicked>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as ProductDetailProductListItem).let {
                collector.emit(OnBuyHistoryMagazineClicked(it))
            }
        }
    }

    /**
     * The upstream value is ignored. Each signal emits OnAmountClicked with the confirm label and
     * 3, and getString throws IllegalStateException if the fragment is not attached when the
     * signal arrives.
     */
    private inner class ConfirmLabelCollector<T>(val collector: FlowCollector<OnAmountClicked>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(OnAmountClicked(getString(AppStringIds.labelConfirm), 3))
        }
    }
}
