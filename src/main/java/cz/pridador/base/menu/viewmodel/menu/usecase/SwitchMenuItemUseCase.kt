/*
 * Turns each incoming pair of menu list and switch into a T, which onSuccess builds from the same
 * list with that switch's checked state flipped.
 */
package cz.pridador.base.menu.viewmodel.menu.usecase

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SwitchMenuItemUseCase<T>(
    private val onSuccess: (List<MenuItem>) -> T
) : UseCase<SwitchMenuItemUseCase.Data, T> {

    data class Data(
        val menuItems: List<MenuItem>,
        val switch: MenuItem.Switch
    )

    override fun Flow<Data>.process(): Flow<T> {
        /**
         * flatMapLatest cancels an inner flow that has not finished when new input arrives, so
         * stale toggles are dropped.
         */
        return flatMapLatest { input ->
            flow {
                emit(
                    onSuccess(
                        input.menuItems.map {
                            // Toggles only the matching switch item, other items are kept as they are
                            if (it == input.switch) input.switch.copy(isChecked = input.switch.isChecked.not()) else it
                        }
                    )
                )
            }
        }
    }
}
