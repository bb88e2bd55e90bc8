/*
 * Shows a payment screen for an order that already exists and its invoice, with the ids and
 * optional result texts read from the fragment arguments that the nested route writes. In onStart,
 * UI events from the action button, the adapter delegates, the shared card picker and the cost
 * estimate info icon are mapped to AfterOrderEvent values and passed to the view model. In
 * startRendering, the view model's state is split into separate collectors that update the
 * adapter, the views, dismissal, navigation and toasts. Activity results either close the activity
 * with the payment result or send an authorization event.
 */
package cz.pridador.base.payment.fragment.afterorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.payment.adapter.afterorder.AfterOrderPaymentsAdapter
import cz.pridador.base.payment.di.PaymentComponent
import cz.pridador.base.payment.fragment.fastorder.BaseFastOrderFragment
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewModel
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize
import order.navigation.OrderNavigation

class AfterOrderPaymentFragment : BaseFastOrderFragment<AfterOrderPaymentsAdapter>() {

	/**
	 * Created on first access with a factory bound to this fragment, so the same view model
	 * instance serves both the intent side and the rendering side.
	 */
	override val viewModel: AfterOrderPaymentViewModel by lazy {
		ViewModelProvider(this, viewModelFactory.create(this)).get(AfterOrderPaymentViewModel::class.java)
	}

	private val adapter = AfterOrderPaymentsAdapter()

	override fun getAdapter() = adapter

	/**
	 * Throws IllegalArgumentException on first access if the arguments or the key are missing, so
	 * every route must supply this id.
	 */
	private val orderId by lazy { requireNotNull(arguments?.getString("orderId")) }

	private val invoiceId by lazy { requireNotNull(arguments?.getString("invoiceId")) }

	/**
	 * Optional: an absent key gives null, which is passed through to OnViewLoaded unchanged.
	 */
	private val resultTitle by lazy { arguments?.getString("resultTitle") }

	private val resultMessage by lazy { arguments?.getString("resultMessage") }

	@Inject
	internal lateinit var orderNavigationRouter: OrderNavigation

	override fun inject() {
		// The application context must implement PaymentComponent.Factory or this cast fails; the
		// factory is also passed in as the argument to getComponent.
		val factory = getAppContext() as PaymentComponent.Factory
		factory.getComponent(factory).inject(this)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Pass the payment result on to the activity and close it
		if (requestCode == 1875) {
			requireActivity().setResult(resultCode, data)
			// The order cache is cleared only on success, so a cancelled or failed payment leaves
			// the cached order as it was.
			if (resultCode == Activity.RESULT_OK) {
				orderNavigationRouter.invalidateOrderCache()
			}
			requireActivity().finishAfterTransition()
		}
		// This is a separate check, not an else branch; request code 1 only reacts to RESULT_OK
		// and reuses the started scope to send the authorization event.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			viewModel.acceptIntents(scopeStarted, flowOf(AfterOrderEvent.OnAuthorized(orderId, invoiceId, 1)))
		}
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, so OnViewLoaded is emitted again each time the fragment returns to
		// the foreground.
		viewModel.acceptIntents(
			scopeStarted,
			flowOf(AfterOrderEvent.OnViewLoaded(orderId, invoiceId, resultTitle, resultMessage)),
			actionButton.clicks().map { AfterOrderEvent.OnConfirmClicked(orderId, invoiceId, 1) },
			adapter.errorDelegate.onReloadClick.map { AfterOrderEvent.OnViewLoaded(orderId, invoiceId, resultTitle, resultMessage) },
			adapter.paymentDelegate.onClick.map { AfterOrderEvent.OnPaymentClicked(it) },
			adapter.paymentDelegate.onInfoClick.map { AfterOrderEvent.OnInfoClicked(it) },
			adapter.paymentCardDelegate.onPaymentClick.map { AfterOrderEvent.OnPaymentClicked(it) },
			adapter.paymentCardDelegate.onPaymentCardClick.map { AfterOrderEvent.OnPaymentCardClicked(it) },
			adapter.paymentCardDelegate.onInfoClick.map { AfterOrderEvent.OnInfoClicked(it) },
			cardPickedSharedViewModel.cardSelected.map { AfterOrderEvent.OnPaymentCardSelected(it.card) },
			costEstimateInfoView.infoIV.clicks().mapNotNull { viewModel.state.value.costEstimate }
				.map { AfterOrderEvent.OnCostEstimateInfoClicked(it) }
		)
	}

	override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
		return super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)
	}

	override fun startRendering(scope: CoroutineScope) {
		adapter.bind(scope, viewModel.state)
		// distinctUntilChanged redraws only when the value changes, and flowOn runs the upstream
		// mapping on IO while the view update stays on the scope's dispatcher.
		viewModel.state.map { it.costEstimate }
			.distinctUntilChanged()
			.flowOn(DispatchersProvider.IO)
			.collectInScope(scope) { costEstimateInfoView.setCostEstimate(it) }
		viewModel.state.map { it.actionButtonEnabled }
			.distinctUntilChanged()
			.flowOn(DispatchersProvider.IO)
			.collectInScope(scope) { actionButton.isEnabled = it }
		// Only non-null asEvent values trigger the dismiss, which tolerates state already being
		// saved.
		viewModel.state.mapNotNull { it.shouldDismiss.asEvent }
			.collectInScope(scope) { dismissAllowingStateLoss() }
		// The command runs against the hosting activity for each value this flow emits, because
		// nothing filters repeats here.
		viewModel.state.map { it.navCommand }
			.collectInScope(scope) { it.execute(requireActivity()) }
		viewModel.state.mapNotNull { it.errorMessage.asEvent }
			.collectInScope(scope) { toast(it.resolve(requireContext())) }
			.invokeOnCompletion { it?.printStackTrace() }
		viewModel.state.map { it.additionalMessage }
			.distinctUntilChanged()
			.flowOn(DispatchersProvider.IO)
			.collectInScope(scope) { freeDeliveryInfoTV.setTextWithVisibility(it) }
	}

	/**
	 * Writes its four fields into the argument bundle under the same keys that the fragment's lazy
	 * properties read, and stores the optional texts as null when they are not given.
	 */
	@Parcelize
	class AfterOrderPaymentRoute(
		private val orderId: String,
		private val invoiceId: String,
		private val resultTitle: String? = null,
		private val resultMessage: String? = null
	) : FragmentContentFactory<AfterOrderPaymentFragment>() {

		override fun newInstance() = AfterOrderPaymentFragment().apply {
			arguments = bundleOf(
				"orderId" to orderId,
				"invoiceId" to invoiceId,
				"resultTitle" to resultTitle,
				"resultMessage" to resultMessage
			)
		}
	}

	companion object {}
}
