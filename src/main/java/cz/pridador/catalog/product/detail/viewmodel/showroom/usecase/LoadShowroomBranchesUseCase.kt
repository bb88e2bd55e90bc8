/*
 * Maps each incoming URL to showroom branches loaded from the repository, wrapping loading,
 * success and error in a caller-chosen type T through the three lambdas so a view model can build
 * its own state from them.
 */
package cz.pridador.catalog.product.detail.viewmodel.showroom.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class LoadShowroomBranchesUseCase<T>(
    private val repository: ProductDetailRepository,
    private val onLoading: () -> T,
    private val onSuccess: (List<AppAction>) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<String, T> {

    override fun Flow<String>.process(): Flow<T> {
        // transformLatest cancels the load for a previous URL as soon as a new one arrives, so
        // stale branches are not emitted.
        return transformLatest { url ->
            emitAll(
                repository.loadShowroomBranches(url)
                    .map { matchedBranches -> onSuccess(matchedBranches) }
                    .onStart { emit(onLoading()) }
                    .catchAndPrint { e -> emit(onError(e.getMessageWithFallback())) }
                    .flowOn(DispatchersProvider.instance.io),
            )
        }
    }
}
