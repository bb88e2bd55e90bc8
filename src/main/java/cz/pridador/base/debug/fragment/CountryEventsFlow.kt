/*
 * Turns a flow of events into country-change intents. The per-event mapping is done by
 * CountryMappingCollector.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CountryEventsFlow(private val source: Flow<Event<out Any?>>) : Flow<ServerListIntent.OnCountryChanged> {

    /**
     * Each collect call wraps its own collector, so the source is collected once per subscriber.
     */
    override suspend fun collect(collector: FlowCollector<ServerListIntent.OnCountryChanged>) =
        source.collect(CountryMappingCollector(collector))

}
