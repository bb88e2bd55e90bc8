/*
 * Runs a screen where the user types a zip code and picks from delivery suggestions, wired in MVI
 * style. onCreateView inflates the layout and caches views. onStart then feeds the view model one
 * initial event carrying the delivery id, followed by text changes, clear clicks, suggestion
 * clicks and slide-down closings. The small Flow and collector pairs at the bottom turn each of
 * these into a typed event. startRendering splits the view model's state into adapter updates,
 * empty and error placeholders, clear-button visibility and navigation commands.
 */
package cz.pridador.base.delivery.suggest.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.slide.SlideDownController
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.dialog.slide.api.model.Closure
import cz.pridador.base.delivery.suggest.R
import cz.pridador.base.delivery.suggest.adapter.DeliverySuggestAdapter
import cz.pridador.base.delivery.suggest.di.DeliverySuggestComponent
import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.delivery.suggest.viewmodel.DeliverySuggestEvent
import cz.pridador.base.delivery.suggest.viewmodel.DeliverySuggestViewModel
import cz.pridador.base.delivery.suggest.viewmodel.DeliverySuggestViewState
import cz.pridador.base.mvi.blockingError
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.appContext
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.widget.state.PlaceHolderView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class DeliverySuggestFragment : MviFragment() {

    private lateinit var zipET: EditText
    private lateinit var emptyView: PlaceHolderView
    private lateinit var fsErrorView: PlaceHolderView
    private lateinit var clearIV: ImageView

    /**
     * Lazy, so the provider and the factory from viewModelFactory are only touched on first
     * access, not when the fragment is constructed.
     */
    override val viewModel: DeliverySuggestViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(DeliverySuggestViewModel::class.java)
    }

    /**
     * Created with the fragment rather than the view, so the same adapter and its click flow serve
     * every view that onCreateView inflates.
     */
    private val suggestAdapter = DeliverySuggestAdapter()

    /**
     * Casts the application context to the component factory, so it throws ClassCastException if
     * the application does not implement it; the factory is also passed to its own getComponent.
     */
    override fun inject() {
        (appContext as DeliverySuggestComponent.Factory).let { factory ->
            factory.getComponent(factory).inject(this)
        }
    }

    /**
     * Fills the lateinit view fields that onStart and startRendering read, so those must run after
     * this; focus starts in the zip field.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.delivery_suggest_fragment, container, false)
            .also { view ->
                zipET = view.findViewById<EditText>(R.id.zip_et).apply { requestFocus() }
                view.findViewById<TextView>(R.id.hint).let { it.setText(getString(R.string.delivery_zip_hint)) }
                view.findViewById<RecyclerView>(R.id.recycler).also { recycler ->
                    recycler.adapter = suggestAdapter
                    recycler.layoutManager = LinearLayoutManager(recycler.context)
                }
                // The placeholder shown when the result is empty has its button hidden.
                emptyView = view.findViewById<PlaceHolderView>(R.id.empty)
                    .setButtonVisibility(View.GONE)
                    .setImageResource(R.drawable.placeholder_wait_for_it)
                    .setTitle(R.string.no_up_data_available)
                    .setDescription(R.string.delivery_suggest_empty_message)
                fsErrorView = view.findViewById(R.id.error_vg)
                clearIV = view.findViewById(R.id.clear_iv)
            }

    override fun onStart() {
        super.onStart()
        // Bundle.getInt yields 0 when the key is missing or maps to null, so a screen built with a
        // null id arrives here as 0; the exception fires only when arguments itself is null.
        val deliveryId: Int = arguments?.getInt("deliveryId") ?: throw IllegalArgumentException("Required value was null.")
        // Every source is mapped into a DeliverySuggestEvent and collected in scopeStarted.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(DeliverySuggestEvent.ViewInitialized(deliveryId)),
            ZipTextFlow(zipET.textChanges()),
            ClearClickFlow(clearIV.clicks()),
            SuggestClickFlow(suggestAdapter.deliverySuggestDelegate.deliverySuggestClick),
            ClosingsFlow((requireActivity() as SlideDownController).closings)
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        with(viewModel) {
            // Every state emission, not just changes, goes to the adapter.
            state
                .collectInScope(scope) { suggestAdapter.submitState(it) }
            // True only when suggestedItems is DataResult.Empty; distinctUntilChanged skips
            // repeated visibility writes for equal values.
            HasItemsFlow(state)
                .distinctUntilChanged()
                .collectInScope(scope) { emptyView.visibility = if (it) View.VISIBLE else View.GONE }
            // flowOn moves the state-to-error mapping upstream onto IO, while the visibility
            // changes below still run in the collecting scope.
            ErrorFlow(state)
                .distinctUntilChanged()
                .flowOn(DispatchersProvider.IO)
                .collectInScope(scope) {
                    fsErrorView.visibility = if (it != null) View.VISIBLE else View.GONE
                    if (it != null) {
                        // The error view is initialized only when blockingError returns an error;
                        // its retry sends the current zip text again as a TextChanged event.
                        it.blockingError()?.let { error ->
                            fsErrorView.initializeWith(error, this, DeliverySuggestEvent.TextChanged(zipET.text.toString()))
                        }
                    }
                }
            // When the clear button hides, the zip text is also emptied.
            ClearVisibleFlow(state)
                .distinctUntilChanged()
                .flowOn(DispatchersProvider.IO)
                .collectInScope(scope) {
                    clearIV.visibility = if (it) View.VISIBLE else View.GONE
                    if (!it) {
                        zipET.setText("")
                    }
                }
            // No distinctUntilChanged here, so every state whose command can execute triggers
            // execute on the activity.
            NavCommandFlow(state)
                .collectInScope(scope) { it.execute(requireActivity()) }
        }
    }

    /**
     * Builds the fragment for navigation and can be parcelled; the id may be null.
     */
    class DeliverySuggestScreen(
        private val deliveryId: Int?
    ) : FragmentContentFactory<DeliverySuggestFragment>(), Parcelable {

        override fun newInstance(): DeliverySuggestFragment =
            DeliverySuggestFragment().apply {
                // A null id is still stored under the key, and the fragment later reads it as 0.
                arguments = bundleOf("deliveryId" to deliveryId)
            }

        // A leading 0 marks a missing id, otherwise 1 followed by the id.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Kotlin evaluates the let before the outer write. Null gives the single int 0. An id
            // of 5 first writes 1 inside the let, then the outer call writes 5.
            parcel.writeInt(deliveryId.let { if (it == null) 0 else { parcel.writeInt(1); it } })
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DeliverySuggestScreen> {

            /**
             * The first readInt consumes the marker and the second reads the id, matching the
             * write order; a 0 marker reads nothing further.
             */
            override fun createFromParcel(parcel: Parcel): DeliverySuggestScreen =
                DeliverySuggestScreen(if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<DeliverySuggestScreen?> =
                arrayOfNulls(size)
        }
    }

    companion object
}

