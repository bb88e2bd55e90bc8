/*
 * Turns card-read results into view-state changes for the NFC reader screen. Incoming intent and
 * state pairs are narrowed to OnReadResult intents, their results are pulled out, and stateReducer
 * maps each result to a modifier for its loading, success or error case.
 */
package cz.pridador.base.paymentcard.viewmodel.nfcreader

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.nfc.state.FlowStateMapper

class NfcCardReaderViewModel : MviViewModel<NfcCardReaderAction, NfcCardReaderViewState>(NfcCardReaderViewState()) {

    override fun Flow<Pair<NfcCardReaderAction, NfcCardReaderViewState>>.processedIntents(): Flow<StateModifier<NfcCardReaderViewState>> {
        increaseCounter()

        // All intent-specific processes starts here
        val resourceStream = this
            .onStart { postSync() }
            .filter { (intent, _) -> intent is NfcCardReaderAction.OnReadResult }
            .map { (intent, _) -> (intent as NfcCardReaderAction.OnReadResult).result }

        // State modifier stream creation starts here
        return resourceStream.processWith(stateReducer)
    }

    /**
     * Loading shows the progress dialog; success and error both hide it, and each wraps its value
     * in a new Event.
     */
    private val stateReducer = FlowStateMapper<StateModifier<NfcCardReaderViewState>>(
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = { value -> stateModifier { copy(progressDialogVisible = false, cardLoaded = Event(value)) } },
        onError = { value -> stateModifier { copy(progressDialogVisible = false, toastMsg = Event(value)) } },
    )
}
