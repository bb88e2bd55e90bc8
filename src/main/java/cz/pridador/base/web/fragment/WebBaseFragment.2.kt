/*
 * Hosts a WebView in a fragment and runs it through an MVI view model. Close clicks, web client
 * events, JavaScript callbacks, connectivity changes, the initial params, back presses and menu
 * reload clicks are all passed to WebViewModel.acceptIntents. startRendering then collects slices
 * of the view model state to drive progress, error, menu, instance retention, navigation, toasts
 * and URL loads. The lifecycle order matters: onCreate reads the WebParams and registers back
 * handling, and onCreateView inflates and binds the views. onActivityCreated builds the
 * WebViewController and wires the navigation bar, toolbar and scrolling, and onStart submits the
 * intents. Navigation requested by the web client goes through navigationEvents and is merged with
 * the navigation command held in state.
 */
package cz.pridador.base.web.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.ktx.appContext
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.ktx.finishWithoutAnimation
import cz.pridador.base.utils.ktx.flowInterval
import cz.pridador.base.utils.ktx.mergeWith
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.web.R
import cz.pridador.base.web.compose.WebViewNavigationBarContent
import cz.pridador.base.web.di.WebComponent
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.model.data.UrlPost
import cz.pridador.base.web.model.data.WebClientEvent
import cz.pridador.base.web.model.data.WebParamsWrapper
import cz.pridador.base.web.util.BaseWebViewClient
import cz.pridador.base.web.util.ConnectivityActionReceiver
import cz.pridador.base.web.util.ExternalBrowserOpener
import cz.pridador.base.web.util.JavaScriptHandler
import cz.pridador.base.web.util.WebViewController
import cz.pridador.base.web.view.DetectScrollWebView
import cz.pridador.base.web.viewmodel.WebEvent
import cz.pridador.base.web.viewmodel.WebViewModel
import cz.pridador.base.widget.state.PlaceHolderView
import app.debug2.DebugSettingsStore
import coroutines.dispatchers.DispatchersProvider
import app.logging.api.EventLogger
import user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * Fragment to display web page.
 */
open class WebBaseFragment : MviFragment() {

    companion object Companion {

        /**
         * Creates fragment with params.
         */
        fun newInstance(params: WebParams?) = WebBaseFragment().apply {
            this.arguments = Bundle().apply {
                // The key must match the one onCreate reads. With null params a null parcelable is
                // stored, so onCreate logs an error and finishes the activity.
                putParcelable("WebParamsWrapper", params?.let { WebParamsWrapper(it) })
            }
        }
    }

    /**
     * Assigned in onCreateView before initView runs. initView and onActivityCreated look up
     * children in this view, so they must run after inflation.
     */
    private lateinit var fragmentView: View

    @Inject
    protected lateinit var userCommonRepository: UserRepository<*, *>

    @Inject
    protected lateinit var eventLogHelper: EventLogger

    @Inject
    protected lateinit var debugRepository: DebugSettingsStore

    /**
     * Built on first access with the factory, so inject() must have run before viewModel is read.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(WebViewModel::class.java)
    }

    override val viewModel by viewModelLazy

    private var webParams: WebParams? = null

    /**
     * Set only in createWebView during onActivityCreated. Anything that reads it earlier, such as
     * a back press or startRendering, fails with an uninitialized lateinit error.
     */
    internal lateinit var webViewManager: WebViewController

    /**
     * Lazy because requireContext() only works once the fragment is attached. Subclasses may
     * override webClient, which changes which client the controller and the intents use.
     */
    private val webClientLazy = lazy {
        BaseWebViewClient(openLinkInNewTab(), requireContext(), navigationCallback)
    }

    open val webClient: BaseWebViewClient by webClientLazy

    private val javaScriptHandlerLazy = lazy { JavaScriptHandler() }

    private val javaScriptHandler: JavaScriptHandler by javaScriptHandlerLazy

    /**
     * Both are created in onCreateView, registered in onResume and unregistered in onPause, so
     * registration is always paired within one resumed period.
     */
    private lateinit var connectivityFilter: IntentFilter
    private lateinit var connectivityReceiver: ConnectivityActionReceiver

