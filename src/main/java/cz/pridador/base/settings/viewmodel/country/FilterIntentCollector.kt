/*
 * Filters a stream of action and payload pairs, passing matching pairs unchanged to the wrapped
 * collector.
 */
package cz.pridador.base.settings.viewmodel.country

import kotlinx.coroutines.flow.FlowCollector

class FilterIntentCollector(
    private val collector: FlowCollector<Pair<CountrySettingsAction, *>>
) : FlowCollector<Pair<CountrySettingsAction, *>> {

    // Forwards only intents whose action is a country click.
    override suspend fun emit(value: Pair<CountrySettingsAction, *>) {
        // takeIf turns a false check into null, so ?.also skips the emit and the pair is dropped
        // without any signal.
        value.also { intent ->
            (intent.first is CountrySettingsAction.OnCountryClicked)
                .takeIf { it }
                ?.also { collector.emit(intent) }
        }
    }
}
