// Stand-in for the NFC payment-card reader library (not served here): it tells whether the device
// has NFC switched on and follows the screen's start/stop, but reads no card, so no callback fires.
package nfc

import android.app.Activity
import android.nfc.NfcAdapter
import cz.pridador.base.paymentcard.util.NfcCard

class NfcReader private constructor(private val adapter: NfcAdapter, private val callback: Callback) {

    var isActive: Boolean = false
        private set

    fun setActive(active: Boolean) {
        isActive = active
    }

    fun pause() {
        isActive = false
    }

    fun isNfcAvailable(): Boolean = adapter.isEnabled

    interface Callback {
        fun onError(error: Error)
        fun onCardDiscovered()
        fun onChipDiscovered(chipDetected: Boolean)
        fun onCardRead(card: NfcCard)
    }

    enum class Error { CARD_UNSUPPORTED, CONNECTION_LOST, UNKNOWN }

    companion object {
        /** Null on a device without NFC. */
        fun create(activity: Activity, callback: Callback): NfcReader? =
            NfcAdapter.getDefaultAdapter(activity)?.let { NfcReader(it, callback) }
    }
}
