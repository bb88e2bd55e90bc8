/*
 * Models whether the device has an NFC adapter: calling NfcAdapterState(context) wraps the default
 * adapter in Available, or yields NotAvailable when there is none.
 */
package cz.pridador.base.device.model

import android.content.Context
import android.nfc.NfcAdapter

sealed class NfcAdapterState {
    data class Available(val nfcAdapter: NfcAdapter) : NfcAdapterState()
    object NotAvailable : NfcAdapterState()

    fun getAdapter(): NfcAdapter? {
        return (this as? Available)?.nfcAdapter
    }

    companion object {
        operator fun invoke(context: Context): NfcAdapterState {
            return NfcAdapter.getDefaultAdapter(context)
                ?.let { Available(it) }
                ?: NotAvailable
        }
    }
}
