/*
 * Supplies ViewModelCreator factories for the two two-factor view models and binds two repository
 * implementations to the API interfaces those view models use. The companion functions are
 * JvmStatic, so they can be called without an instance of the abstract class. Each creator lambda
 * captures the repositories it receives and builds a new view model whenever it is invoked. The
 * abstract bind functions map JsonTwoFactorApiRepository and InitTwoFactorApiRepository to
 * TwoFactorApi2 and TwoFactorApi.
 */
package cz.pridador.base.net.di

import android.annotation.SuppressLint
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.net.api.twofactor.JsonTwoFactorApiRepository
import cz.pridador.base.net.api.twofactor.TwoFactorApi
import cz.pridador.base.net.api.twofactor.TwoFactorApi2
import cz.pridador.base.net.api.twofactor.InitTwoFactorApiRepository
import cz.pridador.base.net.viewmodel.twofactor.InitTwoFactorViewModel
import cz.pridador.base.net.viewmodel.twofactor.TwoFactorViewModel
import user.UserRepository

abstract class TwoFactorModule {

    companion object {
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesInitTwoFactorViewModel(
            initTwoFactorRepository: TwoFactorApi
        ): ViewModelCreator<*> = ViewModelCreator {
            InitTwoFactorViewModel(
                initTwoFactorRepository = initTwoFactorRepository
            )
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesTwoFactorViewModel(
            userRepository: UserRepository<*, *>,
            twoFactorRepository: TwoFactorApi2,
            initTwoFactorRepository: TwoFactorApi
        ): ViewModelCreator<*> = ViewModelCreator {
            TwoFactorViewModel(
                userRepository = userRepository,
                twoFactorRepository = twoFactorRepository,
                initTwoFactorRepository = initTwoFactorRepository
            )
        }
    }

    /**
     * TwoFactorApi2 is backed by JsonTwoFactorApiRepository, while TwoFactorApi below is backed by
     * InitTwoFactorApiRepository.
     */
    internal abstract fun bindTwoFactorRepository(
        repository: JsonTwoFactorApiRepository
    ): TwoFactorApi2

    /**
     * Public, unlike the internal TwoFactorApi2 binding above.
     */
    abstract fun bindInitTwoFactorRepository(
        repository: InitTwoFactorApiRepository
    ): TwoFactorApi
}
