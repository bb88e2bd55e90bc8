/*
 * Plain value holder for GDPR acceptance, cached-images time and update-dialog version.
 */
package cz.pridador.base.setup.model.data

data class SetupSettings(
    val gdprInfoAccepted: Boolean,
    val cachedImagesTime: Long,
    val updateDialogShownForVersion: Int
)
