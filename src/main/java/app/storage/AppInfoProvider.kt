package app.storage

import cz.pridador.base.api.app.api.model.App

/**
 * Build-variant aware app identity, so package and action names match the running variant.
 */
interface AppInfoProvider {

    /**
     * Returns [App] for specific build variant of application
     */
    fun app(): App

    /**
     * Returns package name with build type suffix
     */
    fun getPackageWithBuildType(targetPackage: String): String

    /**
     * Returns action with build type package prefix
     */
    fun getActionWithPackage(action: String, targetPackage: String? = null): String
}
