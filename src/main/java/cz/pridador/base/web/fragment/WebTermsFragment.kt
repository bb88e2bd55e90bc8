/*
 * Hosts a web view that loads a URL handed in through the fragment arguments, with full-screen
 * progress and error overlays and one action button. onCreateView finds the views and builds a
 * WebViewController whose client pushes navigation commands into navCommandFlow. onStart feeds the
 * view model an initial-load intent plus reload and action-button click intents. startRendering
 * maps slices of the view model state onto the views and runs navigation commands from both the
 * state and the web client. A successful LOG_IN_REQ result sets the host activity's result and
 * finishes it.
 */
package cz.pridador.base.web.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.mergeWith
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.util.BaseWebViewClient
import cz.pridador.base.web.util.JavaScriptHandler
import cz.pridador.base.web.util.WebViewController
import cz.pridador.base.web.view.DetectScrollWebView
import cz.pridador.base.web.viewmodel.WebEffect
import cz.pridador.base.web.viewmodel.WebTermsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import resources.R

class WebTermsFragment : MviFragment() {

    /**
     * Has no replay, so a command emitted while startRendering is not collecting is dropped rather
     * than queued.
     */
    val navCommandFlow = MutableSharedFlow<NavCommandWithFinish>()

    /**
     * Built lazily, so viewModelFactory is first read when the view model is first used, not when
     * the fragment is constructed.
     */
    override val viewModel: WebTermsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(WebTermsViewModel::class.java)
    }

    private lateinit var errorFSView: View
    private lateinit var actionBtn: Button
    private lateinit var progressFSView: View
    private lateinit var webViewManager: WebViewController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_web_terms, container, false)

        errorFSView = root.findViewById(R.id.error_rl)
        progressFSView = root.findViewById(R.id.progress_rl)
        actionBtn = root.findViewById(R.id.action_btn)

        // The client callback is not a coroutine, so it launches on lifecycleScope to call the
        // suspending emit.
        webViewManager =
            WebViewController(
                root.findViewById<DetectScrollWebView>(R.id.terms_wv),
                requireActivity(),
                BaseWebViewClient(context = root.context) { navCommand ->
                    lifecycleScope.launch { navCommandFlow.emit(navCommand) }
                },
                JavaScriptHandler()
            )

        return root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so OnViewInitialized with the URL is sent again each time the
        // fragment is restarted.
        initIntents()
    }

    private fun initIntents() {
        // Throws IllegalArgumentException when the fragment was not created through newInstance or
        // the URL argument is missing.
        val urlString = requireNotNull(arguments?.getString(SIGN_UP_URL))
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(WebEffect.OnViewInitialized(urlString)),
            errorFSView.findViewById<Button>(R.id.reload_btn).clicks().map {
                // The url is read from the arguments again on every click
                WebEffect.OnReloadClicked(requireNotNull(arguments?.getString(SIGN_UP_URL)))
            },
            actionBtn.clicks().map { WebEffect.Dismiss }
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // Only non-null asEvent values reach loadPostUrl, and no distinctUntilChanged is applied
        // here, so any repeat filtering depends on asEvent.
        viewModel
            .state
            .mapNotNull { it.url.asEvent }
            .collectInScope(scope) { urlPost ->
                webViewManager.loadPostUrl(urlPost)
            }
        viewModel
            .state
            .mapNotNull { it.buttonTitle }
            .distinctUntilChanged()
            .collectInScope(scope) {
                actionBtn.text = it
            }
        // flowOn moves the map and distinctUntilChanged onto IO, while the collector that touches
        // the view still runs in the scope's own context.
        viewModel
            .state
            .map { it.buttonVisible }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                actionBtn.visibility = if (it) View.VISIBLE else View.GONE
            }
        viewModel
            .state
            .map { it.progressVisible }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                progressFSView.visibility = if (it) View.VISIBLE else View.GONE
            }
        viewModel
            .state
            .map { it.errorVisible }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                errorFSView.visibility = if (it) View.VISIBLE else View.GONE
            }
        // Only state commands pass through distinctUntilChanged; commands from the web client are
        // merged in afterwards, so a repeated one runs each time.
        viewModel
            .state
            .mapNotNull { it.navCommand }
            .distinctUntilChanged()
            .mergeWith(navCommandFlow.map { it.navCommand })
            .collectInScope(scope) {
                it.execute(requireActivity())
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results are ignored here.
        if (requestCode == LOG_IN_REQ && resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(resultCode)
            requireActivity().finish()
        }
    }

    companion object {
        private const val SIGN_UP_URL = "url"
        private const val LOG_IN_REQ = 2

        /**
         * Stores the URL under the SIGN_UP_URL key that initIntents requires on start and on each
         * reload click.
         */
        fun newInstance(url: String): WebTermsFragment {
            val arguments = Bundle()
            arguments.putString(SIGN_UP_URL, url)
            return WebTermsFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
