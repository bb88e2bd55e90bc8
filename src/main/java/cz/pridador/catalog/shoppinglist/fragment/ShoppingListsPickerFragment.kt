/*
 * Lets the user pick shopping lists by feeding UI events into the picker view model and drawing
 * its state. The picker arguments travel as a nested bundle under the key "PickerArgs", which
 * PickerRoute.newInstance writes and onStart reads. Intents are wired in onStart against
 * scopeStarted. Rendering happens in startRendering, where the same state stream drives the
 * adapter, the save button, navigation, the confirmation view and toasts.
 */
package cz.pridador.catalog.shoppinglist.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.mvi.DataState
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.data
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.shoppinglist.R
import cz.pridador.catalog.shoppinglist.adapter.picker.ShoppingListPickerAdapter
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs
import cz.pridador.catalog.shoppinglist.viewmodel.picker.PickerAction
import cz.pridador.catalog.shoppinglist.viewmodel.picker.ShoppingListPickerViewModel
import cz.pridador.catalog.shoppinglist.viewmodel.picker.ShoppingListPickerViewState
import coroutines.dispatchers.DispatchersProvider
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer

class ShoppingListsPickerFragment : MviFragment() {

	/**
	 * Created once per fragment instance rather than per view, and its delegates' click and text
	 * flows are the event sources passed to the view model in onStart.
	 */
	private val adapter = ShoppingListPickerAdapter()

	override val viewModel: ShoppingListPickerViewModel by MviFragment.ViewModelDelegate(ShoppingListPickerViewModel::class, null)

	override fun onCreateView(
        inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_shopping_lists_picker, container, false)

	override fun onStart() {
		super.onStart()
		// flowOf emits the decoded arguments once per collection as ViewInitialized.
		// requireNotNull throws if the fragment was built without a "PickerArgs" bundle. Title
		// edits reach the view model only after 500 ms without a further change, and only the last
		// value is sent.
		viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                PickerAction.ViewInitialized(
                    requireNotNull(
                        requireArguments().getBundle("PickerArgs")?.let {
                            BundleCodec(BundleSerializers).decodeFromBundle(it, PickerArgs::class, 0)
                        }
                    )
                )
            ),
            adapter.shoppingListDelegate.onListClicked.map { (list, checked) -> PickerAction.ListClicked(list, checked) },
            adapter.newListDelegate.onCreateListClicked.map { PickerAction.NewListCreateClicked(it) },
            adapter.newListDelegate.onNewTitleChanges.debounce(500L).map { PickerAction.CreateListTitleChanged(it) },
            adapter.errorDelegate.onReloadClick.map { PickerAction.CancelClicked },
            requireView().findViewById<View>(R.id.save_btn).clicks().map {
                // The arguments are decoded again on every save click, so SaveClicked carries the
                // same PickerArgs that ViewInitialized did.
                PickerAction.SaveClicked(
                    requireNotNull(
                        requireArguments().getBundle("PickerArgs")?.let { bundle ->
                            BundleCodec(BundleSerializers).decodeFromBundle(bundle, PickerArgs::class, 0)
                        }
                    )
                )
            }
        )
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
		// The adapter is attached when the view exists, which is before onStart calls requireView
		// to look up the save button.
		view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
	}

	override fun startRendering(scope: CoroutineScope) {
		viewModel.state.collectInScope(scope) { adapter.submitState(it) }
        // Save is enabled only when some list is both checked and enabled. For example, a single
        // list that is checked but disabled gives false. Missing data maps to an empty list, which
        // also disables Save. flowOn moves only the upstream extraction and distinct check onto
        // IO.
        viewModel.state.map { it.shoppingLists.data ?: emptyList() }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .map { list -> list.any { it.checked && it.enabled } }
            .collectInScope(scope) { hasCheckedItems ->
                requireView().findViewById<View>(R.id.save_btn).isEnabled = hasCheckedItems
            }
        // distinctUntilChanged stops the same navigation command from running again whenever
        // another state field changes.
        viewModel.state.mapNotNull { it.navCommand }
            .distinctUntilChanged()
            .collectInScope(scope) { it.execute(requireActivity()) }
        // The loading placeholder overrides the state only when the confirmation state is Idle and
        // the lists are Loading. Any other confirmation state is shown unchanged. Repeats are
        // dropped so the view is not re-initialized needlessly.
        viewModel.state
            .map { state ->
                // Lists still loading: show the loading placeholder instead of the content state
                if (state.confirmationState is PlaceHolderState.Idle && state.shoppingLists is DataState.Loading) {
                    PlaceHolderState.loading()
                } else {
                    state.confirmationState
                }
            }
            .distinctUntilChanged()
            .collectInScope(scope) {
                // NewListClicked and BackPressed are the actions this view hands back to the view
                // model for its two choices.
                requireView().findViewById<ConfirmationView>(R.id.confirmation_view)
                    .initializeWith(it, viewModel, PickerAction.NewListClicked, PickerAction.BackPressed)
            }
        // Only non-null values from asEvent are resolved against the activity and shown.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) { toast(it.resolve(requireActivity())) }
	}

	/**
	 * Parcelable route that carries the picker arguments until the fragment is created. The parcel
	 * constructor and writeToParcel use the same serializer and module, so what one writes the
	 * other reads back.
	 */
	class PickerRoute(private val pickerArgs: PickerArgs) : FragmentContentFactory<ShoppingListsPickerFragment>() {

		constructor(parcel: Parcel) : this(
			ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
				.decodeSerializableValue(BundleSerializers.serializersModule.serializer<PickerArgs>())
		)

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
				.encodeSerializableValue(BundleSerializers.serializersModule.serializer<PickerArgs>(), pickerArgs)
		}

		/**
		 * Stores the arguments as a nested bundle under "PickerArgs", the exact key that onStart
		 * decodes.
		 */
		override fun newInstance() = ShoppingListsPickerFragment().apply {
			arguments = Bundle().apply {
                putBundle("PickerArgs", BundleCodec(BundleSerializers).encodeToBundle(pickerArgs, PickerArgs::class))
            }
		}

		override fun describeContents(): Int = 0

		/**
		 * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
		 * Parcelable mechanism looks up.
		 */
		companion object CREATOR : Parcelable.Creator<PickerRoute> {

			override fun createFromParcel(parcel: Parcel): PickerRoute = PickerRoute(parcel)

			override fun newArray(size: Int): Array<PickerRoute?> = arrayOfNulls(size)
		}
	}
}
