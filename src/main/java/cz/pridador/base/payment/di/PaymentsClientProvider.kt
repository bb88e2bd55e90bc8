package cz.pridador.base.payment.di

import t9.m_2

/**
 * Provides the Google Pay payments client.
 * Returns null when Google Play services are not available on the device.
 */
interface PaymentsClientProvider {
    /**
     * Null is a normal result. Callers must check it before using the client.
     */
    fun getClient(): m_2?
}
