/*
 * Converts activity results from speech recognition into voice-submitted toolbar text. Each
 * collect subscribes upstream through a wrapping collector, and each result yields at most one
 * action carrying only the first recognized string.
 */
package cz.pridador.media.homepage.fragment

import android.app.Activity
import android.speech.RecognizerIntent
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpeechResultFlow(
    private val upstream: Flow<FragmentEventDelegate.Event.OnActivityResult>
) : Flow<ToolbarAction.OnTextSubmittedViaVoice> {

    class SpeechResultFlowCollector(
        private val collector: FlowCollector<ToolbarAction.OnTextSubmittedViaVoice>
    ) : FlowCollector<FragmentEventDelegate.Event.OnActivityResult> {
        override suspend fun emit(value: FragmentEventDelegate.Event.OnActivityResult) {
            // The first destructured component is discarded, so only the result code and the
            // returned intent are used here.
            val (_, resultCode, data) = value
            data
                .takeIf { resultCode == Activity.RESULT_OK }
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull()
                ?.let {
                    ToolbarAction.OnTextSubmittedViaVoice(it)
                }
                ?.apply {
                    collector.emit(this)
                }
        }
    }

    override suspend fun collect(collector: FlowCollector<ToolbarAction.OnTextSubmittedViaVoice>) {
        upstream.collect(SpeechResultFlowCollector(collector))
    }
}
