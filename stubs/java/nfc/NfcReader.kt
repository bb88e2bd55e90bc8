// Stand-in for the NFC payment-card reader library (not served here): it tells whether the device
// has NFC switched on and follows the screen's start/stop; a card held to the device is one a test
// presents (present), which the active reader reads and hands to its screen's callback.
package nfc

import android.app.Activity
import android.nfc.NfcAdapter
import cz.pridador.base.paymentcard.util.NfcCard

class NfcReader private constructor(private val adapter: NfcAdapter, private val callback: Callback) {

    var isActive: Boolean = false
        private set

    fun setActive(active: Boolean) {
        isActive = active
        if (active) {
            current = this
        } else if (current === this) {
            current = null
        }
    }

    fun pause() {
        setActive(false)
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
        /** The reader last made active, which a card held to the device reaches. */
        private var current: NfcReader? = null

        /** Null on a device without NFC. */
        fun create(activity: Activity, callback: Callback): NfcReader? =
            NfcAdapter.getDefaultAdapter(activity)?.let { NfcReader(it, callback) }

        /** A card held to the device: the active reader finds it and its chip and reads it. */
        fun present(card: NfcCard) {
            val reader = checkNotNull(current?.takeIf { it.adapter.isEnabled }) { "No NFC reader is active" }
            reader.callback.onCardDiscovered()
            reader.callback.onChipDiscovered(true)
            reader.callback.onCardRead(card)
        }
    }
}
