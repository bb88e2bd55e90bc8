/*
 * Turns each incoming Configuration into a value of the caller's type T that describes screen and
 * system details. For every configuration, a cold flow formats screen values from the
 * configuration and system values from deviceProvider, then emits onSuccess with the combined
 * DeviceInfo. That flow is wrapped with a loading fallback and an error handler. Because
 * transformLatest is used, a newer configuration cancels any unfinished work for the previous one.
 */
package cz.pridador.base.debug.viewmodel.deviceinfo.usecase

import app.configuration.ConfigurationProvider
import app.google.DeviceProvider
import resources.DebugStrings
import cz.pridador.base.api.configuration.api.model.Configuration
import cz.pridador.base.debug.model.DeviceInfo
import cz.pridador.base.debug.model.ScreenInfo
import cz.pridador.base.debug.model.SystemInfo
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The three callbacks map loading, success and error into the caller's state type T, so this use
 * case never builds view state itself.
 */
class LoadDeviceInfoUseCase<T>(
    private val configurationProvider: ConfigurationProvider,
    private val deviceProvider: DeviceProvider,
    private val onLoading: () -> T,
    private val onSuccess: (DeviceInfo) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Configuration, T> {

    /**
     * Each configuration starts a fresh block; transformLatest cancels the block for the previous
     * configuration, so results for outdated configurations are dropped.
     */
    override fun Flow<Configuration>.process(): Flow<T> = transformLatest { configuration ->
        val deviceInfoFlow = flow {
            // Screen values come only from the configuration: width and height in px fill the
            // resolution string, and density and its category are passed as text.
            val screenInfo = ScreenInfo(
                title = AndroidStringResource.fromInt(DebugStrings.screenTitle),
                size = AndroidStringResource.fromInt(
                    DebugStrings.screenResolution,
                    StringResource.fromString("${configuration.width.px}"),
                    StringResource.fromString("${configuration.height.px}"),
                ),
                density = AndroidStringResource.fromInt(
                    DebugStrings.screenDensity,
                    StringResource.run { configuration.density.toString().toResource() },
                ),
                densityCategory = AndroidStringResource.fromInt(
                    DebugStrings.screenDensityCategory,
                    StringResource.run { configuration.densityCategory.toResource() },
                ),
            )

            // Device data is read inside the flow builder, so any exception here is thrown while
            // the flow is collected, upstream of the error handler below.
            val device = deviceProvider.device()
            val systemInfo = SystemInfo(
                title = AndroidStringResource.fromInt(DebugStrings.systemTitle),
                platform = AndroidStringResource.fromInt(
                    DebugStrings.systemPlatform,
                    StringResource.run { device.platform.cookie.toResource() },
                ),
                memoryClass = AndroidStringResource.fromInt(
                    DebugStrings.systemMemoryClass,
                    StringResource.run { device.memoryClass.toString().toResource() },
                ),
                maxMemory = AndroidStringResource.fromInt(
                    DebugStrings.systemMaxMemory,
                    StringResource.run { device.maxMemory.toString().toResource() },
                ),
            )

            // The flow emits exactly once per configuration, and only after both sections are
            // built.
            emit(
                onSuccess(
                    DeviceInfo(
                        screenInfo = screenInfo,
                        systemInfo = systemInfo,
                    )
                )
            )
        }

        // onLoading() is evaluated eagerly for every configuration and handed to
        // emitItemIfNotEmittedInTime; the handler given to catchAndPrint maps a failure to onError
        // with general error data.
        emitAll(
            deviceInfoFlow
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
        )
    }
}
