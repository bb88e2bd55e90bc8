/*
 * Models the three ways the home proxy can be initialized, each sharing the optional intent data
 * and a permission map keyed by string.
 */
package cz.pridador.base.setup.model.data.homeproxy

import cz.pridador.base.api.app.api.model.Permission

sealed class HomeProxyInit(
    open val intentData: HomeProxyIntentData?,
    open val resultPermissions: Map<String, Permission>,
) {
    /**
     * Plain start, with no request code attached.
     */
    data class Start(
        override val intentData: HomeProxyIntentData?,
        override val resultPermissions: Map<String, Permission>,
    ) : HomeProxyInit(intentData, resultPermissions)

    /**
     * Carries the request code alongside the permission map.
     */
    data class Permissions(
        override val intentData: HomeProxyIntentData?,
        override val resultPermissions: Map<String, Permission>,
        val requestCode: Int
    ) : HomeProxyInit(intentData, resultPermissions)

    /**
     * Carries both the request code and the returned result code.
     */
    data class Result(
        override val intentData: HomeProxyIntentData?,
        override val resultPermissions: Map<String, Permission>,
        val requestCode: Int,
        val resultCode: Int
    ) : HomeProxyInit(intentData, resultPermissions)
}
