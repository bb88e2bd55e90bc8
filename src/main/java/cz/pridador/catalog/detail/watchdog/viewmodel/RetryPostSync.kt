/*
 * Invoking it with any collector suspends on the view model's postSync and emits no values into
 * that collector.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class RetryPostSync(private val viewModel: MviViewModel<*, *>) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
