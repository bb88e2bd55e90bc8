/*
 * Shows the branch-selection Compose screen backed by ParamListViewModel and keeps the view model
 * informed of location permission state. The route puts ParamListParams into the arguments under
 * "ParamListParams". From there, the product params go to the view model factory, and the full
 * params, switched to branches, become the initial intent. The permission delegate is built lazily
 * from the injected factory, so inject must run before its first use. It reaches the composition
 * through LocalPermissionDelegate and is added to the fragment delegates; onStart turns its fine
 * and coarse changes into OnLocationPermissionChanged intents.
 */
package cz.pridador.catalog.product.list.fragment

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.LocalPermissionDelegate
import cz.pridador.base.delegate.fragment.PermissionFragmentDelegate
import cz.pridador.base.mvi.fragment.MviComposeFragment
import cz.pridador.base.mvi.fragment.MviFragment.ViewModelDelegate
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.isPreS
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.catalog.product.list.compose.BranchSelection
import cz.pridador.catalog.product.list.di.ProductListComponent
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.model.param.data.ProductListParamsWrapper
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.parcelize.Parcelize
import app.lifecycle.PermissionRequester

class BranchSelectionFragment :
    MviComposeFragment<ParamAction, ParamListViewState>() {

    @Inject
    internal lateinit var permissionDelegateFactory: PermissionRequester.PermissionRequesterFactory

    override val viewModel: ParamListViewModel by ViewModelDelegate(ParamListViewModel::class, null)

    /**
     * Lazy, so the arguments are read only on first use by the factory; only productParams is
     * passed on, wrapped under "ProductListParamsWrapper".
     */
    private val viewModelArgs: Bundle by lazy {
        Bundle().apply {
            putParcelable(
                "ProductListParamsWrapper",
                ProductListParamsWrapper(this@BranchSelectionFragment.requireParcelable<ParamListParams>("ParamListParams").productParams),
            )
        }
    }

    /**
     * Each read calls viewModelFactory.create again with this fragment and the same cached args
     * bundle.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory.create(this, viewModelArgs)

    /**
     * copy keeps every other field the caller sent and only forces listType to Branches.
     */
    override val initialIntent: () -> ParamAction.OnViewInitialized = {
        ParamAction.OnViewInitialized(
            requireParcelable<ParamListParams>("ParamListParams")
                .copy(listType = ParamListParams.ListType.Branches),
        )
    }

    override val content: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalPermissionDelegate provides permissionDelegate,
        ) {
            BranchSelection()
        }
    }

    /**
     * Fine location is passed in one set and coarse in another; when isPreS() is true, the coarse
     * set is empty.
     */
    private val permissionDelegate: PermissionFragmentDelegate by lazy {
        permissionDelegateFactory.acquire(
            this,
            setOf(ACCESS_FINE_LOCATION),
            setOfNotNull(if (isPreS()) null else ACCESS_COARSE_LOCATION),
            false
        )
    }

    override fun inject() {
        // Throws ClassCastException if the application context does not implement
        // ProductListComponent.ComponentFactory.
        val factory = getAppContext() as ProductListComponent.ComponentFactory
        factory.getComponent(factory).inject(this)
    }

    override fun onStart() {
        super.onStart()
        // The flow first emits the current checkSelfPermission result for the id, then only those
        // later changes whose first element matches the id.
        fun permissionForId(id: String) = permissionDelegate.changes
            .filter { it.first == id }
            .map { (_, permission) -> permission }
            .onStart { emit(permissionDelegate.checkSelfPermission(id)) }

        // A granted coarse permission takes precedence over the fine one.
        val isPermissionGranted = combineLatest(
            permissionForId(ACCESS_FINE_LOCATION),
            permissionForId(ACCESS_COARSE_LOCATION),
        ) { finePermission, coarsePermission ->
            if (coarsePermission is Permission.Granted) coarsePermission else finePermission
        }

        // A fresh permission flow is built and handed to the view model on every onStart, each
        // mapped to an OnLocationPermissionChanged intent.
        viewModel.acceptIntents(scopeStarted, *arrayOf(
            isPermissionGranted.map { ParamAction.OnLocationPermissionChanged(it) }
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isNestedScrollingEnabled = true
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // Appends the permission delegate to whatever the base class prepares; reading it here
        // triggers the lazy creation if nothing earlier did.
        return super.prepareDelegates(savedInstanceState) + permissionDelegate
    }

    @Parcelize
    class BranchSelectionRoute(private val params: ParamListParams) : Parcelable, FragmentContentFactory<BranchSelectionFragment>() {

        /**
         * Stores params under the same "ParamListParams" key that viewModelArgs and initialIntent
         * read back.
         */
        override fun newInstance() = BranchSelectionFragment().apply {
            arguments = bundleOf(
                "ParamListParams" to params
            )
        }
    }
}
