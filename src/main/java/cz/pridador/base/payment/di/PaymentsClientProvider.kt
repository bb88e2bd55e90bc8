package cz.pridador.base.payment.di

import com.google.android.gms.wallet.PaymentsClient

/**
 * Provides the Google Pay payments client.
 * Returns null when Google Play services are not available on the device.
 */
interface PaymentsClientProvider {
    /**
     * Null is a normal result. Callers must check it before using the client.
     */
    fun getClient(): PaymentsClient?
}
