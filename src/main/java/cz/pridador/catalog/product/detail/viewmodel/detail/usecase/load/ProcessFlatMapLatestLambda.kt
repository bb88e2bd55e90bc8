package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

private suspend inline fun FlowCollector<Any?>.processFlatMapLatest(
    value: LoadProductDetailUseCase.LoadInput,
    transformer: LoadProductDetailUseCase
) {
    // flowOn at the end moves the producer, the loading timer and the error handler onto the IO
    // dispatcher; emitAll still emits in the caller's context.
    val flatMapLatest = channelFlow(ProcessLoadFlow(transformer = transformer, value))
        .emitItemIfNotEmittedInTime(
            item = transformer.onLoading(),
            timeoutMs = 150,
            waitTimeAfterEmitMs = 400
        )
        .catchAndPrint(processErrorHandler(transformer))
        .flowOn(DispatchersProvider.IO)

    emitAll(flatMapLatest)
}
