/*
 * Shows an alert dialog built from parcelled arguments and wires it to a view model in MVI style.
 * Button clicks and an initial action go in as intents, and fields of the state drive dismissal,
 * toasts and navigation. newInstance stores the parameters that onCreateDialog and onStart both
 * read back through requireParcelable. startRendering collects three separate projections of the
 * same state flow.
 */
package cz.pridador.base.dialog.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.dialog.model.data.InfoWithActionDialogParams
import cz.pridador.base.dialog.viewmodel.DialogViewAction
import cz.pridador.base.dialog.viewmodel.InfoWithActionDialogViewModel
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.positiveButton
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class InfoWithActionDialogFragment : MviFragment() {

    override val viewModel: InfoWithActionDialogViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        ).get(InfoWithActionDialogViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val params = requireParcelable<InfoWithActionDialogParams>(PARAM_ARGS)
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
        builder.setTitle(params.title.resolve(requireContext()))
        builder.setMessage(params.message.resolve(requireContext()))
        // With an action, only a positive button appears, named by the action or the continue
        // label. Without one, only an OK negative button appears.
        params.action?.let { action ->
            val actionButtonTitle = action.name ?: builder.context.getString(R.string.label_continue)
            // The listener is null because positive clicks reach the view model through the
            // clicks() flow.
            builder.setPositiveButton(actionButtonTitle, null)
        } ?: builder.setNegativeButton(R.string.label_ok, null)
        return builder.create().apply {
            // The buttons exist only once the dialog is shown, so the click stream is attached
            // here. positiveButton can be null when there is no action, which passes a null flow.
            setOnShowListener {
                setDialogButtons()
                viewModel.acceptIntents(
                        scopeStarted,
                        positiveButton?.clicks()?.map { DialogViewAction.Idle }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sends the parameters' action, which may be null, as the initial intent. The dialog may
        // be null, which leaves the click flow null.
        viewModel.acceptIntents(
                scopeStarted,
                flowOf(DialogViewAction.OnViewInitialized(requireParcelable<InfoWithActionDialogParams>(PARAM_ARGS).action)),
                dialog?.positiveButton?.clicks()?.map { DialogViewAction.Idle }
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged plus the filter means false, true, true dismisses only once.
        viewModel.state
                .map { it.dismiss }
                .distinctUntilChanged()
                .flowOn(DispatchersProvider.IO)
                .filter { it }
                .collectInScope(scope) {
                    // Unlike dismiss(), this does not throw if the state was already saved.
                    dismissAllowingStateLoss()
                }
        viewModel.state
                .mapNotNull { it.toastMsg.asEvent }
                .collectInScope(scope) {
                    toast(it.resolve(requireContext()))
                }
        // Deduplicating keeps an unchanged command from running again on every new state.
        viewModel.state
                .map { it.navCommand }
                .distinctUntilChanged()
                .flowOn(DispatchersProvider.IO)
                .collectInScope(scope) {
                    it.execute(requireActivity())
                }
    }

    companion object {

        private const val PARAM_ARGS = "InfoWithActionDialogParams"

        fun newInstance(params: InfoWithActionDialogParams): InfoWithActionDialogFragment =
            InfoWithActionDialogFragment().apply {
                arguments = bundleOf(PARAM_ARGS to params)
            }

    }
}
