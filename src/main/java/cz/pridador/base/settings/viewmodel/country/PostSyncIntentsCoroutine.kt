/*
 * Suspending function of a FlowCollector whose only effect is calling postSync on the given view
 * model. It emits nothing.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsCoroutine(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<Pair<CountrySettingsAction, *>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<CountrySettingsAction, *>>) {
        viewModel.postSync()
    }
}
