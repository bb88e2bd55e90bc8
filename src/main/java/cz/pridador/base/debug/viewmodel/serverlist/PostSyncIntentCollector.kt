/*
 * Invoking an instance, as a suspending call, runs postSync on the view model given at
 * construction.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentCollector(private val vm: MviViewModel<*, *>){
    suspend operator fun invoke(collector: FlowCollector<*>){
        vm.postSync()
    }
}
