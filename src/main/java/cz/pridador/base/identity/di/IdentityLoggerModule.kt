/*
 * Provides the request logger for identity calls as a new SensitiveLogFilter on each call.
 */
package cz.pridador.base.identity.di

import cz.pridador.base.api.net.api.util.RequestLogger2
import app.network.logging.SensitiveLogFilter

class IdentityLoggerModule {

    fun provideIdentityRequestLogger(): RequestLogger2 {
        return SensitiveLogFilter()
    }
}
