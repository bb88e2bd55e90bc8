/*
 * Shows a debug screen of user data as a menu list and turns its clicks into view-model actions.
 * The single MenuAdapter is both the list's adapter and the source of the button and reload click
 * flows. onCreateView must attach it before onStart passes those flows to
 * UserDataViewModel.acceptIntents. startRendering runs three collectors on the same state flow:
 * one fills the adapter, one shows toasts and one runs navigation commands against the host
 * activity.
 */
package cz.pridador.base.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.debug.model.UserDataMenuItemTag
import cz.pridador.base.debug.viewmodel.userdata.UserDataAction
import cz.pridador.base.debug.viewmodel.userdata.UserDataViewModel
import cz.pridador.base.debug.viewmodel.userdata.UserDataViewState
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.menu.adapter.MenuAdapter
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class UserDataFragment : MviFragment() {

    override val viewModel: UserDataViewModel by MviFragment.ViewModelDelegate(UserDataViewModel::class, null)

    private val adapter = MenuAdapter()

    companion object {

        fun newInstance() = UserDataFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.i, container, false).apply {
            this.findViewById<RecyclerView>(R.id.N).apply {
                // Binds the fragment-level adapter, the same instance whose clicks onStart listens
                // to and whose state startRendering submits.
                adapter = this@UserDataFragment.adapter
            }
        }

    override fun onStart() {
        super.onStart()
        // Runs on every start, and each time includes a one-shot Dismiss action alongside the
        // click-driven actions tied to scopeStarted.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(UserDataAction.Dismiss),
            adapter.buttonDelegate.buttonClick.buttonClickAction(),
            adapter.errorDelegate.onReloadClick.reloadAction()
        )
    }

    private fun Flow<MenuItem.Button>.buttonClickAction() =
        mapNotNull {
            // A button tagged REMOVE_COOKIES yields Refresh whatever its onClicked is. Other
            // buttons with an onClicked become OnItemClicked, and buttons without one are dropped
            // by mapNotNull.
            when {
                it.tag == UserDataMenuItemTag.REMOVE_COOKIES.name -> UserDataAction.Refresh
                it.onClicked != null -> it.onClicked?.let { UserDataAction.OnItemClicked(it) }
                else -> null
            }
        }

    private fun Flow<Any>.reloadAction() = map { UserDataAction.Refresh }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        val delegates = super.prepareDelegates(savedInstanceState)
        // Keeps the parent's delegates and adds a progress dialog driven by the same view model.
        return delegates + MviProgressDialogDelegate(this, viewModel)
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.state.collectInScope(scope) {
            adapter.submitState(it)
        }
        viewModel.state
            .toastFlow()
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }
        viewModel.state
            .navCommandFlow()
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) { event ->
                event.execute(requireActivity())
            }
    }

    private fun Flow<UserDataViewState>.toastFlow() =
        map { it.toastMsg.asEvent }.filterNotNull()

    private fun Flow<UserDataViewState>.navCommandFlow() =
        map { it.navCommand }
}
