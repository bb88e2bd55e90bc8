/*
 * Carries one flag telling whether the notification dialog should be shown.
 */
package cz.pridador.catalog.homepage.model.data

data class LocalTitleSettings(
        val shouldShowNotificationDialog: Boolean
)
