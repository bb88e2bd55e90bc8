/*
 * Each call runs postSync on the held view model and emits nothing into the collector it is given.
 */
package cz.pridador.base.menu.viewmodel.menu

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MenuIntentPostSyncLambda(
    private val stage: MviViewModel<*, *>,
) {

    suspend operator fun invoke(collector: FlowCollector<Pair<MenuIntent, Any?>>) {
        stage.postSync()
    }
}
