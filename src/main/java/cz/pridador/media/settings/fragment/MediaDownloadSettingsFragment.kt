/*
 * Shows the media download settings as a menu list and connects it to an MVI view model. On start,
 * the fragment sends the view model a default action, plus flows that turn the adapter's switch
 * and label-button clicks into actions. Rendering collects the state and splits it four ways: list
 * content, executable navigation commands, toast messages and download directory lists, each
 * handled in the given scope. A directory list opens a chooser dialog, and the chosen index goes
 * back to the view model as another action. The recycler view reference lives only from
 * onViewCreated to onDestroyView, while the adapter lives as long as the fragment.
 */
package cz.pridador.media.settings.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.menu.adapter.MenuAdapter
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import cz.pridador.media.settings.R
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsAction
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsViewModel
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize

class MediaDownloadSettingsFragment : MviFragment() {

    /**
     * Built on first access through ViewModelProvider with the factory from the base class, so the
     * instance is keyed to this fragment rather than created anew on each access.
     */
    override val viewModel: MediaDownloadSettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(MediaDownloadSettingsViewModel::class.java)
    }

    private var recyclerView: DelayedSavedStateRecyclerView? = null
    /**
     * The adapter outlives the view, so its click flows keep the same source across view
     * recreation.
     */
    private val adapter = MenuAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_media_download_settings, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Each onStart registers these flows again with scopeStarted, so the default action is
        // emitted once per start, not once per fragment.
        viewModel.acceptIntents(scopeStarted,
            flowOf(MediaDownloadSettingsAction.OnDefaultAction),
            SwitchClickFlow((adapter.switchDelegate.switchClick)),
            LabelButtonClickFlow(adapter.labelButtonDelegate.labelButtonClick))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: DelayedSavedStateRecyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        this.recyclerView = recyclerView
    }

    override fun onDestroyView() {
        // The adapter field survives the destroyed view, so the recycler view's reference to it is
        // cleared here before the view goes away.
        recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.state.collectInScope(scope) { adapter.submitState(it) }
        // NavCommandFlow maps every state to its command, and the filter then passes only commands
        // whose canExecute is true. Execution runs against the hosting activity.
        NavCommandFilterFlow(NavCommandFlow(viewModel.state)).collectInScope(scope) { command -> command.execute(requireActivity()) }
        ToastMessageFlow(viewModel.state).collectInScope(scope) { toastMsg -> toast(toastMsg.resolve(requireContext())) }
        // Each pending directory list opens a new chooser dialog.
        DownloadDirectoriesFlow(viewModel.state).collectInScope(scope) { directories -> showChooseDownloadDirectoryDialog(directories)}
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) + BaseToolbarDelegate(
            fragment = this, title = AndroidStringResource.fromInt(R.string.settings_title))
    }

    /**
     * The value sent back is the position in directories, not the path. For example, tapping the
     * second entry sends OnChooseDownloadDirectory(1).
     */
    private fun showChooseDownloadDirectoryDialog(directories: Array<out String>) {
        AlertDialog.Builder(activity)
                .setTitle(requireContext().getString(R.string.settings_auto_download_listing))
                .setItems(directories) { _, index ->
                    viewModel.acceptIntents(scopeStarted, flowOf(MediaDownloadSettingsAction.OnChooseDownloadDirectory(index)))
                }.create().show()
    }

    // Emits the pending download directory list of each state, skipping states without one.
    private class DownloadDirectoriesFlow(
            private val flow: Flow<MediaDownloadSettingsViewState>
    ) : Flow<Array<String>> {

        override suspend fun collect(collector: FlowCollector<Array<String>>) {
            flow.collect {
                // A null asEvent means no list is pending, so nothing is emitted for that state.
                it.downloadDirectories.asEvent?.also { event ->
                    collector.emit(event)
                }
            }
        }
    }

    // Emits the pending toast message of each state, skipping states without one.
    private class ToastMessageFlow(
            private val flow: Flow<MediaDownloadSettingsViewState>
    ) : Flow<StringResource> {

        override suspend fun collect(collector: FlowCollector<StringResource>) {
            flow.collect {
                // Same pattern as the directory flow: only states whose toastMsg yields an event
                // produce a toast.
                it.toastMsg.asEvent?.also { msg ->
                    collector.emit(msg)
                }
            }
        }
    }

    /**
     * Emits the navCommand of every state unchanged, including ones that cannot execute. Those are
     * dropped later by NavCommandFilterFlow.
     */
    private class NavCommandFlow(
            private val flow: Flow<MediaDownloadSettingsViewState>
    ) : Flow<NavCommand> {

        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            flow.collect { collector.emit(it.navCommand) }
        }
    }

    // Passes on only the navigation commands that can be executed.
    private class NavCommandFilterFlow(
            private val flow: Flow<NavCommand>
    ) : Flow<NavCommand> {

        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            flow.collect {
                if (it.canExecute) {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Wraps each switch item clicked in the adapter as OnSwitchClicked, so the view model receives
     * clicks as actions.
     */
    private class SwitchClickFlow(
            private val flow: Flow<MenuItem.Switch>
    ) : Flow<MediaDownloadSettingsAction.OnSwitchClicked> {

        override suspend fun collect(collector: FlowCollector<MediaDownloadSettingsAction.OnSwitchClicked>) {
            flow.collect {
                collector.emit(MediaDownloadSettingsAction.OnSwitchClicked(it))
            }
        }
    }

    /**
     * Wraps each label-button item clicked in the adapter as OnLabelButtonClicked for the view
     * model.
     */
    private class LabelButtonClickFlow(
            private val flow: Flow<MenuItem.LabelButton>
    ) : Flow<MediaDownloadSettingsAction.OnLabelButtonClicked> {

        override suspend fun collect(collector: FlowCollector<MediaDownloadSettingsAction.OnLabelButtonClicked>) {
            flow.collect {
                collector.emit(MediaDownloadSettingsAction.OnLabelButtonClicked(it))
            }
        }
    }

    /**
     * Parcelable factory that lets the navigation router create this screen. newInstance returns a
     * new fragment with no arguments set.
     */
    @Parcelize
    class MediaDownloadSettingsRouter : FragmentContentFactory<MediaDownloadSettingsFragment>() {

        override fun newInstance() = MediaDownloadSettingsFragment()
    }
}
