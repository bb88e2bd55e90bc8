/*
 * For each incoming Data, passes the menu items and switch to a SwitchMenuItemUseCase and emits
 * its first resulting list, mapped through onSuccess. It then checks the authentication result. If
 * the code matches OK, it stores the inverse of the switch's isChecked through the repository.
 * Otherwise it emits the original items again, so the list goes back to how it was. flatMapLatest
 * cancels a still-running inner flow when newer Data arrives.
 */
package cz.pridador.base.settings.viewmodel.security.usecase

import app.auth.menu.AuthenticationMenuSource
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.viewmodel.menu.usecase.SwitchMenuItemUseCase
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SaveAuthorizationUseCase<T>(
    private val repository: AuthenticationMenuSource,
    private val onSuccess: (List<MenuItem>) -> T
) : UseCase<SaveAuthorizationUseCase.Data, T> {

    data class Data(
        val menuItems: List<MenuItem>,
        val switch: MenuItem.Switch,
        val authentication: FinishCommand2.ResultCode
    )

    /**
     * The identity mapper makes processItem yield the updated item list itself, which onSuccess
     * then maps.
     */
    private val menuUseCase = SwitchMenuItemUseCase<List<MenuItem>> { it }

    @ExperimentalCoroutinesApi
    override fun Flow<Data>.process(): Flow<T> {
        return flatMapLatest { data ->
            flow {
                emit(
                    onSuccess(
                        menuUseCase.processItem(
                            SwitchMenuItemUseCase.Data(data.menuItems, data.switch)
                        ).first()
                    )
                )
                // Codes are compared as values, so any ResultCode carrying the OK code counts as
                // success.
                if (data.authentication.code == FinishCommand2.ResultCode.OK.code) {
                    // The saved value is the negation of the switch state that came in with Data.
                    repository.saveAuthorization(!data.switch.isChecked)
                } else {
                    // Authentication did not succeed: emit the original items again
                    emit(onSuccess(data.menuItems))
                }
            }
        }
    }
}
