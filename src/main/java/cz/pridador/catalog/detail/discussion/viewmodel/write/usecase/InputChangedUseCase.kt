/*
 * Turns each input change into a new output: the input and current Success state arrive together,
 * the supplied extension builds the edited post, and onSuccess wraps the copied Success result
 * into the caller's type.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write.usecase

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class InputChangedUseCase<T, D>(
    private val writePostModifier: DiscussionWritePost.(D) -> DiscussionWritePost,
    private val onSuccess: (DataResult<DiscussionWritePost>) -> T
) : UseCase<InputChangedUseCase.InputChangedData<D>, T> {

    /**
     * Destructuring is positional, so newState is the state property; transformLatest drops any
     * unfinished earlier item's inner flow when newer input arrives.
     */
    override fun Flow<InputChangedData<D>>.process(): Flow<T> =
        transformLatest { (inputData, newState) ->
            emitAll(
                flow {
                    emit(
                        onSuccess(
                            newState.copy(data = newState.data.writePostModifier(inputData))
                        )
                    )
                }
            )
        }

    data class InputChangedData<D>(
        val inputData: D,
        val state: DataResult.Success<DiscussionWritePost>
    )
}
