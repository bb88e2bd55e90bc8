/*
 * Binds a web-page fragment's view model state to its views. A flow of label and value pairs fills
 * the toolbar. The view model's state flow drives a Compose navigation bar, whose callbacks go
 * either to the web view manager or back to the view model as intents. Separate collectors turn
 * navigation commands, toast messages, URL posts and back requests into side effects, all inside
 * the fragment's lifecycleScope.
 */
package cz.pridador.base.web.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.web.compose.WebViewNavigationBarContent
import cz.pridador.base.web.viewmodel.WebBaseIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal abstract class WebBaseFragment<S : ToolbarScheme, I : WebBaseIntent>(@LayoutRes layoutId: Int) : BaseFragment<S, I>(layoutId) {

    private fun setToolbar(
        toolbarFirstLevel: Flow<Pair<String, String>>,
        toolbarContainer: ImageView?,
        toolbarLabel: TextView?,
        toolbarValue: TextView?,
    ) {
        // Nothing happens unless all three views are present, and the image view is hidden again
        // on every emission, not just the first.
        toolbarFirstLevel.onEach { (label, value) ->
            if (toolbarContainer != null && toolbarLabel != null && toolbarValue != null) {
                // Hide the first level button
                toolbarContainer.visibility = View.GONE
                // Label and value of Toolbar
                toolbarLabel.setTextWithVisibility(label)
                toolbarValue.setTextWithVisibility(value)
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * The lambda's result replaces each emitted state, so navigationState must read its values
     * from elsewhere every time the view state changes. With Eagerly, collection starts at once,
     * and the bar sees Pair(false, false) until the first state arrives.
     */
    private fun setupNavigation(
        composeView: ComposeView,
        navigationState: () -> Pair<Boolean, Boolean>,
    ) {
        // Re-reads the navigation state whenever the view state changes
        val navigationStateFlow = viewModel.getStateFlow()
            .map { navigationState() }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, Pair(false, false))
        composeView.setContent {
            // Back requests go through the manager, while forward calls the web view directly.
            WebViewNavigationBarContent(
                state = navigationStateFlow,
                onGoBackRequested = {
                    webViewManager.goBack()
                },
                onGoForwardRequested = {
                    webViewManager.webView.goForward()
                },
                onToggleErrorViewRequested = {
                    viewModel.acceptIntent(WebBaseIntent.OnRetryRequested)
                },
                onRefreshRequested = {
                    viewModel.acceptIntent(WebBaseIntent.OnRefreshRequested)
                },
            )
        }
    }

    private fun startRendering() {
        val stateFlow = viewModel.getStateFlow()
        // One parent coroutine with four children collects each stream separately, so a slow
        // handler in one does not hold up the others. collectLatest cancels a handler still
        // running when a newer value arrives.
        lifecycleScope.launch {
            launch {
                stateFlow.mapNotNull { it.navCommand }.collectLatest { navCommand -> navigate(navCommand) }
            }
            launch {
                // mapNotNull drops states whose field yields null, so only states carrying a value
                // reach the handler.
                stateFlow.mapNotNull { state -> state.toastMsg.asEvent }
                    .collectLatest { message -> message.showToast(requireContext()) }
            }
            launch {
                stateFlow.mapNotNull { state -> state.urlPost.asEvent }
                    .collectLatest { urlPost -> webViewManager.postUrl(urlPost) }
            }
            launch {
                stateFlow.mapNotNull { state -> state.goBack.asEvent }
                    .collectLatest { webViewManager.goBack() }
            }
        }
    }
}
