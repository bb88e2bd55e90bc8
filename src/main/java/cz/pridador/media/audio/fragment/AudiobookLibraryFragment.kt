/*
 * Shows the audiobook library as a Compose screen hosted in an MVI fragment, with the view model,
 * router and screen factory supplied by injection. On each start, it sends an OnViewCreated intent
 * to the view model. While rendering, it watches the view model's state for navigation commands
 * and toast messages and runs them against the hosting activity. The delegate built by
 * loginRequired is appended to the base delegates and receives an intent that stacks LibraryRoute.
 * LibraryRoute is a parcelable route that carries no data and rebuilds a fresh fragment.
 */
package cz.pridador.media.audio.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import cr.R
import cz.pridador.base.delegate.activity.ScreenFactory
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.ProvideAppStyleConfig
import cz.pridador.base.delegate.toolbar.ProvideToolbarActionItemsOwner
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.plusAll
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.navigation.router.IntentList
import cz.pridador.base.utils.resource.resolve
import cz.pridador.media.audio.compose.AudiobookLibrary
import cz.pridador.media.audio.di.AudioComponent
import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class AudiobookLibraryFragment : MviFragment() {

    @Inject
    internal lateinit var loginRequired: ScreenFactory

    @Inject
    internal lateinit var fragmentNavigationRouter: StackRouter

    override val viewModel: AudiobookLibraryViewModel by MviFragment.ViewModelDelegate(
        AudiobookLibraryViewModel::class,
        null
    )

    override fun inject() {
        // The application context must implement AudioComponent.ComponentFactory or this cast
        // throws; injection has to finish before the injected fields are read.
        with(getAppContext() as AudioComponent.ComponentFactory) { component }.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is the AudiobookLibrary composable, nested inside the style-config and
        // toolbar-action providers in that order.
        return ComposeView(requireContext()).apply {
            setContent {
                ProvideAppStyleConfig {
                    ProvideToolbarActionItemsOwner {
                        AudiobookLibrary()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // OnViewCreated is sent on every start, including returning from the background, and is
        // bound to the started scope; the view model loads on the first one.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                AudiobookDetailIntent.OnViewCreated
            )
        )
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // The base delegates are kept and the result of loginRequired.createDefault is appended;
        // its intent list holds a single stack intent for LibraryRoute, meaning this same screen,
        // and requireContext requires the fragment to be attached here.
        return super.prepareDelegates(savedInstanceState).plusAll(
            loginRequired.createDefault(
                this,
                getString(R.string.title_library_audiobooks),
                IntentList(listOf(
                    fragmentNavigationRouter.stackIntent(requireContext(), listOf(LibraryRoute()))
                ))
            )
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        super.startRendering(scope)

        // Only commands whose canExecute is true reach the activity, and each is collected in the
        // scope given to startRendering.
        viewModel.state.map { it.navCommand }.filter { it.canExecute }.collectInScope(scope) {
            // requireActivity throws if a command arrives while the fragment is detached.
            it.execute(requireActivity())
        }

        // States whose asEvent is null are dropped by mapNotNull, so a toast appears only when a
        // message event is present; the message is resolved against the activity first.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.collectInScope(scope) {
            toast(it.resolve(requireActivity()))
        }
    }

    class LibraryRoute : FragmentContentFactory<AudiobookLibraryFragment>() {
        /**
         * Each call builds a new fragment with no arguments, since the route holds no state to
         * pass on.
         */
        override fun newInstance() = AudiobookLibraryFragment()

        override fun describeContents(): Int {
            return 0
        }

        // The route carries no state; only a marker value is written.
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        companion object CREATOR : Parcelable.Creator<LibraryRoute> {
            override fun createFromParcel(parcel: Parcel): LibraryRoute {
                // The marker int is read back so the parcel is consumed as writeToParcel filled
                // it; its value is not checked.
                parcel.readInt()
                return LibraryRoute()
            }

            override fun newArray(size: Int): Array<LibraryRoute?> = arrayOfNulls(size)
        }
    }
}
