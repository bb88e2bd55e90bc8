/*
 * Turns each incoming AppUpdateParams into an AppUpdate built from a remote-config flag and string
 * resources. It then passes that AppUpdate through onSuccess, so the caller chooses what type the
 * resulting flow emits.
 */
package cz.pridador.base.setup.viewmodel.appupdate.usecase

import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.setup.model.data.AppUpdate
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import app.debug.WidgetStrings

class GetAppUpdateTypeUseCase<T>(
    val remoteConfig: RemoteConfig2,
    val onSuccess: (AppUpdate) -> T,
) : UseCase<AppUpdateParams, T> {
    /**
     * flatMapLatest cancels the inner flow for earlier params when new params arrive, so only the
     * latest params produce an emission; each inner flow emits exactly one value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<AppUpdateParams>.process(): Flow<T> =
        flatMapLatest { params ->
            flow {
                // skipVisible mirrors the remote-config flag at the moment the params arrive, and
                // any params type other than FeatureUpdate gets the general app-update title and
                // message.
                val item = AppUpdate(
                    skipVisible = remoteConfig.getBoolean("recommendUpdate"),
                    title = AndroidStringResource.fromInt(
                        if (params is AppUpdateParams.FeatureUpdate) {
                            WidgetStrings.featureUpdateTitle
                        } else {
                            WidgetStrings.appUpdateTitle
                        }
                    ),
                    text = AndroidStringResource.fromInt(
                        if (params is AppUpdateParams.FeatureUpdate) {
                            WidgetStrings.featureUpdateMessage
                        } else {
                            WidgetStrings.appUpdateMessage
                        }
                    ),
                )
                emit(onSuccess(item))
            }
        }
}
