/*
 * Shows the user's payment cards in a swipe-to-refresh list and connects that screen to
 * PaymentCardListViewModel in an MVI loop. User events from the refresh gesture and the adapter's
 * delegates are mapped to PaymentCardListAction values and handed to the view model in onStart. In
 * startRendering, state slices drive the spinner, the list, the footer, navigation and error
 * toasts. The view fields are set in onViewCreated, so they are ready by the time onStart and
 * rendering run. The nested router builds the fragment, or updates one that is already on top of
 * the stack.
 */
package cz.pridador.base.paymentcard.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.paymentcard.R
import cz.pridador.base.paymentcard.adapter.PaymentCardsAdapter
import cz.pridador.base.paymentcard.viewmodel.list.PaymentCardListAction.OnAddCardClicked
import cz.pridador.base.paymentcard.viewmodel.list.PaymentCardListAction.OnBackPressed
import cz.pridador.base.paymentcard.viewmodel.list.PaymentCardListAction.OnCardClicked
import cz.pridador.base.paymentcard.viewmodel.list.PaymentCardListAction.OnCloseClicked
import cz.pridador.base.paymentcard.viewmodel.list.PaymentCardListAction.OnRefreshClicked
import cz.pridador.base.paymentcard.viewmodel.list.PaymentCardListViewModel
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.onRefreshInvoked
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class PaymentCardsFragment : MviFragment() {

    /**
     * Shown only while the list state is DataResult.Success.
     */
    private lateinit var footerVG: ViewGroup

    private lateinit var swipeRefresh: SwipeRefreshLayout

    /**
     * Kept for the fragment's whole life, so it outlives each view and is detached in
     * onDestroyView. It is given the empty-state layout and the card-row layout.
     */
    private val adapter = PaymentCardsAdapter(
        R.layout.payment_cards_empty,
        R.layout.payment_card_item
    )

    /**
     * Built on first use through the inherited factory, and scoped by ViewModelProvider to this
     * fragment, so the same instance comes back across configuration changes.
     */
    override val viewModel: PaymentCardListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(PaymentCardListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_payment_cards, container, false)
    }

    override fun onStart() {
        super.onStart()
        // flowOf emits its action once each time onStart runs. The other flows turn refresh
        // gestures and adapter clicks into actions. swipeRefresh must already be set by
        // onViewCreated.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(OnRefreshClicked),
            swipeRefresh.onRefreshInvoked().map { OnAddCardClicked },
            adapter.errorDelegate.onReloadClick.map { OnCloseClicked },
            adapter.noPaymentCardsDelegate.onClick.map { OnBackPressed },
            adapter.paymentCardsDelegate.onClick.map { OnCardClicked(it) },
            adapter.addCardDelegate.onClick.map { OnBackPressed }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        footerVG = view.findViewById(R.id.footer_vg)

        swipeRefresh = view.findViewById(R.id.cards_srl)

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter so the RecyclerView and its views are not held after the
        // view is gone.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = null
        super.onDestroyView()
    }

    /**
     * The parent's delegates come first, then the toolbar and the progress dialog. Creating the
     * progress delegate reads viewModel, which builds it lazily.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> = listOf(
        *super.prepareDelegates(savedInstanceState).toTypedArray(),
        BaseToolbarDelegate(this, AndroidStringResource.fromInt(R.string.payment_cards_title)),
        MviProgressDialogDelegate(this, viewModel)
    )

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged stops the spinner from being set again for an unchanged value.
        // flowOn moves the mapping and comparison upstream onto IO, while collection stays in
        // scope's context.
        viewModel.state.map { it.refreshVisible }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { swipeRefresh.isRefreshing = it }

        viewModel.state.map { it.listState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                footerVG.isVisible = it is DataResult.Success
                adapter.submitState(it)
            }

        viewModel.state.map { it.navCommand }
            .collectInScope(scope) { it.execute(requireActivity()) }

        // mapNotNull drops null events, so a toast appears only when asEvent yields a message.
        viewModel.state.mapNotNull { it.errorMessage.asEvent }
            .collectInScope(scope) { toast(it.resolve(requireContext())) }
    }

    class PaymentCardsRouter : FragmentContentFactory<PaymentCardsFragment>(),
        Parcelable {

        override fun newInstance() = PaymentCardsFragment()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun updateContentOnTopOfStackIfPossible(contentHolder: Fragment): Boolean {
            // Returns false when the holder is any other fragment type. Otherwise it sends an
            // intent to the existing view model instead of making a new instance.
            val content = contentHolder as? PaymentCardsFragment ?: return false
            content.viewModel.acceptIntent(OnAddCardClicked)
            return true
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentCardsRouter> =
                object : Parcelable.Creator<PaymentCardsRouter> {
                override fun createFromParcel(parcel: Parcel): PaymentCardsRouter {
                    // Reads the int written by writeToParcel and discards it, so reads match
                    // writes. The router carries no state.
                    parcel.readInt()
                    return PaymentCardsRouter()
                }
                override fun newArray(size: Int): Array<PaymentCardsRouter?> = arrayOfNulls(size)
            }
        }
    }
}
