/*
 * Suspend block that calls viewModel.postSync() when invoked and emits nothing into the collector
 * it receives.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class MviIntentsCollector(
    private val viewModel: LocalTitleViewModel,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
