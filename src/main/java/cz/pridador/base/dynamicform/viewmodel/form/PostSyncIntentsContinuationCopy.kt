/*
 * Adapts an MviViewModel into a suspend callable step. The star projections let it take a view
 * model and a collector of any type arguments.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

fun interface PostSyncIntentsContinuationCopy {
    /**
     * The operator modifier lets callers write step(collector) inside a coroutine.
     */
    suspend operator fun invoke(collector: FlowCollector<*>)
}
/**
 * Whatever collector is passed in, only viewModel.postSync() is called.
 */
fun PostSyncIntentsContinuationCopy(viewModel: MviViewModel<*, *>): PostSyncIntentsContinuationCopy = PostSyncIntentsContinuationCopy {
    viewModel.postSync()
}
