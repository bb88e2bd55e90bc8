/*
 * Shows the options for one payment card in a bottom sheet and sends user input to a view model as
 * actions. Each start sends the card taken from the arguments, plus the click streams of the two
 * buttons. Rendering waits for a navigation command that can run, runs it against the activity,
 * then dismisses the sheet. Use newInstance, since onStart needs the card argument.
 */
package cz.pridador.base.paymentcard.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.paymentcard.R
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.viewmodel.options.PaymentCardOptionAction
import cz.pridador.base.paymentcard.viewmodel.options.PaymentCardOptionViewModel
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Displays a bottom sheet dialog with options for a payment card.
 */
public class PaymentCardOptionDialogFragment : MviFragment() {

    /**
     * ViewModelProvider ties the instance to this fragment, so the same view model is returned for
     * as long as the fragment's store lives.
     */
    override val viewModel: PaymentCardOptionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(PaymentCardOptionViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext()).apply {
            setContentView(R.layout.payment_card_option_dialog)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start with a new OnViewInitialized action. If the card argument is
        // absent, requireNotNull throws. If the dialog or a button is not found, that click flow
        // is null.
        viewModel.acceptIntents(
            scopeStarted,
            requireNotNull(arguments?.getParcelable<PaymentCard>(ARG_PAYMENT_CARD)).let { paymentCard ->
                flowOf(PaymentCardOptionAction.OnViewInitialized(paymentCard))
            },
            dialog?.findViewById<View>(R.id.primaryButton)?.clicks()?.map {
                PaymentCardOptionAction.OnBackPressed
            },
            dialog?.findViewById<View>(R.id.secondaryButton)?.clicks()?.map {
                PaymentCardOptionAction.OnCloseClicked
            })
    }

    override fun startRendering(scope: CoroutineScope) {
        // States whose command cannot run yet are skipped.
        viewModel.state.mapNotNull { state ->
            state.navCommand.takeIf { it.canExecute }
        }.collectInScope(scope) { event ->
            event.execute(requireActivity())
            // Allowing state loss lets the dismissal go ahead even after the activity has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    public companion object {

        private const val ARG_PAYMENT_CARD: String = "paymentCard"

        public fun newInstance(card: PaymentCard): PaymentCardOptionDialogFragment {
            return PaymentCardOptionDialogFragment().apply {
                // The card is stored as a Parcelable under ARG_PAYMENT_CARD, and onStart reads it
                // back from there.
                arguments = bundleOf(ARG_PAYMENT_CARD to card)
            }
        }
    }
}
