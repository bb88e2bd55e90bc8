/*
 * Shows a product's cashback screen: a web page loaded from the params' description URL plus
 * native views for a title, a conditions section and a confirmation state. CashbackScreen carries
 * ProductCashbackParams through a Parcel, and newInstance packs them into the fragment arguments.
 * initIntents reads them back and sends them to CashbackViewModel as OnViewInitialized.
 * startRendering subscribes to separate slices of the view model state and drives the views,
 * toasts, navigation and the footer from them.
 */
package cz.pridador.catalog.detail.misc.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.navigation.command.FinishCommand2 as FinishCommand
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.web.fragment.WebBaseFragment
import cz.pridador.base.web.model.data.WebParamsWrapper
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.detail.misc.viewmodel.cashback.CashbackViewModel
import cz.pridador.catalog.detail.misc.viewmodel.cashback.ProductCashbackAction
import coroutines.dispatchers.DispatchersProvider
import drawables.R
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelFormat
import serialization.config.ParcelStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class CashbackFragment : WebBaseFragment() {

	private lateinit var skeletonFL: SkeletonFrameLayout
	private lateinit var contentView: View
	private lateinit var confirmationView: ConfirmationView
	private lateinit var titleTV: TextView
	private lateinit var conditionsBtn: ButtonWithDrawable
	private lateinit var conditionsView: View

	/**
	 * Built on first access, so the view model and its factory call are created only when
	 * startRendering or initIntents first reads it.
	 */
	internal val cashbackViewModel by lazy {
		ViewModelProvider(this, viewModelFactory.create(this)).get(CashbackViewModel::class.java)
	}

	/**
	 * Parcelable factory for this screen; the cashback params are the only state it holds.
	 */
	class CashbackScreen(private val cashbackParams: ProductCashbackParams) : FragmentContentFactory<CashbackFragment>() {

		/**
		 * Reads the params back with the same serializers module and type that writeToParcel uses;
		 * if the two differ, the parcel no longer round-trips.
		 */
		constructor(parcel: Parcel) : this(
			ParcelDecoder(BundleSerializers.Default.serializersModule, ParcelStream(parcel))
				.decodeSerializableValue(BundleSerializers.Default.serializersModule.serializer(typeOf<ProductCashbackParams>())) as ProductCashbackParams
		)

		// The params are written to the parcel through kotlinx.serialization
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			val format: ParcelFormat = BundleSerializers.Default
			ParcelEncoder(format.serializersModule, ParcelStream(parcel))
				.encodeSerializableValue(format.serializersModule.serializer(typeOf<ProductCashbackParams>()), cashbackParams)
		}

		override fun newInstance(): CashbackFragment {
			return CashbackFragment().apply {
				// The web params wrap a load request for the description URL with the
				// WithoutNavigation style; the cashback params go into a nested bundle.
				val bundle = bundleOf(
					"WebParamsWrapper" to WebParamsWrapper(
						WebParams(
							WebParams.WebRequest.Load(cashbackParams.descriptionUrl),
							WebParams.Style.WithoutNavigation(null),
							true
						)
					)
				)
				// This key must match the one read in initIntents; without this entry,
				// requireNotNull there throws when the fragment starts.
				bundle.putBundle(
					"ProductCashbackParams",
					BundleCodec(BundleSerializers.Default).encodeToBundle(cashbackParams, ProductCashbackParams::class)
				)
				arguments = bundle
			}
		}

		override fun describeContents(): Int = 0

		companion object CREATOR : Parcelable.Creator<CashbackScreen> {

			override fun createFromParcel(parcel: Parcel): CashbackScreen {
				return CashbackScreen(parcel)
			}

			override fun newArray(size: Int): Array<CashbackScreen?> {
				return arrayOfNulls(size)
			}
		}
	}

	override val layoutId: Int
		get() = R.layout.fragment_cashback

	/**
	 * Runs on every start, so OnViewInitialized is sent again each time the fragment returns to
	 * the started state.
	 */
	override fun onStart() {
		super.onStart()
		initIntents()
	}

	/**
	 * All lateinit views are assigned here; reading any of them before this throws
	 * UninitializedPropertyAccessException.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		skeletonFL = view.findViewById(R.id.skeleton_vg)
		contentView = view.findViewById(R.id.content_ll)
		confirmationView = view.findViewById(R.id.confirmation_view)
		titleTV = view.findViewById(R.id.cashback_title_tv)
		conditionsBtn = view.findViewById(R.id.cashback_conditions_btn)
		conditionsView = view.findViewById(R.id.cashback_conditions_ll)
	}

	override fun startRendering(scope: CoroutineScope) {
		super.startRendering(scope)

		// This slice is collected in scopeStarted, unlike the others, which use scope;
		// distinctUntilChanged keeps an equal repeated value from redrawing.
		cashbackViewModel.state
			.map { it.contentState }
			.distinctUntilChanged()
			.flowOn(DispatchersProvider.io)
			.collectInScope(scopeStarted) {
				// Loading swaps the content for the skeleton, and Success swaps back and sets the
				// title; Error and Empty change nothing, so the previously visible views stay as
				// they were.
				when (it) {
					is DataResult.Loading -> {
						contentView.visibility = View.GONE
						skeletonFL.visibility = View.VISIBLE
					}
					is DataResult.Success -> {
						contentView.visibility = View.VISIBLE
						skeletonFL.visibility = View.GONE
						titleTV.text = it.data.resolve(requireContext())
					}
					is DataResult.Error,
					is DataResult.Empty -> {
					}
				}
			}

		// Each distinct confirmation state is passed to the confirmation view together with the
		// view model, with Dismiss as its success intent and Refresh as its error-reload intent.
		cashbackViewModel.state
			.map { it.confirmationState }
			.distinctUntilChanged()
			.flowOn(DispatchersProvider.io)
			.collectInScope(scope) { confirmationState ->
				confirmationView.initializeWith(
					state = confirmationState,
					viewModel = cashbackViewModel,
					successIntent = ProductCashbackAction.Dismiss,
					errorReloadClickedIntent = ProductCashbackAction.Refresh
				)
			}

		// mapNotNull drops states whose asEvent is null, so a toast appears only when it returns a
		// message; there is no distinctUntilChanged, so filtering repeats rests on asEvent.
		cashbackViewModel.state
			.mapNotNull { it.toastMsg.asEvent }
			.collectInScope(scope) { stringResource ->
				toast(stringResource.resolve(requireContext()))
			}

		// Only changed commands reach the filter, and of those only ones whose canExecute is true
		// run against the hosting activity.
		cashbackViewModel.state
			.map { it.navCommand }
			.distinctUntilChanged()
			.flowOn(DispatchersProvider.io)
			.filter { it.canExecute }
			.collectInScope(scope) { command ->
				command.execute(requireActivity())
			}

		// A null footer is skipped, leaving the conditions section as last rendered; Hidden
		// collapses it, and Visible shows it with the resolved button label.
		cashbackViewModel.state
			.mapNotNull { it.footerState }
			.distinctUntilChanged()
			.collectInScope(scope) { state ->
				when (state) {
					is Visibility.Hidden -> conditionsView.visibility = View.GONE
					is Visibility.Visible -> {
						conditionsView.visibility = View.VISIBLE
						conditionsBtn.setText(state.data.resolve(requireContext()))
					}
				}
			}
	}

	/**
	 * Only FinishCommand is handled, ending the activity with its exit transition; any other
	 * command is ignored.
	 */
	override fun cantGoBack(navCommand: NavCommand) {
		when (navCommand) {
			is FinishCommand -> requireActivity().finishAfterTransition()
		}
	}

	/**
	 * requireNotNull throws IllegalArgumentException if the arguments lack the params bundle, as
	 * when the fragment was not built through newInstance.
	 */
	private fun initIntents() {
		cashbackViewModel.acceptIntents(
			scopeStarted,
			flowOf(
				ProductCashbackAction.OnViewInitialized(
					requireNotNull(
						arguments?.getBundle("ProductCashbackParams")?.let { bundle ->
							BundleCodec(BundleSerializers.Default).decodeFromBundle(bundle, ProductCashbackParams::class, 0)
						}
					)
				)
			),
			view?.findViewById<ButtonWithDrawable>(R.id.cashback_conditions_btn)?.clicks()?.map {
				// Conditions button clicks map to Dismiss; if the view is null, null is passed
				// instead of a click flow.
				ProductCashbackAction.Dismiss
			}
		)
	}

	override fun openLinkInNewTab(): Boolean = true
}
