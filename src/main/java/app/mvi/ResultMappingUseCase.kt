/*
 * Turns a stream of ResourceState values into values of type T through three mapping callbacks.
 * Each item on the input flow starts a new collection of resultFlow, and its states are mapped and
 * forwarded. The mapped flow is wrapped by emitItemIfNotEmittedInTime with onLoading as the start
 * item.
 */
package app.mvi

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class ResultMappingUseCase<T, R>(
    private val resultFlow: Flow<ResourceState<R>>,
    private val onLoading: () -> T,
    private val onSuccess: (R) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // transformLatest cancels the previous collection when a new input arrives, so only the
        // newest trigger's results are emitted. The input value itself is ignored.
        return transformLatest {
            emitAll(MappedFlow().emitItemIfNotEmittedInTime(startWithItem = onLoading))
        }
    }

    /**
     * Collecting this flow subscribes to resultFlow again each time.
     */
    private inner class MappedFlow : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            resultFlow.collect(MappingCollector(collector))
        }
    }

    private inner class MappingCollector(
        private val collector: FlowCollector<T>,
    ) : FlowCollector<ResourceState<R>> {

        /**
         * Empty is mapped like Loading, so consumers get a loading value. Errors are reduced to a
         * message by messageWithFallback.
         */
        override suspend fun emit(value: ResourceState<R>) =
            collector.emit(
                when (value) {
                    is ResourceState.Loading, is ResourceState.Empty -> onLoading()
                    is ResourceState.Success -> onSuccess(value.data)
                    is ResourceState.Error -> onError(value.throwable.messageWithFallback())
                })
    }
}
