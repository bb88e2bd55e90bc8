/*
 * Shows a list of showroom branches in a dialog and forwards the user's choices to
 * PickShowroomViewModel. newInstance stores a url in the arguments, and onStart reads it back and
 * sends it as the first action, along with click streams from the adapter. startRendering collects
 * the view model's state three ways: list state goes to the adapter, navigation commands run
 * against the host activity, and toast messages are shown. The "url" key written in newInstance
 * and read in initIntents must stay identical.
 */
package cz.pridador.catalog.product.detail.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.ktx.setDialogWithOneButton
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviFragment.ViewModelDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.requireString
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import cz.pridador.catalog.product.detail.adapter.ProductDetailStateAdapter
import cz.pridador.catalog.product.detail.viewmodel.showroom.PickShowroomAction
import cz.pridador.catalog.product.detail.viewmodel.showroom.PickShowroomViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import strings.AppStringIds

class ShowroomBranchListDialogFragment : MviFragment() {
    private val viewModelDelegate = ViewModelDelegate(PickShowroomViewModel::class, null)
    override val viewModel by viewModelDelegate
    private val adapter = ProductDetailStateAdapter()

    private fun initIntents() {
        // Merges the initial action with click streams; a reload click on the error row is sent as
        // Dismiss, and each branch click carries the clicked item into OnShowroomClicked.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(PickShowroomAction.OnViewInitialized(requireString("url"))),
            adapter.errorDelegate.onReloadClick.map { PickShowroomAction.Dismiss },
            adapter.branchDelegate.branchClick.map {
                PickShowroomAction.OnShowroomClicked(it)
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The list is built in code as the dialog's only content view and shares the fragment's
        // adapter, so states submitted in startRendering appear here.
        val view = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShowroomBranchListDialogFragment.adapter
        }
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(AppStringIds.pickShowroomText)
            .setPositiveButton(AppStringIds.pickShowroomButtonText, null)
            .setView(view)
            .create()
        dialog.setOnShowListener { dialog.setDialogWithOneButton() }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Because this runs from onStart, the intents are attached again each time the fragment
        // starts.
        initIntents()
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.state.map {
            it.state
        }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            adapter.submitState(it)
        }
        viewModel.state.map {
            it.navCommand
        }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) { command ->
            command.execute(requireActivity())
        }
        // States whose toast event is null are skipped, so only those that carry one show a toast.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.collectInScope(scope) {
            toast(it.resolve(requireContext()))
        }
    }

    companion object {

        fun newInstance(url: String): ShowroomBranchListDialogFragment {
            val args = bundleOf("url" to url)
            val fragment = ShowroomBranchListDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
