/*
 * Serializable request body with a push token, application type and device name.
 */
package cz.pridador.base.fcm.model.request

import kotlinx.serialization.Serializable

@Serializable
data class FcmRegistration(
    val token: String,
    val mobileApplicationType: Int,
    val deviceName: String,
)
