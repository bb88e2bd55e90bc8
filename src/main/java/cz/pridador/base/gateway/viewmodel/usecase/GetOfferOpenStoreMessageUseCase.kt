/*
 * Turns each incoming OpenAppParams into one caller-defined value built from a localized message
 * that embeds the target app's name. The message template depends on the build type.
 */
package cz.pridador.base.gateway.viewmodel.usecase

import cz.pridador.base.gateway.BuildConfig
import cz.pridador.base.gateway.model.OpenAppParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class GetOfferOpenStoreMessageUseCase<T>(
    private val onSuccess: (StringResource) -> T,
) : UseCase<OpenAppParams, T> {
    override fun Flow<OpenAppParams>.process(): Flow<T> {
        // A newer OpenAppParams cancels the previous inner flow, though each inner flow emits only
        // once.
        return flatMapLatest {
            flow {
                // Only the "release" build type uses offer_open_store; every other build type uses
                // the alpha text. The target app's name goes in as a nested resource argument.
                val stringResource = AndroidStringResource.fromInt(
                    if (BuildConfig.BUILD_TYPE == "release") cz.pridador.base.gateway.R.string.offer_open_store else cz.pridador.base.gateway.R.string.offer_open_store_alpha,
                    AndroidStringResource.fromInt(it.targetAppNameResId)
                )
                // onSuccess maps the message into the caller's type T, giving exactly one emission
                // per params value.
                emit(onSuccess.invoke(stringResource))
            }
        }
    }

    companion object
}
