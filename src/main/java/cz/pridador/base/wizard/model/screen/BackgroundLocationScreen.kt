/*
 * Describes a wizard permission step asking for background location, with the location image and
 * its own title and description resources.
 */
package cz.pridador.base.wizard.model.screen

import android.Manifest
import android.annotation.SuppressLint
import cz.pridador.base.utils.ktx.isAtLeastR
import cz.pridador.base.wizard.compose.ImageRes
import cz.pridador.base.wizard.compose.StringRes
import cz.pridador.base.wizard.model.Permissions

data class BackgroundLocationScreen(
    override val id: Int,
    override val wizardId: Int,
    override val groupId: Int,
) : PermissionScreen {
    override val imageResId: Int = ImageRes.location

    override val titleResId: Int = StringRes.backgroundLocationTitle

    override val descriptionResId: Int = StringRes.backgroundLocationDescription

    /**
     * Lint's InlinedApi warning is suppressed for the newer permission constants; when
     * isAtLeastR() holds, fine location is passed as the second argument, otherwise null.
     */
    @SuppressLint("InlinedApi")
    override val permissions: Permissions = Permissions(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        if (isAtLeastR()) {
            Manifest.permission.ACCESS_FINE_LOCATION
        } else {
            null
        },
    )
}
