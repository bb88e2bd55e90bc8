/*
 * Dagger module that builds the AppAuth AuthorizationService from the application context, with
 * the issuer HTTPS check set by the OAuth configuration.
 */
package cz.pridador.base.identity.login.di

import android.content.Context
import net.openid.appauth.AppAuthConfiguration
import dagger.Module
import dagger.Provides
import cz.pridador.base.identity.login.oauth.OAuthConfigurationProvider
import net.openid.appauth.AuthorizationService
import javax.inject.Provider

/**
 * No scope is declared, so Dagger builds a new AuthorizationService for each injection and reads
 * the context only at that moment.
 */
@Module
class AuthorizationModule(private val applicationContext: Provider<Context>) {

    // Plain HTTP is allowed only when the configuration turns the HTTPS check off.
    @Provides
    fun provideAuthorizationService(oAuthConfigurationProvider: OAuthConfigurationProvider): AuthorizationService = AuthorizationService(
        applicationContext.get(),
        AppAuthConfiguration.Builder()
            .setSkipIssuerHttpsCheck(!oAuthConfigurationProvider.checkHttps)
            .build(),
    )
}
