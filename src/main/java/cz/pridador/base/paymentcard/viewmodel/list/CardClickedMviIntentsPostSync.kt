/*
 * Function object that ignores the collector it is given and only suspends on the held view
 * model's postSync call.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CardClickedMviIntentsPostSync(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
