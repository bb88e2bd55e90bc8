/*
 * Wires the identity feature's navigation, registration data access and register view model.
 * Companion functions build concrete objects from their inputs. The abstract functions map an
 * implementation to the interface that consumers request. Two functions return a UriNavigator: one
 * is backed by the auth navigator and the other stands alone.
 */
package cz.pridador.base.identity.di

import android.annotation.SuppressLint
import identity.nav.IdentityNavigationHandler
import app.auth.navigation.AuthNavigator
import cz.pridador.base.identity.api.RegisterKtorService
import cz.pridador.base.identity.repository.register.RegisterApiRepository
import cz.pridador.base.identity.repository.register.RegisterRepository
import cz.pridador.base.identity.viewmodel.RegisterViewModel
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.resource.ResourceProvider
import navigation.dynamicform.DynamicFormNavigation
import io.ktor.client.HttpClient
import app.navigation3.UriNavigator
import javax.inject.Provider
import identity.RegistrationUriResolver
import identity.navigation.IdentityCommands

abstract class IdentityModule {

    companion object {

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideAccountUriResolver(identityNavigationRouter: AuthNavigator): UriNavigator {
            return IdentityNavigationHandler(identityNavigationRouter)
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providePersonalDataViewModel(
            registerRepository: RegisterRepository,
            dynamicFormRouter: DynamicFormNavigation,
            resourceResolver: ResourceProvider
        ): ViewModelCreator<*> {
            // Construction is deferred, so each time the lambda runs it builds a fresh
            // RegisterViewModel sharing the same repository, navigation and resources.
            return ViewModelCreator {
                RegisterViewModel(registerRepository, dynamicFormRouter, resourceResolver)
            }
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideRegisterService(
            httpClient: Provider<HttpClient>,
        ): RegisterKtorService {
            // The provider is resolved once here, so the service keeps one concrete HttpClient
            // rather than the provider.
            return RegisterKtorService(httpClient.get())
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideRegisterUriResolver(): UriNavigator {
            return RegistrationUriResolver()
        }
    }

    /**
     * Exposes IdentityCommands as the AuthNavigator that provideAccountUriResolver consumes.
     */
    abstract fun bindIdentityRouter(router: IdentityCommands): AuthNavigator

    abstract fun bindRegisterRepository(registerRepository: RegisterApiRepository): RegisterRepository
}
