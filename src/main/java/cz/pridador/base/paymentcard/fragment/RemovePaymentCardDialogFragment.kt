/*
 * Shows a two-button alert dialog for a payment card passed in the fragment arguments, sending
 * user and lifecycle events to RemovePaymentCardViewModel as intents and rendering its state.
 * newInstance stores the card in the arguments, and onStart reads it back and sends it as the
 * first intent. The show listener wires the positive button's clicks, and startRendering reacts to
 * state by closing the dialog or toasting errors.
 */
package cz.pridador.base.paymentcard.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.theme.ids.DialogIds
import app.theme.ids.StringIds
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.viewmodel.removecard.RemovePaymentCardIntent
import cz.pridador.base.paymentcard.viewmodel.removecard.RemovePaymentCardViewModel
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class RemovePaymentCardDialogFragment: MviFragment() {

    /**
     * Built lazily on first access; ViewModelProvider keeps the same instance across configuration
     * changes.
     */
    override val viewModel: RemovePaymentCardViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this),
        ).get(RemovePaymentCardViewModel::class.java)
    }

    companion object {
        fun newInstance(card: PaymentCard): RemovePaymentCardDialogFragment
                = RemovePaymentCardDialogFragment().apply {
            // The key must match the one read in onStart, where the card is read back as a
            // Parcelable.
            arguments = bundleOf(
                "paymentCard" to card
                )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), StringIds.STRING_TITLE)
            .setTitle(DialogIds.TITLE)
            .setMessage(DialogIds.MESSAGE)
            .setPositiveButton(DialogIds.TITLE, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create().apply {
                // The dialog's buttons only exist once it is shown, so getButton is called here
                // rather than while building.
                setOnShowListener {
                    setDialogButtons()
                    viewModel.acceptIntents(
                        scopeStarted,
                        getButton(DialogInterface.BUTTON_POSITIVE).clicks().map {
                            RemovePaymentCardIntent.OnCancelled
                        }
                    )
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the initial intent is sent again each time; a missing card
        // argument makes requireNotNull throw.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                RemovePaymentCardIntent.OnViewInitialized(
                    requireNotNull(arguments?.getParcelable<PaymentCard>("paymentCard"))
                )
            )
        )
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)
    }

    override fun startRendering(scope: CoroutineScope) {
        // Only true values pass the filter, so states with shouldDismiss false are ignored.
        viewModel.state.map { it.shouldDismiss }.filter {
            it
        }.collectInScope(scope) {
            // Allowing state loss avoids an exception if dismissal comes after the instance state
            // is saved.
            dismissAllowingStateLoss()
        }
        // Only states whose errorMessage yields a non-null event reach the toast.
        viewModel.state.mapNotNull { it.errorMessage.asEvent }.collectInScope(scope) {
            toast(it.resolve(requireContext()), Toast.LENGTH_SHORT)
        }
    }
}
