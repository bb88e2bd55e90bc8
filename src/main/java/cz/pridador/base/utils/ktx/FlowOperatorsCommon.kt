/*
 * Wraps a flow so that each element is mapped together with a fixed extra value, and turns a
 * continuation-taking callback into a suspending call.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

object FlowOperatorsCommon {

    class TransformWithValueFlow<T, R : Any>(
        private val flow: Flow<T>,
        private val value: Any?,
        private val transform: (T, Any?) -> R?,
    ) : Flow<R> {

        override suspend fun collect(collector: FlowCollector<R>) {
            // Each upstream element is passed to transform along with value, and a null result is
            // replaced by value itself.
            flow.collect(MapOrDefaultCollector(collector, value as R) { transform(it, value) ?: value })
        }
    }

    class SuspendCoroutineWithTimeOutBlock<T>(
        private val block: (continuation: CancellableContinuation<T>) -> Unit,
    ) {

        suspend operator fun invoke(scope: CoroutineScope): T = suspendCancellableCoroutine(block)
    }
}
