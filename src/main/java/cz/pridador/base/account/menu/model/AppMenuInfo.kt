/*
 * Bundles the app version string resource with a list of server info lines.
 */
package cz.pridador.base.account.menu.model

import cz.pridador.base.utils.resource.StringResource

data class AppMenuInfo(
    val appVersion: StringResource,
    val serverInfo: List<String>,
)
