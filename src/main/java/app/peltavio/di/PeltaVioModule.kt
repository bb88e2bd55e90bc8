/*
 * Dependency wiring for PeltaVio: the abstract binding points PeltaVioRepository at the API-backed
 * repository, and the companion builds the Ktor service from a provider of HttpClient.
 */
package app.peltavio.di

import android.annotation.SuppressLint
import cz.pridador.catalog.detail.common.api.peltavio.PeltaVioKtorService
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioApiRepository
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import javax.inject.Provider
import io.ktor.client.HttpClient

abstract class PeltaVioModule {

    /**
     * Callers of PeltaVioRepository get PeltaVioApiRepository.
     */
    internal abstract fun bindPeltaVioRepository(
        peltaVioRepository: PeltaVioApiRepository
    ): PeltaVioRepository

    companion object {
        /**
         * Calls the provider's get() once each time the service is provided and passes that
         * HttpClient straight into the service constructor.
         */
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providePeltaVioService(
            httpClient: Provider<HttpClient>
        ): PeltaVioKtorService =
            PeltaVioKtorService(httpClient.get())
    }
}
