/*
 * Immutable notification preferences: sound and vibration flags plus disabled channel names.
 */
package cz.pridador.base.notification.model.data

data class NotificationSettings(
    val soundEnabled: Boolean,
    val vibrateEnabled: Boolean,
    val disabledChannels: Set<String>,
)
