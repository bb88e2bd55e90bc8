/*
 * Fetches web terms for a URL as a cold Flow. The flow emits once per collection and runs the
 * service call on the IO dispatcher.
 */
package cz.pridador.base.web.repository

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.web.model.WebTermsService
import cz.pridador.base.web.model.data.WebTerms
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WebTermsApiRepository(private val serviceProvider: Provider<WebTermsService>) :
    WebTermsRepository {
    override suspend fun getWebTerms(url: String): Flow<WebTerms?> {
        return flow<WebTerms?> {
            // If the service throws, the exception reaches the collector and nothing is emitted.
            serviceProvider.get().getWebTerms(url).also {
                emit(WebTerms(it))
            }
        }.flowOn(DispatchersProvider.IO)
    }
}
