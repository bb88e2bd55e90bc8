/*
 * Wizard permission step asking for foreground location, sharing the location image with the
 * background step but using its own title and description.
 */
package cz.pridador.base.wizard.model.screen

import android.Manifest
import cz.pridador.base.utils.ktx.isPreS
import cz.pridador.base.wizard.compose.ImageRes
import cz.pridador.base.wizard.compose.StringRes
import cz.pridador.base.wizard.model.Permissions

data class LocationScreen(
    override val id: Int,
    override val wizardId: Int,
    override val groupId: Int,
) : PermissionScreen {
    override val imageResId: Int = ImageRes.location

    override val titleResId: Int = StringRes.locationTitle

    override val descriptionResId: Int = StringRes.locationDescription

    /**
     * Coarse joins fine location only when isPreS() is false, setOfNotNull dropping the null
     * otherwise; the second argument stays null.
     */
    override val permissions: Permissions = Permissions(
        setOfNotNull(
            Manifest.permission.ACCESS_FINE_LOCATION,
            if (!isPreS()) Manifest.permission.ACCESS_COARSE_LOCATION else null,
        ),
        null,
    )
}
