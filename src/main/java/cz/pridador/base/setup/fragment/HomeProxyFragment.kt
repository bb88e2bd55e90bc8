/*
 * Hosts a bare screen that shows a progress or error view while its view model acts on the intent
 * that launched the activity. onStart, onActivityResult and onRequestPermissionsResult each build
 * an action from the launching intent and a fresh snapshot of permission states, then hand it to
 * HomeProxyViewModel. startRendering observes the view model's state in three independent streams:
 * one-shot toasts, navigation commands run on the activity, and the content state that switches
 * the two child views. The views looked up in onViewCreated must exist before rendering starts.
 */
package cz.pridador.base.setup.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.debug.DebugMenuDelegate
import app.debug.R
import app.lifecycle.PermissionRequester
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.PermissionFragmentDelegate
import cz.pridador.base.mvi.blockingError
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.setup.di.SetupComponent
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyIntentData
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyParams
import cz.pridador.base.setup.viewmodel.homeproxy.HomeProxyAction
import cz.pridador.base.setup.viewmodel.homeproxy.HomeProxyViewModel
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.PlaceHolderView
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class HomeProxyFragment : MviFragment() {

    @Inject
    internal lateinit var homeProxyToolbarDelegateFactory: Provider<DebugMenuDelegate.Factory>

    @Inject
    internal lateinit var permissionDelegateFactory: Provider<PermissionRequester.PermissionRequesterFactory>

    /**
     * A Provider, so each resultPermissions call reads the set through get() instead of holding
     * one copy.
     */
    @SuppressLint("FieldSiteTargetOnQualifierAnnotation")
    @Inject
    internal lateinit var permissionSet: Provider<Set<@JvmSuppressWildcards String>>

    override val viewModel: HomeProxyViewModel by MviFragment.ViewModelDelegate(HomeProxyViewModel::class, null)

    // Permissions

    private val permissionDelegate: PermissionFragmentDelegate by lazy {
        // Acquired with an empty set; the permissions to report come from permissionSet, not from
        // this delegate.
        permissionDelegateFactory.get().acquire(this, setOf())
    }

    // Delegates

    private val homeProxyToolbarDelegate: DebugMenuDelegate by lazy {
        homeProxyToolbarDelegateFactory.get().create(this)
    }

    // Child views

    private lateinit var fsProgressView: View
    private lateinit var fsErrorPHV: PlaceHolderView

    // region Lifecycle

    override fun inject() {
        // The application context itself must implement SetupComponent.Factory, otherwise this
        // cast throws; the factory is also passed as the argument to getComponent.
        val factory = getAppContext() as SetupComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home_proxy, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            fsProgressView = findViewById(R.id.progress_rl)
            fsErrorPHV = findViewById(R.id.fs_error_phv)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reads the arguments stored by newInstance under the same key; if they are absent
        // requireParcelable fails, and a null intent gives null data.
        val data = requireParcelable<HomeProxyParams>("HomeProxyParams").intent?.intentData()
        val result = resultPermissions()
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(HomeProxyAction.OnViewInitialized(data, result))
        )
    }

    /**
     * Keeps the delegates from super first, then appends the toolbar and permission delegates in
     * that order.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState).asSequence()
            .plus(homeProxyToolbarDelegate)
            .plus(permissionDelegate)
            .toList()

    override fun startRendering(scope: CoroutineScope) {
        // asEvent yields null when there is nothing to show, so mapNotNull drops those states and
        // only real messages become toasts.
        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) { msg -> toast(msg.resolve(requireContext())) }

        // distinctUntilChanged stops an unchanged command from running again on every state
        // update, and filter lets through only commands reporting canExecute.
        viewModel.state
            .map { it.navCommand }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .filter { it.canExecute }
            .collectInScope(scope) { navCommand -> navCommand.execute(requireActivity()) }

        viewModel.state
            .map { it.contentState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { dataResult ->
                when (dataResult) {
                    is DataResult.Loading -> {
                        fsProgressView.visibility = View.VISIBLE
                        fsErrorPHV.visibility = View.GONE
                    }
                    is DataResult.Success -> {
                        fsProgressView.visibility = View.GONE
                        fsErrorPHV.visibility = View.GONE
                    }
                    is DataResult.Error -> {
                        fsProgressView.visibility = View.GONE
                        fsErrorPHV.visibility = View.VISIBLE
                        // The error placeholder gets the view model and HomeProxyAction.Idle as
                        // the action it passes on from its own controls.
                        fsErrorPHV.initializeWith(
                            dataResult.error.blockingError(),
                            viewModel,
                            HomeProxyAction.Idle
                        )
                    }
                    is DataResult.Empty -> {
                        // no-op
                    }
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The launching intent, as in onStart: the start-up steps after a result (a deep link among
        // them) still work on it.
        val data = requireParcelable<HomeProxyParams>("HomeProxyParams").intent?.intentData()
        val result = resultPermissions()
        viewModel.acceptIntent(
            HomeProxyAction.OnActivityResult(requestCode, resultCode, data, result)
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The delegate receives its own requestCode rather than the incoming one, while the view
        // model below gets the incoming code.
        permissionDelegate.onRequestPermissionsResult(
            permissionDelegate.requestCode, permissions.toList(), grantResults.toList()
        )
        val result = resultPermissions()
        viewModel.acceptIntent(HomeProxyAction.OnRequestPermissionsResult(requestCode, result))
    }

    // endregion

    // region Navigation

    private fun Intent.intentData(): HomeProxyIntentData {
        val matching = requireActivity().packageManager
            .queryIntentActivities(
                Intent(this).apply {
                    removeCategory(Intent.CATEGORY_DEFAULT)
                    // With the default category removed and no explicit component,
                    // queryIntentActivities matches activities by the intent's remaining fields
                    // instead of resolving straight to one target.
                    component = null
                },
                0
            )
        // The class name of the hosting activity, passed alongside the matches, for example for
        // telling it apart within them.
        val targetClass = requireActivity()::class.java.name
        return HomeProxyIntentData(this, matching, targetClass)
    }

    // endregion

    // region Permissions

    private fun resultPermissions(): Map<String, Permission> {
        // Maps every permission name in the injected set to its current status from
        // checkSelfPermission; an empty set gives an empty map.
        return permissionSet.get().associateWith { permissionDelegate.checkSelfPermission(it) }
    }

    // endregion

    //region Factory

    companion object {
        /**
         * The argument key here must stay identical to the one read in onStart and
         * onActivityResult.
         */
        fun newInstance(params: HomeProxyParams) =
            HomeProxyFragment().apply { arguments = bundleOf("HomeProxyParams" to params) }
    }

    //endregion
}
