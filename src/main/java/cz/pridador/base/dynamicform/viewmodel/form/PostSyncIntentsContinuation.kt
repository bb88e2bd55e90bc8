package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

fun interface PostSyncIntentsContinuation {
    suspend operator fun invoke(collector: FlowCollector<*>)
}
/**
 * Whatever collector is passed, only label.postSync() is called.
 */
fun PostSyncIntentsContinuation(label: MviViewModel<*, *>): PostSyncIntentsContinuation = PostSyncIntentsContinuation {
    label.postSync()
}
