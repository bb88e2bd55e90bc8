/*
 * Hosts the wizard as a Compose screen in an MVI loop with WizardViewModel. UI callbacks, back
 * presses and permission results become WizardAction intents, and the screen renders whatever the
 * view model's state flow emits. Dependencies come from WizardComponent, reached through the
 * application context. Permissions form a cycle: a pending request in the state makes the fragment
 * ask the permission delegate, and the delegate's change stream returns to the view model as
 * OnPermissionsClosed. The first intent is built on demand from the fragment arguments and the
 * current status of each injected permission.
 */
package cz.pridador.base.wizard.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.mvi.fragment.MviComposeFragment
import cz.pridador.base.mvi.fragment.MviFragment.ViewModelDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.wizard.compose.Wizard
import cz.pridador.base.wizard.di.WizardComponent
import cz.pridador.base.wizard.viewmodel.WizardAction
import cz.pridador.base.wizard.viewmodel.WizardState
import cz.pridador.base.wizard.viewmodel.WizardViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.lifecycle.PermissionRequester

class WizardFragment : MviComposeFragment<WizardAction, WizardState>() {

    companion object {
        /**
         * The arguments are stored under the same keys that initialIntentLazy reads back, so a
         * fragment recreated from its arguments rebuilds the same initial intent.
         */
        fun newInstance(
            wizardId: Int,
            forceRun: Boolean
        ): WizardFragment {
            val instance = WizardFragment()
            instance.arguments = bundleOf(
                "wizardIdKey" to wizardId,
                "forceRunKey" to forceRun
            )
            return instance
        }
    }

    @Inject
    internal lateinit var permissionDelegateFactory: PermissionRequester.PermissionRequesterFactory

    /**
     * The set is read through Provider.get() on each resultPermissions call instead of being
     * captured once.
     */
    @SuppressLint("FieldSiteTargetOnQualifierAnnotation")
    @Inject
    internal lateinit var permissionSet: Provider<Set<String>>

    override val viewModel: WizardViewModel by ViewModelDelegate(WizardViewModel::class, null)

    /**
     * This is lazy because permissionDelegateFactory is a lateinit set by inject(), so touching
     * the delegate before injection throws. The delegate is acquired with an empty set, and keys
     * are passed on each request.
     */
    private val permissionDelegate by lazy {
        permissionDelegateFactory.acquire(this, emptySet())
    }

    private fun requestPermissions(keys: List<String>) {
        permissionDelegate.requestPermissions(keys)
    }

    /**
     * Each key in the injected set maps to its current status, in the set's iteration order, which
     * LinkedHashMap keeps and toMap copies. An empty set gives an empty map.
     */
    private fun resultPermissions(): Map<String, Permission> {
        return permissionSet.get()
            .associateWithTo(LinkedHashMap<String, Permission>()) { permissionDelegate.checkSelfPermission(it) }
            .toMap()
    }

    /**
     * Recomposes on each state value and forwards each Wizard callback as the matching intent.
     */
    private val composableContent: @Composable () -> Unit = {
        val state = viewModel.state.collectAsState().value
        Wizard(
            state = state,
            onScreenFinished = { viewModel.acceptIntent(WizardAction.OnScreenFinished) },
            onPreviousScreen = { viewModel.acceptIntent(WizardAction.OnPreviousScreen) },
            onNextScreen = { viewModel.acceptIntent(WizardAction.OnNextScreen) },
            onWizardCompleted = { viewModel.acceptIntent(WizardAction.OnWizardCompleted) }
        )
    }

    override val content: @Composable () -> Unit
        get() = composableContent

    /**
     * requireNotNull only catches missing arguments. getInt and getBoolean return 0 and false for
     * an absent key, not null.
     */
    private val initialIntentLazy: () -> WizardAction.OnViewInitialized = {
        val wizardId = requireNotNull(arguments?.run { getInt("wizardIdKey") })
        val forceRun = requireNotNull(arguments?.run { getBoolean("forceRunKey") })
        WizardAction.OnViewInitialized(
            wizardId,
            forceRun,
            resultPermissions = resultPermissions()
        )
    }

    override val initialIntent: () -> WizardAction.OnViewInitialized
        get() = initialIntentLazy

    override fun inject() {
        // Throws ClassCastException unless the application implements WizardComponent.Factory.
        val owner = getAppContext() as WizardComponent.Factory
        owner.getComponent(owner).inject(this)
    }

    /**
     * Adds the permission delegate to the base class's delegates. This touches the lazy delegate,
     * so permissionDelegateFactory must already be injected.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) + permissionDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner. While it is enabled it replaces
        // default back handling with an OnSkipped intent.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.acceptIntents(scopeStarted, flowOf(WizardAction.OnSkipped))
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Permission results reach the view model only through this stream, and the destructured
        // second value is dropped.
        viewModel.acceptIntents(
            scopeStarted,
            permissionDelegate.changes
                .map { (results, _) -> WizardAction.OnPermissionsClosed(results) }
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        super.startRendering(scope)

        // mapNotNull skips states with no pending request event, so each non-null asEvent list
        // starts one permission request in the render scope.
        viewModel.state
            .mapNotNull { it.permissionsRequest.asEvent }
            .collectInScope(scope) { requestPermissions(it) }
    }
}
