/*
 * For each country id, emits a loading value first. It then emits one success value for each
 * non-null WebTerms the repository flow yields. If that chain fails, it emits one error value
 * built from the failure's message. transformLatest stops collecting terms for the previous
 * country once a new id arrives.
 */
package cz.pridador.base.web.viewmodel.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.web.model.data.WebTerms
import cz.pridador.base.web.repository.WebTermsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class GetWebTermsUseCase<T : Any>(
    private val webTermsRepository: WebTermsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (WebTerms) -> T,
    private val onError: (StringResource) -> T
) : UseCase<String, T> {

    override fun Flow<String>.process(): Flow<T> {
        return this
            .transformLatest { countryId ->
                emitAll(webTermsRepository
                    .getWebTerms(countryId)
                    .filterNotNull()
                    .map { onSuccess(it) }
                    .onStart { emit(onLoading()) }
                    .catchAndPrint { cause ->
                        emit(onError(cause.getMessageWithFallback()))
                    }
                )
            }
    }
}
