/*
 * Defines the serializable body of an event log request, which wraps every log field in one nested
 * LogRequestBodyModel instead of holding them directly. Because kotlinx.serialization keys
 * properties by name, the encoded form puts all fields under a single logRequestBodyModel object
 * rather than at the top level. Callers can build it from a ready model or from flat values
 * through the secondary constructor, and decoding always goes through the primary constructor.
 */
package cz.pridador.base.log.event.model.request

import kotlinx.serialization.Serializable

/**
 * body of a log request; it
 * consist of LogRequestBodyModel
 */
@Serializable
data class EventLog constructor(
    /**
     * basic data that every Log object contains
     */
    val logRequestBodyModel: LogRequestBodyModel,
) {
    /**
     * Forwards all 23 values by position in the same order as the LogRequestBodyModel parameters.
     * Reordering either list only fails to compile where types differ, so adjacent String?, Int?
     * or List<String>? values could silently swap. Only severity, platform and application must be
     * non-null; every other field may be null.
     */
    constructor(
        errorType: Int?,
        cartItems: List<String>?,
        startPageParameters: List<String>?,
        previousPages: List<String>?,
        tag: String?,
        severity: Int,
        clientMessage: String?,
        serverMessage: String?,
        stackTrace: String?,
        state: String?,
        statusCode: Int?,
        userId: Int?,
        visitorId: Long?,
        osVersion: String?,
        logKeys: Map<String, String?>?,
        apiCalls: List<ApiCall>?,
        platform: Int,
        application: Int,
        manufacturer: String?,
        model: String?,
        deviceName: String?,
        appVersionName: String?,
        appVersionCode: Int?
    ) : this(
        LogRequestBodyModel(
            errorType,
            cartItems,
            startPageParameters,
            previousPages,
            tag,
            severity,
            clientMessage,
            serverMessage,
            stackTrace,
            state,
            statusCode,
            userId,
            visitorId,
            osVersion,
            logKeys,
            apiCalls,
            platform,
            application,
            manufacturer,
            model,
            deviceName,
            appVersionName,
            appVersionCode
        )
    )

    /**
     * basic data that every Log object contains
     */
    @Serializable
    data class LogRequestBodyModel constructor(
        val errorType: Int?,
        val cartItems: List<String>?,
        val startPageParameters: List<String>?,
        val previousPages: List<String>?,
        val tag: String?,
        val severity: Int,
        val clientMessage: String?,
        val serverMessage: String?,
        val stackTrace: String?,
        val state: String?,
        val statusCode: Int?,
        val userId: Int?,
        val visitorId: Long?,
        val osVersion: String?,
        val logKeys: Map<String, String?>?,
        /**
         * API calls
         */
        val apiCalls: List<ApiCall>?,
        val platform: Int,
        val application: Int,
        val manufacturer: String?,
        val model: String?,
        val deviceName: String?,
        val appVersionName: String?,
        val appVersionCode: Int?
    )
}
