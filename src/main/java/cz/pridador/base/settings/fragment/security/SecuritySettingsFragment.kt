/*
 * Shows a security settings screen as a menu list driven by an MVI view model. The view model's
 * state stream feeds three renderers: the adapter's items, navigation commands run against the
 * host activity, and toast messages. User input reaches the view model as actions: an opening
 * action and switch clicks each time the fragment starts, and an authorization result delivered
 * through onActivityResult for request code 1. The nested Router builds the fragment and can be
 * written to a Parcel so that navigation can recreate it.
 */
package cz.pridador.base.settings.fragment.security

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.menu.adapter.MenuAdapter
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.settings.viewmodel.security.SecuritySettingsAction
import cz.pridador.base.settings.viewmodel.security.SecuritySettingsViewModel
import cz.pridador.base.settings.viewmodel.security.SecuritySettingsViewState
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import ui.ids2.AuthResources
import ui.ids2.LayoutIds
import ui.ids2.ViewIds

class SecuritySettingsFragment : MviFragment() {

    // region fields definition

    private var recyclerView: DelayedSavedStateRecyclerView? = null
    /**
     * Lazy, so the provider is first queried on access; ViewModelProvider keeps the same instance
     * for this fragment across configuration changes.
     */
    override val viewModel: SecuritySettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(SecuritySettingsViewModel::class.java)
    }
    private val adapter: MenuAdapter = MenuAdapter()

    // endregion

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) +
                BaseToolbarDelegate(this, AndroidStringResource.fromInt(AuthResources.securityTitle))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutIds.securitySettings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The found list is given a vertical linear layout and the shared adapter, and is kept in
        // recyclerView for later access.
        view.findViewById<DelayedSavedStateRecyclerView>(ViewIds.recyclerView).let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            recyclerView = it
        }
    }

    /**
     * All three collectors read the same state flow and run in the given scope, so they stop
     * together when that scope ends.
     */
    override fun startRendering(scope: CoroutineScope) {
        viewModel.state
            .collectInScope(scope) { adapter.submitState(it) }

        // Each state emission is mapped to its command, and only commands whose canExecute is true
        // are executed; requireActivity throws if the fragment is no longer attached.
        viewModel.state
            .map { it.navCommand }
            .filter { it.canExecute }
            .collectInScope(scope) { it.execute(requireActivity()) }

        // States whose toast message gives null from asEvent are dropped, so only non-null events
        // are resolved against the context and shown.
        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) { toast(it.resolve(requireContext())) }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start with scopeStarted, so the open action is sent again after each stop
        // and start; every switch click becomes OnSwitchClicked with the second argument fixed at
        // 1.
        viewModel.acceptIntents(
            scope = scopeStarted,
            *arrayOf(
                flowOf(SecuritySettingsAction.OnScreenOpened),
                adapter.switchDelegate.switchClick.map { SecuritySettingsAction.OnSwitchClicked(it, 1) }
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 is handled; RESULT_OK maps to OK, and any other result code,
        // including RESULT_CANCELED, maps to CANCELED.
        if (requestCode == 1) {
            viewModel.acceptIntents(
                scope = scopeStarted,
                flowOf(
                    SecuritySettingsAction.OnAuthorizationCompleted(
                        if (resultCode == Activity.RESULT_OK) FinishCommand2.ResultCode.OK else FinishCommand2.ResultCode.CANCELED
                    )
                )
            )
        }
    }

    companion object

    class Router() : FragmentContentFactory<SecuritySettingsFragment>(), Parcelable {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<Router> {
                override fun createFromParcel(source: Parcel): Router {
                    // Reads and discards the single int that writeToParcel writes, so the parcel
                    // position stays balanced; the router holds no state, so each read yields a
                    // fresh Router.
                    source.readInt()
                    return Router()
                }

                override fun newArray(size: Int): Array<Router?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun newInstance(): SecuritySettingsFragment = SecuritySettingsFragment()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The written value carries no data of its own and only pairs with the read in
            // createFromParcel.
            parcel.writeInt(1)
        }

    }

}