    // for rotation progress
    internal var rotateClockwiseAnim: Animation? = null
    private lateinit var errorView: PlaceHolderView
    /**
     * Inflated once by startProgress and then reused as the refresh item's action view.
     */
    internal var refreshView: ImageView? = null
    private lateinit var horizontalProgressView: View
    private lateinit var progressFSView: View
    private var navView: ComposeView? = null
    /**
     * Kept from onCreateOptionsMenu. startProgress does nothing while it is still null.
     */
    private var menu: Menu? = null
    internal var refreshMenuItem: MenuItem? = null
    private lateinit var closeBtn: ImageButton
    lateinit var closeView: View

    override fun inject() {
        // The application context must implement WebComponent.Factory, otherwise this cast throws
        // before any injected field is set.
        val factory = appContext as WebComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    protected open fun createWebView(view: View, savedInstanceState: Bundle?) {
        // The layout from layoutId must contain a DetectScrollWebView with this id.
        // savedInstanceState is not used here; restoring the URL happens in onActivityCreated.
        val webView: DetectScrollWebView = view.findViewById(R.id.main_wv)
        webViewManager = WebViewController(
            webView,
            requireActivity(),
            webClient,
            javaScriptHandler
        )
    }

    /**
     * Looks views up in fragmentView rather than the view parameter. The error placeholder is
     * preset to a generic unknown error with its button hidden.
     */
    protected open fun initView(view: View) {
        errorView = fragmentView.findViewById<PlaceHolderView>(R.id.phv_error).apply {
            setTitle(R.string.error)
            setDescription(R.string.error_unknow)
            setImageResource(R.drawable.ic_error_general)
            setButtonVisibility(View.GONE)
        }
        horizontalProgressView = fragmentView.findViewById(R.id.horizontal_progress)
        progressFSView = fragmentView.findViewById(R.id.progress_rl)
        closeView = fragmentView.findViewById(R.id.close_vg)
        closeBtn = fragmentView.findViewById(R.id.close_btn)
        navView = fragmentView.findViewById(R.id.compose_navigation_bar)
        // webParams is already set by onCreate at this point. A missing style or a non-fullscreen
        // style hides the close button.
        closeBtn.visibility = if (webParams?.style?.isFullScreenWebView == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // createWebView must come first, because setupNavigation, setToolbar and setScrollListener
        // all use webViewManager.
        createWebView(fragmentView, savedInstanceState)
        setupNavigation(navView)
        setToolbar()
        setScrollListener()
        // This URL is only present when onSaveInstanceState stored it, that is when
        // reloadLastUrlOnConfigChange is true. It is reloaded with a null post body.
        val lastUrl: String? = savedInstanceState?.getString("lastUrlInWebView")
        if (lastUrl != null) {
            webViewManager.loadPostUrl(UrlPost(lastUrl, null))
        }
    }

    /**
     * Subclasses can supply another layout, but it must keep every id that initView and
     * createWebView look up.
     */
    open val layoutId: Int
        get() = R.layout.fragment_web_mvi

    private fun setupNavigation(composeView: ComposeView?) {
        // Only the Default style shows the Compose navigation bar; every other style or a null
        // style hides it.
        if (webParams?.style is WebParams.Style.Default) {
            composeView?.visibility = View.VISIBLE
            val defaultNavigationState =
                { webViewManager.webView.canGoBack() to webViewManager.webView.canGoForward() }
            // state is re-read on every web client event and also every 500 ms
            val webStateChanged = merge(
                webClient.onWebStateChanged,
                flowInterval(500L)
            )
            // The state is a (canGoBack, canGoForward) pair. It is read once synchronously for the
            // initial value and then on each client event or 500 ms tick. Because a StateFlow
            // drops equal values, the ticks only reach the UI when the pair changes, for example
            // from (false, false) to (true, false).
            val navigationState =
                webStateChanged.map { defaultNavigationState() }.stateIn(
                    scopeViewCreated,
                    SharingStarted.Eagerly,
                    defaultNavigationState()
                )

            // Back goes through the controller, while forward calls the WebView directly. Share
            // and external open do nothing when the page has no URL, and no activity starts when
            // openExternalBrowser returns null.
            composeView?.setContent {
                WebViewNavigationBarContent(
                    stateFlow = navigationState,
                    onBack = { webViewManager.goBack() },
                    onForward = { webViewManager.webView.goForward() },
                    onShare = { webViewManager.webView.url?.let { ShareCommand(it).execute(requireActivity()) } },
                    onOpenExternal = {
                        webViewManager.webView.url
                            ?.let { ExternalBrowserOpener(eventLogHelper, requireContext().packageManager).openExternalBrowser(it) }
                            ?.let(::startActivity)
                    },
                )
            }
        } else {
            composeView?.visibility = View.GONE
        }
    }

    override fun startRendering(scope: CoroutineScope) {

        // Each state slice is mapped and deduplicated so a view is only touched when its value
        // changes. flowOn moves just the upstream mapping to IO; the collection runs in the given
        // scope.
        viewModel.state.map { it.showOptionMenu }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { isVisible ->
                setHasOptionsMenu(isVisible)
            }

        // Toggles fragment instance retention from the state's persistence flag.
        viewModel.state.map { it.isPersistent }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { isEnabled ->
                retainInstance = isEnabled
            }

        viewModel.state.map { it.smallProgressVisible }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { isProgress ->
                horizontalProgressView.visibility = if (isProgress) View.VISIBLE else View.GONE
            }

        viewModel.state.map { it.progressVisible }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { isProgress ->
                progressFSView.visibility = if (isProgress) View.VISIBLE else View.GONE
            }

        // A true value starts the rotation. A false value only stops repeating, so the current
        // turn finishes and animationListener then clears the action view.
        viewModel.state.map { it.isRefreshAnimated }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { isProgress ->
                if (isProgress) startProgress() else stopProgress()
            }

        viewModel.state.map { it.errorVisible }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { isVisible ->
                errorView.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

        // Merges state navigation with the web client's navigationEvents. Deduplication is by
        // reference, so the same command object held in state is not run twice, while a new but
        // equal command still runs. The command executes before the optional finish.
        viewModel.state.mapNotNull { it.navCommand }
            .mergeWith(navigationEvents)
            .distinctUntilChanged { old, new -> old === new }
            .collectInScope(scope) { command ->
                command.navCommand.execute(requireActivity())
                if (command.canFinish) {
                    requireActivity().finishWithoutAnimation()
                }
            }

        // Deduplicated by equality and handed to the overridable cantGoBack.
        viewModel.state.mapNotNull { it.cantGoBackNavCommand }
            .distinctUntilChanged()
            .collectInScope(scope) { cantGoBack(it) }

        // The one-off values are Events, so each is handled once even though the state keeps them.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) { stringResource ->
                toast(stringResource.resolve(requireContext()))
            }

        // A new URL-with-post-data event from the view model is loaded through the controller.
        viewModel.state.mapNotNull { it.urlPost.asEvent }
            .collectInScope(scope) { postUrl ->
                webViewManager.loadPostUrl(postUrl)
            }

        viewModel.state.mapNotNull { it.goBack.asEvent }
            .collectInScope(scope) {
                // Goes back through the controller, the same path as the navigation bar's back
                // button.
                webViewManager.goBack()
            }
    }

    /**
     * Runs on every onStart within scopeStarted, so the streams are resubscribed each time the
     * fragment starts. OnViewInitialized is only sent when webParams was accepted in onCreate.
     * JavaScript results are deduplicated by equality between consecutive values.
     */
    private fun initIntents() = viewModel.acceptIntents(
        scopeStarted,
        closeBtn
            .clicks()
            .map { WebEvent.OnCloseRequested },
        webClient
            .onWebStateChanged
            .map { WebEvent.OnWebEventEmitted(it) },
        javaScriptHandler
            .onJavaScriptInvoked()
            .map { WebEvent.OnJavaScriptFinished(it) }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO),
        connectivityReceiver
            .onConnectivityChanged()
            .map { WebEvent.ConnectionChanged(it) },
        webParams?.let { flowOf(WebEvent.OnViewInitialized(it)) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle. The handler only reports whether the WebView can go
        // back and leaves the decision to the view model, so it needs webViewManager to be set.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.acceptIntents(
                    scopeStarted,
                    flowOf(WebEvent.OnBackPressed(webViewManager.webView.canGoBack()))
                )
            }
        })
        val params = arguments?.getParcelable<WebParamsWrapper>("WebParamsWrapper")?.params
        // Missing params, a missing request and an empty URL all go here. For example, a request
        // URL of "" makes isNullOrEmpty true, so the error is logged, the activity finishes and
        // webParams stays null.
        if (params?.request?.url.isNullOrEmpty()) {
            logOrThrowException(
                errorType = EventLogParams.ErrorType.ESHOP_WEB_PARAMS,
                severity = EventLogParams.Severity.ERROR,
                throwable = IllegalStateException(
                    "WebParams can't be null, params: $params, url:${params?.request?.url}, savedInstanceState: $savedInstanceState"
                )
            )
            requireActivity().finish()
        } else {
            webParams = params
        }
    }

    override fun onStart() {
        super.onStart()
        initIntents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater.inflate(layoutId, container, false)
        // initView relies on fragmentView, so the inflation above must come first.
        initView(fragmentView)
        val logo = requireActivity().findViewById<ImageView>(R.id.nav_action_logo)
        logo?.let {
            // Both authorization branches carry data; it is read as AuthShared to pick the
            // country's menu logo. setToolbar hides this logo once a page title and authority are
            // available.
            val data = when (val user = userCommonRepository.user().value) {
                is Authorization.Authorized -> user.data
                is Authorization.Unauthorized -> user.data
            }
            it.setImageResource((data as AuthShared).country.menuLogo)
            it.visibility = View.VISIBLE
        }

        connectivityFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        connectivityReceiver = ConnectivityActionReceiver(null)
        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        // Connectivity broadcasts are only received while the fragment is resumed.
        requireActivity().registerReceiver(connectivityReceiver, connectivityFilter)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(connectivityReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only results for the controller's file chooser request are forwarded; other codes are
        // left to the super call.
        if (requestCode == webViewManager.selectFileRequestCode) {
            webViewManager.selectFile(resultCode, intent)
        }
    }

    private fun setToolbar() {
        val toolbarTextView = activity?.findViewById<ViewGroup>(R.id.toolbar)
        val subTitle = toolbarTextView?.findViewById<TextView>(R.id.tv_web_subtitle)
        val tvAuthority = toolbarTextView?.findViewById<TextView>(R.id.tv_web_authority)
        val logoIv = toolbarTextView?.findViewById<ImageView>(R.id.nav_action_logo)

        // Emits the current URL's authority after each finished page, or "" when there is no URL
        // or it does not parse to one.
        val authOrigin = webClient.onWebStateChanged
            .filter { it is WebClientEvent.OnPageFinished }
            .map { webViewManager.webView.url?.let(Uri::parse)?.authority.orEmpty() }

        // A non-blank style title is shown as a fixed value. A blank title such as "  " falls back
        // to polling the WebView title every 500 ms.
        val title =
            webParams?.style?.title?.takeUnless(String::isBlank)?.let { flowOf(it) }
                ?: flowInterval(500L).map { webViewManager.webView.title.orEmpty() }

        // combineLatest emits only after both flows have produced a value, so the subtitle,
        // authority and logo hiding wait for the first finished page.
        combineLatest(
            authOrigin,
            title
        ) { authority, pageTitle -> authority to pageTitle }
            .collectInScope(scopeViewCreated) { (authority, pageTitle) ->
                subTitle?.text = pageTitle
                tvAuthority?.text = authority
                logoIv?.visibility = View.GONE
            }
    }

    private fun setScrollListener() {
        webViewManager
            .webView
            .setOnScrollChangedCallback(object : DetectScrollWebView.OnScrollChangeListener {
                override fun onScrollChange(
                    view: WebView,
                    l: Int,
                    t: Int,
                    oldl: Int,
                    oldt: Int
                ) {
                    // this behavior set only in fullscreen mode
                    webParams?.style?.isFullScreenWebView?.let {
                        if (it) {
                            // In fullscreen mode the close view moves up by the scroll offset: t =
                            // 120 gives translationY -120.
                            closeView.translationY = -t.toFloat()
                        }
                    }

                    // The navigation bar slides by the scroll delta, clamped between 0 and its
                    // height. With height 150, translationY 100 and dy 80 the end value 180 is
                    // clamped to 150, hiding the bar; then dy -40 gives 110.
                    val dy = t - oldt
                    navView.takeIf { it?.visibility == View.VISIBLE }?.apply {
                        val startTranslationY = translationY
                        val endTranslationY = startTranslationY + dy
                        translationY = when {
                            dy > 0 -> min(endTranslationY, height.toFloat())
                            else -> max(endTranslationY, 0f)
                        }
                    }
                }
            })
    }

    /**
     * Passed to BaseWebViewClient when webClient is first created; subclasses override it to
     * return true.
     */
    protected open fun openLinkInNewTab(): Boolean = false

    /**
     * Default handling runs the command; subclasses can override it to react differently when the
     * view model reports that back navigation is not possible.
     */
    open fun cantGoBack(navCommand: NavCommand) {
        navCommand.execute(requireActivity())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps repeated creation from stacking duplicate items.
        menu.clear()
        inflater.inflate(R.menu.toolbar_shopping_basket_menu, menu)
        this.menu = menu
        // Reload clicks carry the WebView's URL at click time and are collected in
        // scopeOptionsMenu.
        viewModel.acceptIntents(
            scopeOptionsMenu,
            menu
                .findItem(R.id.menu_refresh)
                .clicks()
                .map { WebEvent.OnReloadClicked(webViewManager.webView.url) })
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        refreshMenuItem = menu.findItem(R.id.menu_refresh)
        // The rotating view stays attached only while an animation is active; otherwise the action
        // view is reset to null.
        refreshMenuItem?.actionView = rotateClockwiseAnim?.let { refreshView }
    }

    private fun startProgress() {
        // Before the menu exists, or when it has no refresh item, no progress is shown; a later
        // state change is needed to start it.
        val menu = this.menu ?: return
        refreshMenuItem = menu.findItem(R.id.menu_refresh)
        if (refreshMenuItem == null) return

        if (refreshView == null) {
            val inflater: LayoutInflater =
                activity?.layoutInflater ?: LayoutInflater.from(requireContext())
            refreshView = inflater.inflate(R.layout.view_rotation_progress, null) as ImageView
        }

        // A fresh animation is loaded on each start and kept so that stopProgress and
        // onPrepareOptionsMenu can see it.
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_clockwise).apply {
                setAnimationListener(animationListener)
            }
        rotateClockwiseAnim = animation
        refreshView?.startAnimation(animation)
        refreshMenuItem?.actionView = refreshView
    }

    private fun stopProgress() {
        // With repeatCount 0 the running cycle ends naturally and onAnimationEnd does the cleanup.
        // Clearing the field makes onPrepareOptionsMenu drop the action view.
        rotateClockwiseAnim?.repeatCount = 0
        rotateClockwiseAnim = null
    }

    private val animationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        // Removes the rotating view, forgets the animation and invalidates the menu so
        // onPrepareOptionsMenu rebuilds the refresh item without it.
        override fun onAnimationEnd(animation: Animation) {
            refreshView?.clearAnimation()
            refreshMenuItem?.actionView = null
            rotateClockwiseAnim = null
            activity?.invalidateOptionsMenu()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webViewManager.webView.saveState(outState)
        // After clear() the bundle holds at most lastUrlInWebView, which onActivityCreated
        // reloads.
        outState.clear()
        if (webParams?.reloadLastUrlOnConfigChange == true) {
            outState.putString("lastUrlInWebView", webViewManager.webView.url)
        }
    }

    /**
     * Has no replay and no buffer. emit suspends until subscribers receive the value, and an event
     * emitted while no one collects is dropped.
     */
    internal val navigationEvents: MutableSharedFlow<NavCommandWithFinish> = MutableSharedFlow()
    /**
     * Emitting is launched in lifecycleScope so the web client's callback does not suspend.
     */
    protected val navigationCallback: (NavCommandWithFinish) -> Unit = { navCommand ->
        lifecycleScope.launch {
            navigationEvents.emit(navCommand)
        }
    }

    private fun logOrThrowException(
        errorType: EventLogParams.ErrorType,
        severity: EventLogParams.Severity,
        throwable: RuntimeException
    ) {
        // Attaches the error type and the throwable's stack trace. Whether this only logs or also
        // throws is decided by sendLogOrThrowException.
        val params = EventLogParams(severity)
            .errorType(errorType)
            .stackTrace(throwable)
        eventLogHelper.sendLogOrThrowException(params, throwable)
    }
}
