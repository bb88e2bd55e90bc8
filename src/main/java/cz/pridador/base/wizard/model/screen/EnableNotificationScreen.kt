/*
 * Informational wizard screen about enabling notifications; it carries no group or permissions,
 * only ids and fixed notification image and text resources.
 */
package cz.pridador.base.wizard.model.screen

import cz.pridador.base.wizard.compose.ImageRes
import cz.pridador.base.wizard.compose.StringRes

data class EnableNotificationScreen(
    override val id: Int,
    override val wizardId: Int,
) : InfoScreen {
    override val imageResId: Int = ImageRes.notification

    override val titleResId: Int = StringRes.enableNotificationTitle

    override val descriptionResId: Int = StringRes.enableNotificationDescription
}
