/*
 * Compose debug screen that renders a permission menu from PermissionViewModel and runs permission
 * checks and requests through a PermissionFragmentDelegate. In startRendering the fragment
 * collects one-shot check and request events from the view state, acts on them through the
 * delegate and sends the results back as intents. While the fragment is started, every change the
 * delegate reports becomes an OnRequestPermission intent. The delegate is built lazily from the
 * injected factory, so inject() must run before it is first used.
 */
package cz.pridador.base.debug.fragment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.debug.di.DebugComponent
import cz.pridador.base.debug.viewmodel.permission.PermissionIntent
import cz.pridador.base.debug.viewmodel.permission.PermissionViewModel
import cz.pridador.base.debug.viewmodel.permission.PermissionViewState
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.PermissionFragmentDelegate
import cz.pridador.base.menu.compose.compose.Menu
import cz.pridador.base.menu.compose.model.Actions
import cz.pridador.base.mvi.fragment.MviComposeFragment
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.widget.state.compose.FullscreenError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.lifecycle.PermissionRequester

class PermissionFragment : MviComposeFragment<PermissionIntent, PermissionViewState>() {

    @Inject
    internal lateinit var permissionDelegateFactory: PermissionRequester.PermissionRequesterFactory

    override val viewModel: PermissionViewModel by MviFragment.ViewModelDelegate(PermissionViewModel::class, null)

    /**
     * Built on first access, with an empty initial permission set; reading it before injection
     * fails because the lateinit factory is unset.
     */
    private val permissionDelegate: PermissionFragmentDelegate by lazy {
        permissionDelegateFactory.acquire(this, emptySet())
    }

    override val initialIntent = { PermissionIntent.OnDismissed }

    override fun inject() {
        // The application context must implement DebugComponent.Factory, otherwise this cast
        // throws ClassCastException.
        val factory = getAppContext() as DebugComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Every delegate change maps to the same intent and its payload is discarded.
        viewModel.acceptIntents(scopeStarted, permissionDelegate.changes.map { PermissionIntent.OnRequestPermission })
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) + permissionDelegate

    override fun startRendering(scope: CoroutineScope): Unit = with(scope) {
        super.startRendering(this)

        // mapNotNull drops states whose event is null, so only emitted events reach
        // checkPermission.
        viewModel.state.mapNotNull { it.checkPermission.asEvent }
            .collectInScope(scope) { list ->
                checkPermission(list)
            }

        viewModel.state.mapNotNull { it.requestPermission.asEvent }
            .collectInScope(scope) { name ->
                requestPermission(name)
            }
    }

    /**
     * The result list keeps the input's order and size, and a null name counts as not granted; for
     * example, ["A", null] with A granted gives [true, false].
     */
    private fun checkPermission(list: List<String?>) {
        viewModel.acceptIntent(
            PermissionIntent.OnPermissionsResult(
                list.map { name -> name != null && permissionDelegate.checkSelfPermission(name) == Permission.Granted }
            )
        )
    }

    private fun requestPermission(name: String) {
        permissionDelegate.requestPermissions(listOf(name))
    }

    /**
     * Loading and empty states draw nothing, and switch clicks on items without a tag are ignored.
     */
    override val content: @Composable () -> Unit = {
        Menu(
            itemsState = DerivedMappedStateFlow({ it.contentState }, viewModel.state).collectAsState().value,
            itemsLoading = {},
            itemsEmpty = {},
            itemsError = {
                FullscreenError(onRetry = { viewModel.acceptIntent(PermissionIntent.OnRetry) })
            },
            actions = Actions(onSwitchClick = {
                it.tag
                    ?.let { tag -> viewModel.acceptIntent(PermissionIntent.OnItemClicked(tag)) }
            })
        )
    }

    companion object {
        fun newInstance(): PermissionFragment = PermissionFragment()
    }
}
