/*
 * Shows a feedback section menu in a RecyclerView, turns its clicks into SectionIntents for
 * FeedbackSectionViewModel, and renders the view model's state back onto the screen.
 * FeedbackParams travel in the arguments bundle under the "FeedbackParams" key.
 * FeedbackSectionRoute.newInstance writes them, and the fragment decodes them again in initIntents
 * and whenever a blocking error needs a reload intent. Intents are registered in onStart against
 * scopeStarted. startRendering splits the single state flow into four collectors: menu content,
 * the error placeholder, toasts and navigation. A back press and an activity closing both become
 * OnDismissed.
 */
package cz.pridador.base.feedback.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.feedback.R
import cz.pridador.base.feedback.activity.FeedbackActivity
import cz.pridador.base.feedback.adapter.section.recycler.FeedbackSectionHeaderAdapter
import cz.pridador.base.feedback.model.data.FeedbackParams
import cz.pridador.base.feedback.viewmodel.section.FeedbackSectionViewModel
import cz.pridador.base.feedback.viewmodel.section.SectionIntent
import cz.pridador.base.menu.adapter.MenuAdapter
import cz.pridador.base.mvi.DataState
import cz.pridador.base.mvi.blockingError
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.PlaceHolderView
import coroutines.dispatchers.DispatchersProvider
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer

class FeedbackSectionFragment : MviFragment() {

    override val viewModel: FeedbackSectionViewModel by MviFragment.ViewModelDelegate(FeedbackSectionViewModel::class, null)

    /**
     * The adapter lives as long as the fragment instance, not the view, so onDestroyView detaches
     * it from the RecyclerView to drop the RecyclerView's registration on it.
     */
    private val adapter = MenuAdapter(
        headerDelegate = FeedbackSectionHeaderAdapter()
    )

    /**
     * Assigned in onViewCreated; the error collector in startRendering reads it, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fsErrorView: PlaceHolderView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner makes the callback active only while the
        // fragment is at least started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.acceptIntents(
                    scopeStarted,
                    flowOf(SectionIntent.OnDismissed)
                )
                // After the first dismiss the callback disables itself, so a second back press
                // goes to the next enabled callback or the default behaviour instead of sending
                // OnDismissed again.
                isEnabled = false
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.feedback_fragment_section, container, false)
        view.findViewById<RecyclerView>(R.id.feedback_fragmentSection_rvMenu).adapter = adapter
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so OnViewInitialized is sent again each time the fragment returns
        // from stopped.
        initIntents()
    }

    private fun initIntents() {
        // requireNotNull throws IllegalArgumentException when the arguments or the nested bundle
        // are missing, for example if the fragment was built without FeedbackSectionRoute.
        val params = requireNotNull(
            arguments?.getBundle("FeedbackParams")?.let {
                BundleCodec(BundleSerializers).decodeFromBundle(it, FeedbackParams::class, 0)
            }
        )

        // The cast holds because the adapter is built with a FeedbackSectionHeaderAdapter.
        val sectionHeaderAdapter = adapter.headerDelegate as FeedbackSectionHeaderAdapter
        val switchChanges = sectionHeaderAdapter.switchClick
        val sectionClicks = adapter.buttonDelegate.buttonClick

        // The view model receives all five sources as separate flows.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(SectionIntent.OnViewInitialized(params)),
            switchChanges.map { SectionIntent.OnSwitchClicked(it) },
            sectionClicks.map { SectionIntent.OnSectionClicked(it) },
            (requireActivity() as FeedbackActivity).closings.map { SectionIntent.OnDismissed }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fsErrorView = view.findViewById(R.id.fs_error_vg)
    }

    override fun onDestroyView() {
        // requireView still works here because super.onDestroyView has not run yet.
        requireView().findViewById<RecyclerView>(R.id.feedback_fragmentSection_rvMenu).adapter = null
        super.onDestroyView()
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.state
            .collectInScope(scope) {
                adapter.submitState(it)
            }

        // A state yields null unless menuItems is a DataState.Error, and distinctUntilChanged
        // keeps the placeholder from being rebuilt for repeated equal errors. flowOn moves only
        // the upstream map onto IO, while the collector stays in the scope's context.
        viewModel.state
            .map { (it.menuItems as? DataState.Error)?.error }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { error ->
                fsErrorView.isVisible = error != null
                // Every error makes the placeholder visible, but only one with a blocking form
                // wires it to a reload. The reload carries params decoded freshly from the
                // arguments.
                error?.blockingError()?.let { blockingError ->
                    val params = requireNotNull(
                        arguments?.getBundle("FeedbackParams")?.let {
                            BundleCodec(BundleSerializers).decodeFromBundle(it, FeedbackParams::class, 0)
                        }
                    )
                    fsErrorView.initializeWith(blockingError, viewModel, SectionIntent.OnReloadClicked(params))
                }
            }

        viewModel.state
            .mapNotNull { it.errorMsg.asEvent }
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }

        // distinctUntilChanged keeps a navCommand that stays in later states from running twice,
        // while a different command still runs.
        viewModel.state
            .mapNotNull { it.navCommand }
            .distinctUntilChanged()
            .collectInScope(scope) {
                it.execute(requireActivity())
            }
    }

    /**
     * Parcelable route holding the params needed to build the fragment. writeToParcel and the
     * Parcel constructor must use the same serializer in the same order, or reading back fails.
     */
    class FeedbackSectionRoute(
        private val params: FeedbackParams
    ) : FragmentContentFactory<FeedbackSectionFragment>() {

        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<FeedbackParams>())
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(BundleSerializers.serializersModule.serializer<FeedbackParams>(), params)
        }

        override fun newInstance() = FeedbackSectionFragment().apply {
            arguments = Bundle().apply {
                putBundle("FeedbackParams", BundleCodec(BundleSerializers).encodeToBundle(params, FeedbackParams::class))
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Android looks up the static CREATOR field to rebuild routes from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<FeedbackSectionRoute> {
            override fun createFromParcel(parcel: Parcel): FeedbackSectionRoute = FeedbackSectionRoute(parcel)

            override fun newArray(size: Int): Array<FeedbackSectionRoute?> = arrayOfNulls(size)
        }
    }
}
