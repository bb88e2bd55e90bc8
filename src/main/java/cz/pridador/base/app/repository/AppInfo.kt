/*
 * Exposes application metadata as read-only properties that are recomputed on every read. Config
 * values come from AppConfig, and the package name and version come from the Android package
 * manager. Languages are the configured resource configs that match one of the user's languages.
 * Nothing is cached, so each version read queries the package manager again.
 */
package cz.pridador.base.app.repository

import com.russhwolf.settings.Settings

import android.content.Context
import language.selection.Language
import util.device.DeviceIds

class AppInfo(
    private val applicationContext: Context,
    private val appConfig: AppConfig,
) {

    val applicationId: String
        get() = appConfig.applicationId()

    val appNameResId: Int
        get() = appConfig.appNameResId()

    val packageName: String
        get() = applicationContext.packageName

    val projectId: Int
        get() = appConfig.projectId()

    val scheme: String
        get() = appConfig.scheme()

    val versionCode: Int
        get() = getVersionCode(applicationContext.packageName)

    val versionName: String
        get() = getVersionName(applicationContext.packageName)

    /**
     * Any failure, such as the package not being found, yields -1 instead of an exception.
     */
    private fun getVersionCode(packageName: String): Int = try {
        applicationContext.packageManager.getPackageInfo(packageName, 0).versionCode
    } catch (e: Exception) {
        -1
    }

    // A missing package or a null version name both give an empty name
    private fun getVersionName(packageName: String): String = try {
        applicationContext.packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: Exception) {
        ""
    }

    /**
     * Keeps resource configs in their own order; e.g. configs [cs, en, de] with user languages en
     * and cs give [cs, en].
     */
    val languages: List<String>
        get() = appConfig.resConfigs().asList().filter { lang ->
            Language.getAllUserLanguages().map { it.language }.contains(lang)
        }

    fun getInstallationId(settingsFactory: Settings.Factory): String = DeviceIds.getInstallationId(settingsFactory).toString()
}
