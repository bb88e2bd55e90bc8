/*
 * Dagger module that supplies LoginApiProvider as a LogoutLauncher, built with the application
 * context read from its Provider each time it is provided.
 */
package cz.pridador.base.identity.login.di

import android.content.Context
import dagger.Module
import dagger.Provides
import app.login.api.LoginApiProvider
import app.di.provider.LogoutLauncher
import javax.inject.Provider

@Module
class LoginApiModule(private val applicationContext: Provider<Context>) {

    @Provides
    fun provideLoginApiProvider(): LoginApiProvider {
        return LogoutLauncher(applicationContext.get())
    }

}
