package cz.pridador.base.account.menu.repository

import cz.pridador.base.account.menu.viewmodel.usecase.LoadAccountHeaderUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Loader for user account info.
 */
interface AccountInfoLoader<T : Any> {

    /**
     * Allows load user account info in given [showUserInfo] condition.
     */
    fun loadAccountInfo(showUserInfo: Boolean): Flow<LoadAccountHeaderUseCase.AccountInfoData<T>>

}
