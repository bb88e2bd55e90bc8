/*
 * Hosts Compose UI in a fragment that is driven by an MVI view model. onCreateView builds a
 * ComposeView that wraps the subclass content in the app style config, the toolbar action items
 * owner and the AlzaTheme. onStart sends an optional initial intent to the view model.
 * startRendering collects view model state in the given scope: it runs navigation commands that
 * are ready and shows message events as toasts. Subclasses provide viewModel and content.
 */
package cz.pridador.base.mvi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import cz.pridador.base.delegate.toolbar.ProvideAppStyleConfig
import cz.pridador.base.delegate.toolbar.ProvideToolbarActionItemsOwner
import cz.pridador.base.mvi.viewmodel.MessageHolder
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.compose.model.data.ActionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.mapNotNull

abstract class MviComposeFragment<I, S> : MviFragment()
        where I : MviIntent,
              S : State {

    /**
     * Null by default and passed unchanged to ProvideToolbarActionItemsOwner.
     */
    protected open val toolbarActionItems: Set<ActionItem.Factory>? = null

    /**
     * Nothing is sent when the property is null or the lambda returns null. It runs on every
     * onStart, so the intent can be sent again each time the fragment becomes visible.
     */
    protected open val initialIntent: (() -> I?)? = null

    abstract override val viewModel: MviViewModel<I, S>
    protected abstract val content: @Composable () -> Unit

    /**
     * Final, so subclasses can supply UI only through content, which is nested inside all three
     * providers.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            this@MviComposeFragment.ProvideAppStyleConfig {
                this@MviComposeFragment.ProvideToolbarActionItemsOwner(
                    toolbarActionItems
                ) {
                    AlzaTheme {
                        content()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        initialIntent
            ?.let { invoke ->
                invoke()?.let { viewModel.acceptIntent(it) }
            }
    }

    override fun startRendering(scope: CoroutineScope) {
        // Calls the base rendering first, then adds the two collectors to the same scope.
        super.startRendering(scope)

        // Executes navigation commands that are ready to run
        viewModel.state
            .mapNotNull { viewState ->
                (viewState as? NavigationViewState)?.navCommand
                    ?.takeIf { it.canExecute }
            }
            .collectInScope(scope) { navCommand ->
                navCommand.execute(requireActivity())
            }

        // Shows one-off messages as toasts
        viewModel.state
            .mapNotNull { state ->
                (state as? MessageHolder)?.message?.asEvent
            }
            .collectInScope(scope) {
                // Each emitted event is resolved against the current context at the moment it
                // arrives.
                toast(it.resolve(requireContext()))
            }
    }
}
