/*
 * Turns a stream of server-list intents into header-change parameters. Each ChangeHeaderToggled
 * intent becomes a ChangeHeaderParams that copies its name and value, and every other intent is
 * skipped without output. Work runs inside the downstream collector, so each emit suspends until
 * that collector has taken the params.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeHeaderUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentMapFlow(
    private val upstream: Flow<ServerListIntent>,
) : Flow<ChangeHeaderUseCase.ChangeHeaderParams> {
    override suspend fun collect(collector: FlowCollector<ChangeHeaderUseCase.ChangeHeaderParams>) {
        upstream.collect(object : FlowCollector<ServerListIntent> {
            override suspend fun emit(value: ServerListIntent) {
                // The is-check smart-casts value, so name and value can be read without an
                // explicit cast.
                if (value is ServerListIntent.ChangeHeaderToggled) {
                    collector.emit(
                        ChangeHeaderUseCase.ChangeHeaderParams(
                            name = value.name,
                            value = value.value
                        )
                    )
                }
            }
        })
    }
}
