/*
 * Factory that builds device capability objects from a lazily supplied application Context.
 */
package app.device

import android.content.Context
import app.device2.GoogleServicesChecker
import app.google.GoogleServicesAvailability
import cz.pridador.base.device.model.NfcAdapterState
import javax.inject.Provider

public class DeviceServicesModule(private val applicationContext: Provider<Context>) {

    /**
     * Each call resolves the Context through the Provider and constructs a new checker, so this
     * module keeps no shared instance.
     */
    fun provideGoogleServicesProvider(): GoogleServicesAvailability {
        return GoogleServicesChecker(applicationContext.get())
    }

    fun provideNfcAdapter(): NfcAdapterState {
        return NfcAdapterState(applicationContext.get())
    }
}
