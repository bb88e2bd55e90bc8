/*
 * Shows an audiobook's detail screen as Compose UI inside a fragment driven by a view model. On
 * start, the fragment reads the audiobook params from its arguments and sends one initialization
 * event to the view model. While rendering, it watches state for navigation commands and toast
 * messages and runs them against the activity. The nested router is a parcelable that carries the
 * params, builds the fragment with them under the key the fragment reads, and decides whether the
 * top fragment can be reused.
 */
package cz.pridador.media.audio.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import cz.pridador.base.delegate.toolbar.ProvideAppStyleConfig
import cz.pridador.base.delegate.toolbar.ProvideToolbarActionItemsOwner
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.media.api.audio.api.model.navigation.AudiobookDetailParams
import cz.pridador.media.audio.compose.AudiobookDetail
import cz.pridador.media.audio.viewmodel.AudioViewEvent
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

public class AudiobookDetailFragment : MviFragment() {

    override val viewModel: AudiobookDetailViewModel by
        MviFragment.ViewModelDelegate(AudiobookDetailViewModel::class, null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                ProvideAppStyleConfig {
                    ProvideToolbarActionItemsOwner {
                        AudiobookDetail()
                    }
                }
            }
        }

    override fun onStart() {
        super.onStart()

        // The key must match the one written in newInstance; missing arguments or params give
        // null, and requireNotNull then throws, so the fragment has to be created through the
        // router.
        val audiobookId = arguments
            ?.getParcelable<AudiobookDetailParams>("AudiobookDetailParams")
            ?.audiobookId
        requireNotNull(audiobookId)

        // onStart runs on every start, so acceptIntents is called again each time the fragment
        // returns to the started state.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                AudioViewEvent.OnViewInitialized(
                    audiobookId = audiobookId,
                ),
            ),
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // Only commands whose canExecute is true get through, and each is executed with the
        // hosting activity.
        viewModel.state
            .map { it.navCommand }
            .filter { it.canExecute }
            .collectInScope(scope) { it.execute(requireActivity()) }
        // States whose toastMsg.asEvent is null are dropped, so only present messages are resolved
        // and shown.
        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) { toast(it.resolve(requireActivity())) }
    }

    public class AudiobookDetailRouter(private val params: AudiobookDetailParams) :
        FragmentContentFactory<AudiobookDetailFragment>() {

        // Reuses the fragment on top of the stack only when it already shows the same params
        override fun updateContentOnTopOfStackIfPossible(contentHolder: Fragment): Boolean {
            val currentData = (contentHolder as? AudiobookDetailFragment)
                ?.arguments
                ?.getParcelable<AudiobookDetailParams>("AudiobookDetailParams")

            // A holder of another type, or one without params, yields null, which never equals the
            // non-null params, so the result is false.
            return currentData == params
        }

        override fun newInstance(): AudiobookDetailFragment =
            AudiobookDetailFragment().apply {
                arguments = Bundle().apply { putParcelable("AudiobookDetailParams", params) }
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // createFromParcel reads this single value back with the router's class loader, and
            // its !! throws if it was written as null.
            out.writeParcelable(params, flags)
        }

        public companion object CREATOR : Parcelable.Creator<AudiobookDetailRouter> {

            override fun createFromParcel(parcel: Parcel): AudiobookDetailRouter =
                AudiobookDetailRouter(parcel.readParcelable(AudiobookDetailRouter::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<AudiobookDetailRouter?> = arrayOfNulls(size)
        }
    }
}
