/*
 * Turns a stream of comparison queries into messages by fetching each query's data from the
 * repository. For each query it first emits the query and a loading message, then one success
 * message per fetched value or an error message.
 */
package cz.pridador.catalog.detail.misc.viewmodel.devicecomparation.usecase

import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.misc.model.request.BetterDeviceComparation
import cz.pridador.catalog.detail.misc.repository.devicecomparation.BetterDeviceComparationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.catalog.detail.misc.model.data.devicecomparation.BetterDeviceComparation as BdcModel

internal class LoadBetterDeviceComparationUseCase<Msg>(
    private val betterDeviceComparationRepository: BetterDeviceComparationRepository,
    private val onSetQuery: (BetterDeviceComparation) -> Msg,
    private val onLoading: () -> Msg,
    private val onSuccess: (data: BdcModel) -> Msg,
    private val onError: () -> Msg,
) : UseCase<BetterDeviceComparation, Msg> {

    override fun Flow<BetterDeviceComparation>.process(): Flow<Msg> {
        // transformLatest cancels the inner flow of an older query when a new one arrives, so
        // results of an outdated query are never emitted.
        return transformLatest { query ->
            val comparation = betterDeviceComparationRepository
                .getBetterDeviceComparation(query)
                .map {
                    // Every value the repository emits becomes its own success message.
                    onSuccess(it)
                }
                .onStart {
                    // onStart runs before the repository flow is collected, so the query message
                    // comes before the loading message and any result.
                    emit(onSetQuery(query))
                    emit(onLoading())
                }
                .catchAndPrint {
                    emit(onError())
                }

            emitAll(comparation)
        }
    }
}
