/*
 * Turns each incoming trigger into a stream of branch-list states. It resolves the location, loads
 * branches for it, passes them through the checked-branch processor and maps everything to the
 * caller's state factories. A new trigger cancels the work of the previous one.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.location.viewmodel.GetLocationUseCase
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.*

class LoadParamBranchesUseCase<T>(
    repository: ProductListRepository,
    locationRepository: GpsPositionRepository,
    private val onLoading: () -> T,
    private val onLocationAcquired: () -> T,
    private val onSuccess: (CityBranches) -> T,
    private val onError: (ErrorData) -> T
) : UseCase<Any, T> {

    // Location errors are rethrown so that the outer catch reports them through onError.
    private val locationViewModel =
        GetLocationUseCase(locationRepository, { it }, { throw it })

    private val branchesProcessor = ChangeCheckedBranchesUseCase(repository, { it })

    // The loading callback yields null, which filterNotNull drops, so only loaded branches reach
    // the processor. Load errors are thrown into the outer catch.
    private val branchesLoader = LoadBranchesUseCase(
        repository,
        { null },
        { it }) { throw IllegalStateException(it.toString()) }

    override fun Flow<Any>.process(): Flow<T> {
        return flatMapLatest {
            // Equal consecutive locations are collapsed, so branches are not reloaded for an
            // unchanged position.
            processItem(locationViewModel, Unit)
                .distinctUntilChanged()
                .flatMapLatest { myLocation ->
                    processWith(
                        processItem(branchesLoader, myLocation).filterNotNull(),
                        branchesProcessor
                    )
                        .map { onSuccess(it) }
                        .onStart {
                            // A null location skips this state but still loads branches.
                            if (myLocation != null) {
                                emit(onLocationAcquired())
                            }
                        }
                }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
                .flowOn(DispatchersProvider.io)
        }
    }
}
