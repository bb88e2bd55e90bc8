/*
 * Shows a bottom-sheet dialog that lists payment cards, lets the user pick one and hands the
 * choice to a view model scoped to the activity. On start the fragment reads a cost-estimation
 * reason and a payment id from its arguments. It sends them to the picker view model as the first
 * action, together with actions mapped from the list's click streams. Rendering follows three
 * projections of the view model state: list state for the adapter, error messages shown as toasts,
 * and a selected-card event that is forwarded to the shared view model and closes the dialog.
 */
package cz.pridador.base.paymentcard.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import paymentcard.cardpicker.PaymentCardPickedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.configuration.ConfigurationProvider
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.paymentcard.adapter.PaymentCardsAdapter
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.di.PaymentCardComponent
import cz.pridador.base.paymentcard.viewmodel.picker.PaymentCardPickerAction
import cz.pridador.base.paymentcard.viewmodel.picker.PaymentCardPickerViewModel
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.doOnAttach
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.CompositeAdapter
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.theme.ids.DimenIds
import app.theme.ids.LayoutRes

public class PaymentCardPickerFragment : MviFragment() {

    /**
     * Set in inject(). The lateinit field must be filled before onCreateView reads it, or it
     * throws.
     */
    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    // shared with the activity, the factory is still created for this fragment
    private val sharedViewModel: PaymentCardPickedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory.create(this))
            .get(PaymentCardPickedViewModel::class.java)
    }

    /**
     * Scoped to this fragment, unlike sharedViewModel, so its state lives only as long as the
     * picker.
     */
    override val viewModel: PaymentCardPickerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(PaymentCardPickerViewModel::class.java)
    }

    /**
     * Created with the fragment, so the click flows of its delegates already exist when onStart
     * subscribes to them.
     */
    private val adapter = PaymentCardsAdapter(
        LayoutRes.item_payment_card,
        LayoutRes.item_add_payment_card,
    )

    override fun inject() {
        // The application context must implement PaymentCardComponent.Factory, or this cast throws
        // a ClassCastException.
        val factory = getAppContext() as PaymentCardComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        // The shared view model is told before the dialog closes, so the activity learns that no
        // card was chosen.
        sharedViewModel.onCancel()
        super.onCancel(dialog)
    }

    /**
     * A BottomSheetDialog is needed for the BottomSheetBehavior lookup in onCreateView to find a
     * behavior on the parent.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rv = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // The title view comes first, then the card items, all in one list.
            adapter = CompositeAdapter().also {
                it.addView(inflater.inflate(LayoutRes.payment_card_title, this, false))
                it.addAdapter(this@PaymentCardPickerFragment.adapter)
            }
            // The same pixel value is the peek height on large screens.
            minimumHeight = resources.getDimensionPixelSize(DimenIds.DIMEN_MARGIN)
            if (configurationProvider.configuration().isLargeScreen) {
                // The parent exists only after attach, so the behavior lookup must wait until
                // then.
                doOnAttach {
                    BottomSheetBehavior.from(parent as View).setPeekHeight(minimumHeight)
                }
            }

        }

        return rv
    }

    override fun onStart() {
        super.onStart()

        val concernReason: CostEstimationReason? = arguments?.getParcelable(ARG_CARD_PICKER_CONCERN_REASON)
        // getInt returns 0 for a missing key, so the containsKey check is what keeps a missing id
        // null instead of 0.
        val paymentId: Int? = arguments?.takeIf { it.containsKey(ARG_PAYMENT_ID) }?.getInt(ARG_PAYMENT_ID)

        viewModel.acceptIntents(
            scopeStarted,
            flowOf(PaymentCardPickerAction.CostEstimateRequested(concernReason, paymentId)),
            // reload after error
            adapter.errorDelegate.onReloadClick.map { PaymentCardPickerAction.OnBackClicked },
            // payment card item
            adapter.paymentCardsDelegate.onClick.map { PaymentCardPickerAction.OnCardClicked(it) },
            // add card item
            adapter.addCardDelegate.onClick.map { PaymentCardPickerAction.OnDismissed },
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.state
            .map { it.listState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { adapter.submitState(it) }

        viewModel.state
            .mapNotNull { it.errorMessage.asEvent }
            .collectInScope(scope) { toast(it.resolve(requireContext())) }

        viewModel.state
            .mapNotNull { it.notifyCardSelected.asEvent }
            .collectInScope(scope) {
                sharedViewModel.notifyCardSelected(it)
                // Allowing state loss lets the dismissal go through even after the fragment's
                // state has been saved.
                dismissAllowingStateLoss()
            }
    }

    companion object {

        private const val ARG_CARD_PICKER_CONCERN_REASON = "CostEstimationReason"
        private const val ARG_PAYMENT_ID = "paymentId"

        /**
         * The payment id is always put in the bundle, so the containsKey check in onStart finds it
         * for instances built here. The reason may be null.
         */
        fun newInstance(concernReason: CostEstimationReason? = null, paymentId: Int): PaymentCardPickerFragment =
            PaymentCardPickerFragment().apply {
                arguments = bundleOf(
                    ARG_CARD_PICKER_CONCERN_REASON to concernReason,
                    ARG_PAYMENT_ID to paymentId
                )
            }

    }

}
