package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

fun interface PostSyncIntentsContinuationCopy {
    suspend operator fun invoke(collector: FlowCollector<*>)
}
/**
 * Whatever collector is passed in, only label.postSync() is called.
 */
fun PostSyncIntentsContinuationCopy(label: MviViewModel<*, *>): PostSyncIntentsContinuationCopy = PostSyncIntentsContinuationCopy {
    label.postSync()
}
