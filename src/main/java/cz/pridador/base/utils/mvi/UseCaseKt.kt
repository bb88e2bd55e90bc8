package cz.pridador.base.utils.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Processes a single item with this use case by wrapping it in a `Flow`.
 *
 * @receiver The use case instance.
 * @param item The single item to process.
 * @return The resulting `Flow`.
 */
fun <I, R> UseCase<I, R>.processItem(item: I): Flow<R> {
    // One input item, yet the result may hold any number of values.
    return flowOf(item).process()
}

/**
 * Processes this `Flow` with a given `UseCase`.
 *
 * @receiver The input flow.
 * @param useCase The use case to process the flow.
 * @return The resulting `Flow`.
 */
fun <I, R> Flow<I>.processWith(useCase: UseCase<I, R>): Flow<R> {
    // process is a member extension, so the use case must be the receiver; this@processWith is the
    // input flow.
    return with(useCase) { this@processWith.process() }
}

/**
 * The same as [Flow.processWith], with the input flow as the first argument.
 */
@JvmName("processFlowWith")
fun <I, R> processWith(flow: Flow<I>, useCase: UseCase<I, R>): Flow<R> = flow.processWith(useCase)

/**
 * The same as [UseCase.processItem], with the use case as the first argument.
 */
@JvmName("processItemWith")
fun <I, R> processItem(useCase: UseCase<I, R>, item: I): Flow<R> = useCase.processItem(item)
