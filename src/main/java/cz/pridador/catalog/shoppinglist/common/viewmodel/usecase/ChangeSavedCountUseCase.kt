/*
 * Applies a new item count to a shopping list action's form, saves it through the repository and
 * emits the caller's loading, success or error state. Incoming Params go through flatMapFirst, and
 * each one runs its own inner flow that updates, emits success, and may emit onLoading under the
 * 500 constant.
 */
package cz.pridador.catalog.shoppinglist.common.viewmodel.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.ktx.flatMapFirst
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

class ChangeSavedCountUseCase<T: Any>(
    private val repository: ShoppingListRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (error: StringResource) -> T
) : UseCase<ChangeSavedCountUseCase.Params, T> {

    override fun Flow<Params>.process(): Flow<T> =
        flatMapFirst { (action, newCount) ->
                flow {
                    // The form is copied and not modified in place, and every value not matched
                    // below stays as it was.
                    val form = action.form
                        .copy(
                            // Only the integer "count" field takes the new count
                            values = action.form.values.map {
                                (it.takeIf { value -> value.name == "count" } as? Value.IntegerValue)?.copy(
                                    value = newCount
                                ) ?: it
                            }
                        )
                    // The repository gets the whole action with only its form swapped, so all
                    // other action data goes along unchanged.
                    repository.updateCount(action.copy(form = form))
                    emit(onSuccess())
                }.emitItemIfNotEmittedInTime(delayNextItemFor = LOADING_MIN_DURATION) { onLoading() }
                    .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
            }

    data class Params(
        val onChangeItemCountClick: AppAction,
        val newCount: Int,
    )

    companion object {
        /**
         * This constant is passed as delayNextItemFor to emitItemIfNotEmittedInTime.
         */
        private const val LOADING_MIN_DURATION = 500L
    }
}
