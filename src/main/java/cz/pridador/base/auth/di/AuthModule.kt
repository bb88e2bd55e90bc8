/*
 * Wires the authentication feature. The abstract binders map concrete classes onto the interfaces
 * other code asks for, and the companion providers build each view model from an AuthSettings2.
 * BiometricModule reads the application context through a Provider, so the context is fetched only
 * when provideBiometricManager runs.
 */
package cz.pridador.base.auth.di

import android.annotation.SuppressLint
import android.content.Context
import androidx.biometric.BiometricManager
import auth.AuthSettings2
import cz.pridador.base.auth.repository.AuthRepository
import cz.pridador.base.auth.viewmodel.AuthInfoViewModel
import cz.pridador.base.auth.viewmodel.AuthViewModel
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import device.fingerprint.FingerprintReader
import fingerprint.PackageManagerFingerprintChecker
import app.provider.AuthRouterImpl
import javax.inject.Provider
import cz.pridador.base.auth.navigation.AuthNavigationRouter

abstract class AuthModule {

    class BiometricModule(
        private val applicationContext: Provider<Context>
    ) {

        fun provideBiometricManager(): BiometricManager =
            BiometricManager.from(applicationContext.get())
    }


    /**
     * Callers asking for an AuthNavigationRouter receive AuthRouterImpl.
     */
    abstract fun bindAuthNavigationRouter(router: AuthRouterImpl): AuthNavigationRouter

    /**
     * Requests for AuthSettings2 get the AuthRepository implementation. Both view models
     * below depend on it.
     */
    abstract fun bindAuthLocalRepository(authRepository: AuthRepository): AuthSettings2

    /**
     * Requests for FingerprintReader resolve to PackageManagerFingerprintChecker.
     */
    abstract fun bindAuthManager(manager: PackageManagerFingerprintChecker): FingerprintReader

    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideAuthInfoViewModel(authRepository: AuthSettings2): ViewModelCreator<*> = ViewModelCreator {
            AuthInfoViewModel(authRepository)
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideAuthViewModel(authRepository: AuthSettings2): ViewModelCreator<*> = ViewModelCreator {
            AuthViewModel(authRepository)
        }
    }

}
