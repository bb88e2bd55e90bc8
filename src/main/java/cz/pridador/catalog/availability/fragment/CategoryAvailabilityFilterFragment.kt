/*
 * Shows an availability filter screen with a list of branch results and a text field for narrowing
 * it by branch. A Route carries a Form, stores it in the fragment's arguments under the key "Form"
 * and can write it to and read it from a Parcel. onStart decodes that Form and passes the view
 * model four flows of intents: the initial load, reload clicks, city-branch clicks and text
 * changes. startRendering collects the view model state separately for toasts, list content and
 * navigation. onCreateView has to run before onStart, because the lateinit views are assigned
 * there.
 */
package cz.pridador.catalog.availability.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.catalog.availability.adapter.AvailabilityAdapter
import cz.pridador.catalog.availability.viewmodel.availability.AvailabilityIntent
import cz.pridador.catalog.availability.viewmodel.availability.CategoryAvailabilityFilterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer
import serialization.config.BundleFormat
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import to.R

class CategoryAvailabilityFilterFragment : MviFragment() {

    /**
     * One adapter per fragment instance; it serves as the list adapter and also supplies the
     * reload and city-branch click flows used in onStart.
     */
    private val adapter = AvailabilityAdapter()
    private lateinit var recyclerView: RecyclerView
    private lateinit var branchET: EditText

    /**
     * Built on first access, so the ViewModelProvider is only created once the fragment is
     * attached and viewModelFactory can be used.
     */
    override val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        ).get(CategoryAvailabilityFilterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category_availability_filter, container, false).also { rootView ->
            rootView.findViewById<TextView>(R.id.title_tv).text =
                getString(R.string.availability_filter_title)
            rootView.findViewById<RecyclerView>(R.id.recycler_view).apply {
                adapter = this@CategoryAvailabilityFilterFragment.adapter
                layoutManager =
                    LinearLayoutManager(context)
                // Stored so state rendering can scroll the list; this and branchET are only usable
                // after this method has run.
                recyclerView = this
            }
            branchET = rootView.findViewById(R.id.branch_et)
        }
    }

    override fun onStart() {
        super.onStart()
        // Throws IllegalArgumentException when the arguments or the "Form" bundle are absent, for
        // example when the fragment was not created through Route.newInstance.
        val form = requireNotNull(
            arguments?.getBundle("Form")?.let { bundle ->
                decodeFromBundle(BundleFormat(BundleSerializers), bundle, Form::class, 0)
            }
        )

        viewModel.acceptIntents(
            scopeStarted,
            flowOf(AvailabilityIntent.OnViewInitialized(form)),
            // The form is read from the arguments again on every reload click
            adapter.errorDelegate.onReloadClick.map {
                AvailabilityIntent.OnReloadClicked(
                    requireNotNull(
                        arguments?.getBundle("Form")?.let { bundle ->
                            decodeFromBundle(BundleFormat(BundleSerializers), bundle, Form::class, 0)
                        }
                    )
                )
            },
            adapter.cityBranchDelegate.cityBranchClick.map {AvailabilityIntent.OnCityBranchClicked(it)},
            branchET.textChanges().map { AvailabilityIntent.OnTextChanged(it) }
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // mapNotNull drops states whose toastMsg yields no event, so a toast appears only for
        // states that carry one.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.collectInScope(scope) {
            toast(it.resolve(requireContext()))
        }

        // distinctUntilChanged skips equal consecutive list states, so an unchanged list is
        // neither resubmitted nor scrolled back to the top.
        viewModel.state
            .mapNotNull { it.state }
            .distinctUntilChanged()
            .collectInScope(scope) {
                recyclerView.smoothScrollToPosition(0)
                adapter.submitState(it)
            }

        viewModel.state
            .mapNotNull { it.navCommand }
            .distinctUntilChanged()
            .collectInScope(scope) { command ->
                if (command.canExecute) {
                    requireActivity().finishAfterTransition()
                }
                command.execute(requireActivity())
            }

    }

    /**
     * Parcelable factory that builds the fragment with its Form in the arguments.
     */
    class Route(private val form: Form) : FragmentContentFactory<CategoryAvailabilityFilterFragment>() {

        /**
         * Reads the Form exactly as writeToParcel writes it, so the two must use the same
         * serializer and module.
         */
        constructor(parcel: Parcel) : this(
            form = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(
                    BundleSerializers.serializersModule.serializer<Form>()
                )
        )

        override fun newInstance(): CategoryAvailabilityFilterFragment {
            return CategoryAvailabilityFilterFragment().apply {
                arguments = Bundle().apply {
                    form?.let {
                        putBundle(
                            "Form",
                            encodeToBundle(BundleFormat(BundleSerializers), it, Form::class)
                        )
                    }
                }
            }
        }

        /**
         * Only the Form is written; flags is not used.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(BundleSerializers.serializersModule.serializer<Form>(), form)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up this CREATOR to rebuild a Route from a Parcel; it delegates to the
         * Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<Route> {
            override fun createFromParcel(parcel: Parcel): Route = cz.pridador.catalog.availability.fragment.CategoryAvailabilityFilterFragment.Route(parcel)

            override fun newArray(size: Int): Array<Route?> = arrayOfNulls(size)
        }
    }
}
