package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits no values; each invocation calls postSync once on the same view model.
 */
internal class PostSyncFirstCoroutine(
    private val viewModel: MviViewModel<*, *>
) {

    // The collector is not used; the block only posts synchronously before collection starts.
    suspend operator fun invoke(collector: FlowCollector<*>) { viewModel.postSync() }
}
