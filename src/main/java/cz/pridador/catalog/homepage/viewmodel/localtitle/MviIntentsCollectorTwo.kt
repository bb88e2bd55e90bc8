/*
 * Behaves like MviIntentsCollector: invoking it calls viewModel.postSync() and sends no value to
 * the given collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class MviIntentsCollectorTwo(
    private val viewModel: LocalTitleViewModel,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
