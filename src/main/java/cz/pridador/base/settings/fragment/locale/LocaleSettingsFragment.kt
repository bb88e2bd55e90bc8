/*
 * Hosts the locale settings screen in a ComposeView and turns its view model's state into side
 * effects. Each onStart sends one OnViewInitialized intent into scopeStarted, built from the
 * "INIT_DATA" arguments. startRendering reads the same state flow twice. Once it maps each state
 * to its navigation command, drops consecutive repeats and runs the command against the activity.
 * Once it takes out pending messages and shows them as toasts. The route carries no data and
 * writes one int, which its creator reads back.
 */
package cz.pridador.base.settings.fragment.locale

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import cz.pridador.base.delegate.toolbar.ProvideAppStyleConfig
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.settings.compose.LocaleSettings
import cz.pridador.base.settings.model.data.locale.LocaleParams
import cz.pridador.base.settings.viewmodel.locale.LocaleIntent
import cz.pridador.base.settings.viewmodel.locale.LocaleSettingsViewModel
import cz.pridador.base.settings.viewmodel.locale.LocaleViewState
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

open class LocaleSettingsFragment : MviFragment() {
    override val viewModel: LocaleSettingsViewModel by MviFragment.ViewModelDelegate(
        LocaleSettingsViewModel::class,
        null,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        requireContext().let { ComposeView(context = it) }.apply {
            setContent {
                this@LocaleSettingsFragment.ProvideAppStyleConfig {
                    LocaleSettings()
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes started, so the init intent is sent again on
        // every start. Missing arguments or a missing key fall back to LocaleParams(false).
        val argument = this.arguments?.getParcelable<LocaleParams>("INIT_DATA") ?: LocaleParams(false)
        this.viewModel.acceptIntents(
            this.scopeStarted,
            run {
                val element = argument.let { LocaleIntent.OnViewInitialized(it) }
                flowOf(element)
            },
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        val state = this.viewModel.state
        val navCommandFlow = LocaleNavCommandFlow(source = state)
        // Consecutive commands that are equal are dropped. A state change that leaves navCommand
        // the same therefore does not run the same navigation twice.
        val distinctNavCommands = navCommandFlow.distinctUntilChanged()
        // flowOn affects only the upstream state reading and mapping. The collector block still
        // runs in the context of scope, where requireActivity is called.
        distinctNavCommands.flowOn(DispatchersProvider.IO).collectInScope(scope) { command ->
            this@LocaleSettingsFragment.requireActivity().let { command.execute(it) }
        }
        val messageState = this.viewModel.state
        val localeMessageFlow = LocaleMessageFlow(source = messageState)
        // This flow is not de-duplicated. Whether a message repeats depends on what
        // message.asEvent returns for each state.
        localeMessageFlow.collectInScope(scope) { message ->
            this@LocaleSettingsFragment.toast(message.resolve(this@LocaleSettingsFragment.requireContext()))
        }
    }

    class LocaleSettingsRoute : FragmentContentFactory<LocaleSettingsFragment>() {
        override fun newInstance(): LocaleSettingsFragment = LocaleSettingsFragment()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<LocaleSettingsRoute> =
                object : Parcelable.Creator<LocaleSettingsRoute> {
                    override fun createFromParcel(parcel: Parcel): LocaleSettingsRoute {
                        // The value is discarded. Reading it consumes the int that writeToParcel
                        // wrote, so the parcel position stays in step.
                        parcel.readInt()
                        return LocaleSettingsRoute()
                    }

                    override fun newArray(size: Int): Array<LocaleSettingsRoute?> = arrayOfNulls<LocaleSettingsRoute?>(size)
                }
        }
    }

    // Emits the pending message of each state, skipping states without one.
    internal class LocaleMessageFlow(
        private val source: Flow<LocaleViewState>,
    ) : Flow<StringResource> {
        override suspend fun collect(collector: FlowCollector<StringResource>) {
            this.source.collect(collector = LocaleMessageCollector(collector = collector))
        }

        class LocaleMessageCollector(
            private val collector: FlowCollector<StringResource>,
        ) : FlowCollector<LocaleViewState> {
            override suspend fun emit(value: LocaleViewState) {
                // Only states whose asEvent is non-null produce output. A state with a null event
                // is skipped, and a state carrying a message passes that single StringResource on.
                val emittedValue = value.message.asEvent
                if (!(emittedValue == null)) {
                    this.collector.emit(value = emittedValue)
                }
            }
        }
    }

    // Emits the navigation command of each state.
    internal class LocaleNavCommandFlow(
        private val source: Flow<LocaleViewState>,
    ) : Flow<NavCommand> {
        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            this.source.collect(collector = LocaleNavCommandCollector(collector = collector))
        }

        class LocaleNavCommandCollector(
            private val collector: FlowCollector<NavCommand>,
        ) : FlowCollector<LocaleViewState> {
            override suspend fun emit(value: LocaleViewState) {
                // Every state produces a command, even when it is unchanged. Repeats are filtered
                // by the caller in startRendering, not here.
                this.collector.emit(value = value.navCommand)
            }
        }
    }
}
