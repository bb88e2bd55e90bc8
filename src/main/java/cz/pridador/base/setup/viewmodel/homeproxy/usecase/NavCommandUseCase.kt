/*
 * Gives use cases that turn input values R into outputs T a way to send navigation commands to a
 * SendChannel instead of the output flow. Subclasses implement process and can chain the three
 * extension operators inside it, with onNavCommand mapping each NavCommand to a T. Each operator
 * uses transformLatest, so a new upstream value cancels the inner collection still running for the
 * previous one. A null source value is never emitted downstream, but its NavCommands are still
 * sent.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
abstract class NavCommandUseCase<R, T>(
    protected open val onNavCommand: (NavCommand) -> T,
    protected open val onSuccess: () -> T,
): UseCase<R, T> {

    // Sends every NavCommand of the action's flow to the channel and re-emits the source value for each emission.
    fun Flow<R>.navCommandAndContinue(
        channel: SendChannel<T>,
        action: (R) -> Flow<Any>,
    ): Flow<R> {
        // send suspends until the channel accepts the item, so the source value is emitted only
        // after the mapped command is delivered. A NavCommand item therefore causes both a send
        // and an emission.
        return transformLatest { value ->
            emitAll(object : Flow<R> {
                override suspend fun collect(collector: FlowCollector<R>) {
                    action(value).collect { item: Any ->
                        if (item is NavCommand) {
                            channel.send(onNavCommand.invoke(item))
                        }

                        if (value != null) {
                            collector.emit(value)
                        }
                    }
                }
            })
        }
    }

    // Collects the receiver itself again: NavCommands go to the channel, anything else re-emits the source value.
    fun Flow<Any>.navCommandOrContinue(
        channel: SendChannel<T>,
    ): Flow<Any> {
        return transformLatest { value ->
            emitAll(object : Flow<Any> {
                override suspend fun collect(collector: FlowCollector<Any>) {
                    // Each upstream value starts a new full collection of the receiver. With
                    // values A then B, the collection for A is cancelled when B arrives, and each
                    // later non-command item re-emits B.
                    this@navCommandOrContinue.collect { item: Any ->
                        if (item is NavCommand) {
                            channel.send(onNavCommand.invoke(item))
                        } else if (value != null) {
                            collector.emit(value)
                        }
                    }
                }
            })
        }
    }

    // NavCommands of the action's flow go to the channel, anything else re-emits the source value.
    fun Flow<R>.navCommandOrContinue(
        channel: SendChannel<T>,
        action: (R) -> Flow<Any>,
    ): Flow<R> {
        return transformLatest { value ->
            emitAll(object : Flow<R> {
                override suspend fun collect(collector: FlowCollector<R>) {
                    // Unlike navCommandAndContinue, a NavCommand item causes no emission here.
                    action(value).collect { item: Any ->
                        if (item is NavCommand) {
                            channel.send(onNavCommand.invoke(item))
                        } else if (value != null) {
                            collector.emit(value)
                        }
                    }
                }
            })
        }
    }

    abstract override fun Flow<R>.process(): Flow<T>
}
