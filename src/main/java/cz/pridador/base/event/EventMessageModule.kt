/*
 * Builds the app's event-message provider by merging a set of message sources, and supplies that
 * source set, which is empty here.
 */
package cz.pridador.base.event

import cz.pridador.base.utils.event.MergedEventMessageProvider
import cz.pridador.base.utils.event.EventMessageProvider
import cz.pridador.base.utils.event.EventMessageSource

class EventMessageModule {

    fun provideEventMessageProvider(sources: Set<EventMessageSource>): EventMessageProvider {
        return MergedEventMessageProvider(sources)
    }

    fun provideEventMessageSources(): Set<EventMessageSource> {
        return setOf()
    }
}
