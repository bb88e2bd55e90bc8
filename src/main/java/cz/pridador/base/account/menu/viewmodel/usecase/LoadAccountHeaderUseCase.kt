/*
 * Turns a flow of refresh flags into caller-defined states by loading account info and mapping
 * each outcome through the three callbacks. Each Boolean is passed to the loader as forceRefresh.
 * Loaded data becomes an onSuccess value, a loading value is built up front and may be emitted
 * first, and failures become an onError value carrying a message.
 */
package cz.pridador.base.account.menu.viewmodel.usecase

import cz.pridador.base.account.menu.model.AppMenuInfo
import cz.pridador.base.account.menu.repository.AccountInfoLoader
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * T is the caller's state type and H is the account-info type produced by the loader.
 */
class LoadAccountHeaderUseCase<T, H : Any>(
    private val accountRepository: AccountInfoLoader<H>,
    private val onLoading: () -> T,
    private val onSuccess: (AccountInfoData<H>) -> T,
    private val onError: (StringResource) -> T
) : UseCase<Boolean, T> {

    // Each incoming value restarts the load; the loading state is emitted only if data is slow to arrive.
    override fun Flow<Boolean>.process(): Flow<T> {
        // onLoading() is evaluated here for every trigger, even when data arrives in time and the
        // loading value is never emitted.
        return flatMapLatest { forceRefresh ->
            accountRepository.loadAccountInfo(forceRefresh)
                .map { onSuccess(it) }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
        }
    }

    /**
     * This is the element type of the loader's flow, so onSuccess receives the account info
     * together with the app menu info.
     */
    data class AccountInfoData<T : Any>(val accountInfo: T, val appInfo: AppMenuInfo)
}
