/*
 * A base screen that shows menu items in a list and connects them to an MVI view model.
 * onViewCreated builds the adapter and list. onStart then sends the view model one ViewInitialized
 * intent plus intents mapped from each adapter delegate's click flow. startRendering collects the
 * view model's state to fill the adapter, run navigation commands that can execute and show toast
 * messages. The private Flow classes each map or filter one upstream flow. Subclasses must supply
 * the toolbar title and may change the background color and description line limit.
 */
package cz.pridador.base.menu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.menu.adapter.MenuAdapter
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.viewmodel.menu.MenuIntent
import cz.pridador.base.menu.viewmodel.menu.MenuViewModel
import cz.pridador.base.menu.viewmodel.menu.MenuViewState
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import app.res.color.ColorIds
import app.res.color.IdRes
import app.res.color.LayoutIds

abstract class MenuFragment : MviFragment() {

    override val viewModel: MenuViewModel by MviFragment.ViewModelDelegate(MenuViewModel::class, null)

    /**
     * Created in onViewCreated and read in onStart, so it relies on the fragment lifecycle calling
     * onViewCreated first; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MenuAdapter
    private lateinit var recyclerView: DelayedSavedStateRecyclerView

    // Base fragment views can override this
    open val backgroundColorResId = ColorIds.primaryColor

    // Base fragment views can override this
    open val descriptionMaxLines = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragmentMenu, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Each intent source is passed as its own flow. The ViewInitialized flow emits exactly
        // once, carrying the parcelable stored under "INIT_DATA", or null when there are no
        // arguments or no such key.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(MenuIntent.ViewInitialized(arguments?.getParcelable("INIT_DATA"))),
            ButtonClickFlow(adapter.buttonDelegate.buttonClick),
            SwitchClickFlow(adapter.switchDelegate.switchClick),
            SwitchAsButtonClickFlow(adapter.switchAsButtonDelegate.buttonClick),
            LabelButtonClickFlow(adapter.labelButtonDelegate.labelButtonClick),
            SelectableLabelButtonClickFlow(adapter.selectableLabelButtonDelegate.selectableLabelButtonClick),
            ReloadClickFlow(adapter.errorDelegate.onReloadClick),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The color id is read from the open property, so a subclass override applies here when
        // the view is created.
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColorResId))
        // descriptionMaxLines is read once per view creation; changing it afterwards does not
        // affect an existing adapter.
        adapter = MenuAdapter(descriptionMaxLines = descriptionMaxLines)
        recyclerView = view.findViewById(IdRes.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    abstract val toolbarTitle: StringResource

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // The base delegates stay first, and the toolbar and progress dialog delegates are
        // appended after them in that order.
        return super.prepareDelegates(savedInstanceState) + listOf(
            BaseToolbarDelegate(
                fragment = this,
                title = toolbarTitle,
            ),
            MviProgressDialogDelegate(
                fragment = this,
                viewModel = viewModel,
            ),
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // The same state flow is collected three times below, and each collector subscribes to it
        // separately.
        val viewModelState = viewModel.state
        // Handle the state
        viewModelState.collectInScope(scope) { state -> adapter.submitState(state) }
        // Handle navigation (only commands that can be executed)
        NavCommandFilterFlow(NavCommandFlow(viewModelState)).collectInScope(scope) { navCommand ->
            navCommand.execute(requireActivity())
        }
        // Handle toast message
        ToastMessageFlow(viewModelState).collectInScope(scope) { stringResource ->
            toast(stringResource.resolve(requireContext()))
        }
    }

    /**
     * Emits the navCommand of every state, including repeats of the same command; deciding which
     * ones run is left to NavCommandFilterFlow.
     */
    private class NavCommandFlow(private val viewModelState: Flow<MenuViewState>) : Flow<NavCommand> {
        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            viewModelState.collect {
                collector.emit(it.navCommand)
            }
        }
    }

    private class ToastMessageFlow(private val viewModelState: Flow<MenuViewState>) : Flow<StringResource> {
        override suspend fun collect(collector: FlowCollector<StringResource>) {
            viewModelState.collect {
                // Only a non-null result of asEvent is emitted, so a state without a pending
                // message produces no toast.
                it.toastMsg.asEvent?.let { stringResource -> collector.emit(stringResource) }
            }
        }
    }

    private class NavCommandFilterFlow(private val navCommandFlow: Flow<NavCommand>) : Flow<NavCommand> {
        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            navCommandFlow.collect { navCommand ->
                if (navCommand.canExecute) {
                    collector.emit(navCommand)
                }
            }
        }
    }

    /**
     * This and the following click mappers emit one intent per click, in the same order, each
     * wrapping the clicked menu item unchanged.
     */
    private class ButtonClickFlow(private val buttonClick: Flow<MenuItem.Button>) : Flow<MenuIntent.ButtonClicked> {
        override suspend fun collect(collector: FlowCollector<MenuIntent.ButtonClicked>) {
            buttonClick.collect { buttonClick ->
                collector.emit(MenuIntent.ButtonClicked(buttonClick))
            }
        }
    }

    private class SwitchClickFlow(private val switchClick: Flow<MenuItem.Switch>) : Flow<MenuIntent.SwitchClicked> {
        override suspend fun collect(collector: FlowCollector<MenuIntent.SwitchClicked>) {
            switchClick.collect { switchClick ->
                collector.emit(MenuIntent.SwitchClicked(switchClick))
            }
        }
    }

    /**
     * Wraps each clicked SwitchAsButton item in a SwitchAsButtonClicked intent.
     */
    private class SwitchAsButtonClickFlow(private val switchAsButtonClick: Flow<MenuItem.SwitchAsButton>) :
        Flow<MenuIntent.SwitchAsButtonClicked> {
        override suspend fun collect(collector: FlowCollector<MenuIntent.SwitchAsButtonClicked>) {
            switchAsButtonClick.collect { switchAsButtonClick ->
                collector.emit(MenuIntent.SwitchAsButtonClicked(switchAsButtonClick))
            }
        }
    }

    /**
     * Wraps each clicked LabelButton item in a LabelButtonClicked intent.
     */
    private class LabelButtonClickFlow(private val labelButtonClick: Flow<MenuItem.LabelButton>) :
        Flow<MenuIntent.LabelButtonClicked> {
        override suspend fun collect(collector: FlowCollector<MenuIntent.LabelButtonClicked>) {
            labelButtonClick.collect { labelButtonClick ->
                collector.emit(MenuIntent.LabelButtonClicked(labelButtonClick))
            }
        }
    }

    /**
     * Wraps each clicked SelectableLabelButton item in a SelectableLabelButtonClicked intent.
     */
    private class SelectableLabelButtonClickFlow(
        private val selectableLabelButtonClick: Flow<MenuItem.SelectableLabelButton>,
    ) :
        Flow<MenuIntent.SelectableLabelButtonClicked> {
        override suspend fun collect(collector: FlowCollector<MenuIntent.SelectableLabelButtonClicked>) {
            selectableLabelButtonClick.collect { selectableLabelButtonClick ->
                collector.emit(MenuIntent.SelectableLabelButtonClicked(selectableLabelButtonClick))
            }
        }
    }

    /**
     * The upstream type is Any, so any kind of reload signal from the error delegate is accepted.
     */
    private class ReloadClickFlow(private val onReloadClick: Flow<Any>) :
        Flow<MenuIntent.Idle> {
        /**
         * Every reload click becomes the same MenuIntent.Idle object, which reloads the menu; the
         * emitted value is ignored.
         */
        override suspend fun collect(collector: FlowCollector<MenuIntent.Idle>) {
            onReloadClick.collect {
                collector.emit(MenuIntent.Idle)
            }
        }
    }

    /**
     * Declared empty, so companion extensions or factory functions can be attached to MenuFragment
     * from elsewhere.
     */
    companion object
}
