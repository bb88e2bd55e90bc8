package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Runs the view model's synchronous post step when the intents flow is collected. */
public class PostSyncIntentsCoroutine(private final val viewModel: MviViewModel<*, *>) :
        suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Nothing is emitted, because the collector is ignored and only postSync runs, once per
     * invocation.
     */
    public override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
