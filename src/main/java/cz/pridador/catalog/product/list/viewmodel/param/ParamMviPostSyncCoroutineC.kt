/*
 * Suspending call that ignores the collector it is given and only calls postSync on the wrapped
 * view model.
 */
package cz.pridador.catalog.product.list.viewmodel.param

public class ParamMviPostSyncCoroutineC(private val viewModel: cz.pridador.base.utils.mvi.MviViewModel<*, *>) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Any?>) {
        viewModel.postSync()
    }
}
