/*
 * Carries the outcome of a card read, wrapped in a ResourceState, into the reader view model as an
 * intent.
 */
package cz.pridador.base.paymentcard.viewmodel.nfcreader

import cz.pridador.base.paymentcard.util.NfcCard
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.utils.mvi.MviIntent

sealed class NfcCardReaderAction : MviIntent {
    data class OnReadResult(val result: ResourceState<NfcCard>) : NfcCardReaderAction()
}
