package cz.pridador.base.identity.login.di

import android.content.Context
import authconfig.AuthServiceConfiguration
import dagger.Module
import dagger.Provides
import identityapi.OAuthConfigurationProvider
import net.openid.appauth.AuthorizationService
import javax.inject.Provider

/**
 * Each request builds a new AuthorizationService, because the provider is unscoped. The context is
 * read from the provider each time.
 */
@Module
class AuthorizationModule(private val applicationContext: Provider<Context>) {

    // Plain HTTP is allowed only when the configuration turns the HTTPS check off.
    @Provides
    fun provideAuthorizationService(oAuthConfigurationProvider: OAuthConfigurationProvider): AuthorizationService = AuthorizationService(
        applicationContext.get(),
        AuthServiceConfiguration.Builder()
            .setAllowHttp(!oAuthConfigurationProvider.getCheckHttps())
            .build(),
    )
}
