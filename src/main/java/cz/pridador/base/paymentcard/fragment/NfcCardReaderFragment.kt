/*
 * Runs an NFC card scan screen. A controller built in onCreate exposes read results, and each
 * onStart passes them to the view model as OnReadResult actions. startRendering watches the view
 * model state through two adapter flows: one shows a toast when toastMsg yields an event, and the
 * other sends a loaded card's number, expiry and security code to the target fragment and then
 * pops this fragment. Each adapter is a hand-written Flow that maps or filters every upstream
 * value inside its collector's emit. The close button pops the back stack without sending any
 * result.
 */
package cz.pridador.base.paymentcard.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.paymentcard.util.NfcCardReaderController
import cz.pridador.base.paymentcard.viewmodel.nfcreader.NfcCardReaderAction
import cz.pridador.base.paymentcard.viewmodel.nfcreader.NfcCardReaderViewModel
import cz.pridador.base.paymentcard.viewmodel.nfcreader.NfcCardReaderViewState
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import cz.pridador.base.paymentcard.util.NfcCard
import app.theme.ids.IdRes
import app.theme.ids.LayoutRes

class NfcCardReaderFragment : MviFragment() {

    /**
     * ViewModelProvider keeps one instance per fragment and reuses it across configuration
     * changes, so this factory only runs when no instance exists yet.
     */
    override val viewModel: NfcCardReaderViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(NfcCardReaderViewModel::class.java)
    }
    /**
     * This is set in onCreate and read in onStart; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nfcCardReader: NfcCardReaderController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws if the fragment is not attached, so the controller can only be
        // built once the fragment has a host activity.
        nfcCardReader = NfcCardReaderController(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_nfc_card_reader, container, false).also {
            it.findViewById<View>(IdRes.button_close).setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so each start gives the view model a new wrapper around the
        // controller's events, bound to scopeStarted.
        viewModel.acceptIntents(
            scopeStarted, CardReaderEventFlow(nfcCardReader.events)
        )
    }

    /**
     * The progress dialog delegate is added after the base delegates and is bound to the same view
     * model.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)

    override fun startRendering(scope: CoroutineScope) {
        // A toast appears only for states whose toastMsg yields an event; ToastMsgCollector drops
        // every other state.
        ToastMsgFlow(viewModel.state).collectInScope(scope) {
            toast(it.resolve(requireContext()))
        }
        CardLoadedFlow(viewModel.state).collectInScope(scope) {
            val result = Intent().apply {
                // The receiving fragment must read these exact extra keys.
                putExtra("cardNumber", it.number)
                putExtra("expiryDate", it.expiryDate)
                putExtra("securityCode", it.securityCode)
            }
            // With no target fragment the card data is dropped silently; the result is delivered
            // before the fragment is popped.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, result)
            // The fragment is popped even when no target fragment received the card data.
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Every ResourceState the reader emits is wrapped one-to-one, not only successful reads, so
     * the view model also receives the non-success states.
     */
    class CardReaderEventFlow(private val flow: Flow<ResourceState<NfcCard>>) :
        Flow<NfcCardReaderAction.OnReadResult> {

        override suspend fun collect(collector: FlowCollector<NfcCardReaderAction.OnReadResult>) =
            flow.collect(CardReaderEventCollector(collector))

        class CardReaderEventCollector(private val collector: FlowCollector<NfcCardReaderAction.OnReadResult>) :
            FlowCollector<ResourceState<NfcCard>> {
            override suspend fun emit(value: ResourceState<NfcCard>) =
                collector.emit(NfcCardReaderAction.OnReadResult(value))
        }
    }

    class ToastMsgFlow(private val flow: Flow<NfcCardReaderViewState>) : Flow<StringResource> {

        override suspend fun collect(collector: FlowCollector<StringResource>) =
            flow.collect(ToastMsgCollector(collector))

        class ToastMsgCollector(private val collector: FlowCollector<StringResource>) :
            FlowCollector<NfcCardReaderViewState> {
            // When asEvent is null, emit returns Unit and nothing goes downstream for that state.
            override suspend fun emit(value: NfcCardReaderViewState) =
                value.toastMsg.asEvent?.let { collector.emit(it) } ?: Unit
        }
    }

    class CardLoadedFlow(private val flow: Flow<NfcCardReaderViewState>) :
        Flow<NfcCardReaderViewState.CardInfo> {
        override suspend fun collect(collector: FlowCollector<NfcCardReaderViewState.CardInfo>) =
            flow.collect(CardLoadedCollector(collector))

        class CardLoadedCollector(private val collector: FlowCollector<NfcCardReaderViewState.CardInfo>) :
            FlowCollector<NfcCardReaderViewState> {
            // Only a state whose cardLoaded yields an event passes its CardInfo downstream; all
            // other states are dropped.
            override suspend fun emit(value: NfcCardReaderViewState) =
                value.cardLoaded.asEvent?.let { collector.emit(it) } ?: Unit
        }
    }

    companion object Factory {

        /**
         * The request code comes back as targetRequestCode in the result call, so the caller can
         * match the card data to its request.
         */
        fun newInstance(
            target: Fragment,
            requestCode: Int
        ): NfcCardReaderFragment = NfcCardReaderFragment().apply {
            setTargetFragment(target, requestCode)
        }
    }
}