/**
 * Each wrapper class below collects its source with a paired collector that converts each value as
 * it arrives; they keep no state, so every collect starts over on the source.
 */
private class ZipTextFlow(
    private val flow: Flow<String>
) : Flow<DeliverySuggestEvent.TextChanged> {

    override suspend fun collect(collector: FlowCollector<DeliverySuggestEvent.TextChanged>) {
        flow.collect(ZipTextCollector(collector))
    }
}

private class ZipTextCollector(
    private val collector: FlowCollector<DeliverySuggestEvent.TextChanged>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(DeliverySuggestEvent.TextChanged(value))
    }
}

/**
 * The value is ignored, so every clear click becomes Dismiss rather than a text event.
 */
private class ClearClickFlow(
    private val flow: Flow<Unit>
) : Flow<DeliverySuggestEvent.Dismiss> {

    override suspend fun collect(collector: FlowCollector<DeliverySuggestEvent.Dismiss>) {
        flow.collect(ClearClickCollector(collector))
    }
}

private class ClearClickCollector(
    private val collector: FlowCollector<DeliverySuggestEvent.Dismiss>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(DeliverySuggestEvent.Dismiss)
    }
}

/**
 * Passes the clicked suggestion inside ItemClicked.
 */
private class SuggestClickFlow(
    private val flow: Flow<DeliverySuggest>
) : Flow<DeliverySuggestEvent.ItemClicked> {

    override suspend fun collect(collector: FlowCollector<DeliverySuggestEvent.ItemClicked>) {
        flow.collect(SuggestClickCollector(collector))
    }
}

private class SuggestClickCollector(
    private val collector: FlowCollector<DeliverySuggestEvent.ItemClicked>
) : FlowCollector<DeliverySuggest> {

    override suspend fun emit(value: DeliverySuggest) {
        collector.emit(DeliverySuggestEvent.ItemClicked(value))
    }
}

/**
 * The Closure content is ignored; every closing becomes Back.
 */
private class ClosingsFlow(
    private val flow: Flow<Closure>
) : Flow<DeliverySuggestEvent.Back> {

    override suspend fun collect(collector: FlowCollector<DeliverySuggestEvent.Back>) {
        flow.collect(ClosingsCollector(collector))
    }
}

private class ClosingsCollector(
    private val collector: FlowCollector<DeliverySuggestEvent.Back>
) : FlowCollector<Closure> {

    override suspend fun emit(value: Closure) {
        collector.emit(DeliverySuggestEvent.Back)
    }
}

private class NavCommandFlow(
    private val flow: Flow<DeliverySuggestViewState>
) : Flow<NavCommand> {

    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        flow.collect(NavCommandCollector(collector))
    }
}

private class NavCommandCollector(
    private val collector: FlowCollector<NavCommand>
) : FlowCollector<DeliverySuggestViewState> {

    /**
     * Commands whose canExecute is false are dropped without emitting anything.
     */
    override suspend fun emit(value: DeliverySuggestViewState) {
        value.navCommand.let { if (it.canExecute) collector.emit(it) }
    }
}

private class ErrorFlow(
    private val flow: Flow<DeliverySuggestViewState>
) : Flow<ErrorData?> {

    override suspend fun collect(collector: FlowCollector<ErrorData?>) {
        flow.collect(ErrorCollector(collector))
    }
}

private class ErrorCollector(
    private val collector: FlowCollector<ErrorData?>
) : FlowCollector<DeliverySuggestViewState> {

    override suspend fun emit(value: DeliverySuggestViewState) {
        // Any result that is not DataResult.Error maps to null, which hides the error view.
        collector.emit((value.suggestedItems as? DataResult.Error)?.error)
    }
}

private class ClearVisibleFlow(
    private val flow: Flow<DeliverySuggestViewState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ClearVisibleCollector(collector))
    }
}

private class ClearVisibleCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<DeliverySuggestViewState> {

    /**
     * Passes clearVisible straight through; deduplication happens at the collecting side.
     */
    override suspend fun emit(value: DeliverySuggestViewState) {
        collector.emit(value.clearVisible)
    }
}

private class HasItemsFlow(
    private val flow: Flow<DeliverySuggestViewState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(HasItemsCollector(collector))
    }
}

private class HasItemsCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<DeliverySuggestViewState> {

    override suspend fun emit(value: DeliverySuggestViewState) {
        // Error and loaded results both give false, so the empty placeholder stays hidden for
        // them.
        collector.emit(value.suggestedItems is DataResult.Empty)
    }
}
