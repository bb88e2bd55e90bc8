/*
 * Merges all injected EventMessageSource flows into one shared flow and wraps each message in
 * Event. Collection starts when the object is constructed, on a Default-dispatcher scope.
 */
package cz.pridador.base.utils.event

import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.merge

class MergedEventMessageProvider(
    sources: Set<EventMessageSource>
): EventMessageProvider {

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * This flow has no replay or buffer, so emit waits for subscribers, and messages emitted while
     * no one subscribes are dropped.
     */
    private val mutableEvents = MutableSharedFlow<Event<EventMessage>>()

    override val eventMessages: Flow<Event<EventMessage>> = mutableEvents.asSharedFlow()

    override val subscriptionCount: Flow<Int> = mutableEvents.subscriptionCount

    init {
        sources.map { it.source }.merge().collectInScope(scope) { mutableEvents.emit(Event(it)) }
    }
}
