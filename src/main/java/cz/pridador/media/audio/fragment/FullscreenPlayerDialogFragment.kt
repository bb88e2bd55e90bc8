/*
 * Shows the fullscreen audio player as Compose content inside an MVI fragment driven by
 * FullscreenPlayerViewModel. On create, it turns activity results from two dynamic forms into view
 * model actions. On start, it sends a play action. While rendering, it runs navigation commands
 * and shows toasts taken from the view state. From Oreo on, attaching the fragment makes the
 * host's navigation bar black with light icons. FullscreenPlayerRoute lets the router build new
 * instances.
 */
package cz.pridador.media.audio.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsControllerCompat

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormResultData
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviFragment.ViewModelDelegate
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.isPreOreo
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.media.audio.viewmodel.AudioAction
import cz.pridador.media.audio.viewmodel.FullscreenPlayerViewModel
import cz.pridador.media.audio.viewmodel.FullscreenPlayerViewState

import serialization.config.decodeFromBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize

class FullscreenPlayerDialogFragment :
    MviFragment() {

    /**
     * This one instance is added to the fragment's delegates in prepareDelegates and is also the
     * source of the result events read in collectDataFromDelegate.
     */
    private val eventDelegate = FragmentEventDelegate()

    override val viewModel: FullscreenPlayerViewModel by ViewModelDelegate(FullscreenPlayerViewModel::class, null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Skipped on pre-Oreo devices. Turning off light navigation bar appearance gives light
        // icons that contrast with the black bar set next.
        if (!isPreOreo()) {
            activity?.run {
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
                window.navigationBarColor = Color.BLACK
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            collectDataFromDelegate()
        }
    }

    override fun onStart() {
        super.onStart()
        // Tied to scopeStarted and sent on every onStart, so coming back to the fragment asks for
        // playback again.
        viewModel.acceptIntents(scopeStarted, flowOf(AudioAction.PlayClicked))
    }

    // Turns the results of the playing speed (11) and sleep timer (12) forms into actions
    private fun FullscreenPlayerViewModel.collectDataFromDelegate() = acceptIntents(
        scopeCreated,
        *arrayOf(
            eventDelegate.events
                .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
                .mapNotNull {
                    when {
                        // Reads the "resultData" bundle extra, decodes it as
                        // DynamicFormResultData, takes the first SetValue named "playingSpeed" and
                        // parses its first string as a float. For example, "1.5" becomes
                        // OnPlayingSpeedPicked(1.5f). A non-numeric string or a missing field
                        // gives null, which mapNotNull drops.
                        it.requestCode == 11 && it.resultCode == Activity.RESULT_OK -> {
                            val resultData = it.data?.getBundleExtra("resultData")?.let { bundle ->
                                decodeFromBundle(BundleCodec(BundleSerializers), bundle, DynamicFormResultData::class, 0)
                            } as DynamicFormResultData?
                            resultData?.data?.let { values ->
                                (values.filter { value -> value.name.contentEquals("playingSpeed") }
                                    .firstOrNull { value -> value is Value.SetValue } as? Value.SetValue)
                                    ?.value?.first()?.toFloatOrNull()
                            }?.let {
                                AudioAction.OnPlayingSpeedPicked(it)
                            }
                        }
                        // Decodes the result the same way, but looks for "sleepTimer" and passes
                        // its first string on unparsed. Results that are not RESULT_OK, and any
                        // other request code, map to null and are dropped.
                        it.requestCode == 12 && it.resultCode == Activity.RESULT_OK -> {
                            val resultData = it.data?.getBundleExtra("resultData")?.let { bundle ->
                                decodeFromBundle(BundleCodec(BundleSerializers), bundle, DynamicFormResultData::class, 0)
                            } as DynamicFormResultData?
                            resultData?.data?.let { values ->
                                (values.filter { value -> value.name.contentEquals("sleepTimer") }
                                    .firstOrNull { value -> value is Value.SetValue } as? Value.SetValue)
                                    ?.value?.first()
                            }?.let {
                                AudioAction.OnSleepTimerPicked(it)
                            }
                        }
                        else -> null
                    }
                }
        )
    )

    /**
     * Keeps the base delegates and appends eventDelegate, so its result events are part of the
     * fragment's delegate set.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?) =
        super.prepareDelegates(savedInstanceState) + eventDelegate

    override fun startRendering(scope: CoroutineScope) {
        with(viewModel) {
            // Only commands whose canExecute is true are run, each against the host activity.
            state.map { it.navCommand }
                .filter { it.canExecute }
                .collectInScope(scope) {
                    it.execute(requireActivity())
                }

            state
                .mapNotNull { it.toastMsg.asEvent }
                .collectInScope(scope) {
                    toast(it.resolve(requireActivity()))
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // The whole UI is this ComposeView holding fullscreenPlayerContent, and no layout is
        // inflated.
        return ComposeView(inflater.context).apply {
            setContent(content = fullscreenPlayerContent)
        }
    }

    @Parcelize
    class FullscreenPlayerRoute : FragmentContentFactory<FullscreenPlayerDialogFragment>(), Parcelable {
        /**
         * Each call returns a new fragment. The route is Parcelable, so it can travel in bundles
         * and be rebuilt before this is called.
         */
        override fun newInstance(): FullscreenPlayerDialogFragment {
            return FullscreenPlayerDialogFragment()
        }
    }
}
