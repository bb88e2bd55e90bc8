/*
 * Marks one selectable label button in a menu list as selected and every other selectable label
 * button as deselected, then emits the rebuilt list as one state per input.
 */
package cz.pridador.base.menu.viewmodel.menu.usecase

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class SelectMenuItemUseCase<State>(private val onSuccess: (List<MenuItem>) -> State) :
    UseCase<SelectMenuItemUseCase.Data, State> {

    override fun Flow<Data>.process(): Flow<State> = this.transformLatest { params ->
        val newDataList: List<MenuItem> =
            params.menuItems.map {
                when {
                    // Matching uses data class equality, which includes isSelected, so a listed
                    // button whose isSelected differs from the passed one does not match and is
                    // deselected; other item types pass through unchanged.
                    it is MenuItem.SelectableLabelButton && it == params.selectableLabelButton -> {
                        params.selectableLabelButton.copy(isSelected = true)
                    }
                    it is MenuItem.SelectableLabelButton -> {
                        it.copy(isSelected = false)
                    }
                    else -> it
                }
            }
        emit(onSuccess(newDataList))
    }

    data class Data(
        val menuItems: List<MenuItem>,
        val selectableLabelButton: MenuItem.SelectableLabelButton,
    )
}
