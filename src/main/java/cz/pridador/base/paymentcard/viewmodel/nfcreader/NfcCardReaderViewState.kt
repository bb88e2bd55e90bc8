/*
 * Holds the NFC reader screen's state: whether the progress dialog shows, a toast message and the
 * loaded card's number, expiry date and security code, the last two wrapped in Events.
 */
package cz.pridador.base.paymentcard.viewmodel.nfcreader

import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.resource.StringResource

data class NfcCardReaderViewState(
    override val progressDialogVisible: Boolean = false,
    val toastMsg: Event<StringResource> = Event(),
    val cardLoaded: Event<CardInfo> = Event()
) : State, DialogState {

    data class CardInfo(
        val number: String,
        val expiryDate: String,
        val securityCode: String,
    )
}
