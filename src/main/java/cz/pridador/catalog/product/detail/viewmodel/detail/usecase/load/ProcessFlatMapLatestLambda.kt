/*
 * Runs the load pipeline for one LoadInput and forwards its items to this collector:
 * ProcessLoadFlow feeds a channelFlow, the transformer's loading value is wired in with timing
 * arguments, and failures go to ProcessErrorHandler.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

internal suspend fun <T> FlowCollector<T>.processFlatMapLatest(
    value: ProductDetailLoadTransformer.LoadInput,
    transformer: ProductDetailLoadTransformer<T>
) {
    val flatMapLatest = channelFlow(ProcessLoadFlow(transformer = transformer, value)::invoke)
        .emitItemIfNotEmittedInTime(
            value = transformer.onLoading(),
            delay = 150,
            delayNextItemFor = 400
        )
        .catchAndPrint(ProcessErrorHandler(transformer)::invoke)
        .flowOn(DispatchersProvider.IO)

    emitAll(flatMapLatest)
}
