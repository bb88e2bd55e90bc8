/*
 * Flow wrapper that passes on only pairs whose first element is a NoArgIntentO. Each collect wraps
 * the downstream collector, and nothing runs until collection.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentFilter1<T>(private val upstream: Flow<T>) : Flow<T> {
  class ProcessedIntentFilter1Collector<T>(private val downstream: FlowCollector<T>) :
      FlowCollector<T> {
    override suspend fun emit(`value`: T) {
      // Every upstream value must be a Pair, because any other value throws ClassCastException
      // here.
      if ((`value` as Pair<*, *>).first is NoArgIntentO) {
        downstream.emit(`value`)
      }
    }
  }

  override suspend fun collect(collector: FlowCollector<T>) {
    upstream.collect(ProcessedIntentFilter1Collector(collector))
  }
}
