package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.model.SelectedDebugCountry
import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the selected country from [Event] to [ServerListIntent.OnCountryChanged] and pushes it into [collector].
 */
internal class CountryMappingCollector(private val collector: FlowCollector<ServerListIntent.OnCountryChanged>)
    : FlowCollector<Event<out Any?>> {

    /**
     * A null from asEvent emits nothing. Any non-null payload must be a SelectedDebugCountry, or
     * the cast throws.
     */
    override suspend fun emit(value: Event<out Any?>) {
        (value.asEvent as SelectedDebugCountry?)?.run { ServerListIntent.OnCountryChanged(id) }?.let { collector.emit(it) }
    }
}
