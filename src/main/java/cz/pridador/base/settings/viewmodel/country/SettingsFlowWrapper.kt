/*
 * Retypes an untyped upstream flow into action and params pairs, collecting upstream through an
 * inline collector that re-emits each element.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.settings.repository.country.CountrySettingsMenuLocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsFlowWrapper(
    private val upstream: Flow<*>
) : Flow<Pair<CountrySettingsAction, CountrySettingsMenuLocalRepository.Params?>?> {

    override suspend fun collect(
        collector: FlowCollector<Pair<CountrySettingsAction, CountrySettingsMenuLocalRepository.Params?>?>
    ) {
        // The safe cast skips values that are not Pairs. A first element that is not a
        // CountrySettingsAction throws, while a null second element passes through as null Params.
        upstream.collect(
            FlowCollector { result ->
                (result as? Pair<Any, Any>)?.let {
                    val (action, params) = it
                    collector.emit(Pair(action as CountrySettingsAction, params as CountrySettingsMenuLocalRepository.Params?))
                }
            }
        )
    }

}
