package cz.pridador.base.utils.mvi

import kotlinx.coroutines.flow.Flow

/**
 * An interface representing a flow-based use case.
 *
 * A use case transforms a stream of inputs into a stream of results.
 *
 * @param I The type of the input.
 * @param R The type of the result.
 */
interface UseCase<I, R> {

    /**
     * Processes this `Flow` of inputs and returns a `Flow` of results.
     *
     * @receiver The flow of inputs.
     * @return A `Flow` of results.
     */
    fun Flow<I>.process(): Flow<R>
}
