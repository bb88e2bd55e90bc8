/*
 * Builds the App description from AppConfig and AppInfo, and derives package-qualified names. The
 * build type decides whether a package gets a suffix, and the action helper uses that rule or
 * app() for its prefix.
 */
package cz.pridador.base.app.navigation.manager

import com.russhwolf.settings.Settings

import android.content.ContentResolver
import cz.pridador.base.api.app.api.model.App
import cz.pridador.base.app.repository.AppConfig
import cz.pridador.base.app.repository.AppInfo
import javax.inject.Provider
import app.storage.AppInfoProvider

class AppManager(
    private val appConfig: AppConfig,
    private val appRepository: AppInfo,
    private val _contentResolver: Provider<ContentResolver>,
    private val settingsFactory: Settings.Factory
) : AppInfoProvider {

    // Non-release builds get the build type appended as a package suffix
    override fun getPackageWithBuildType(targetPackage: String) =
        if (appConfig.buildType() != RELEASE) "$targetPackage.${appConfig.buildType()}" else targetPackage

    /**
     * Every call reads the repository again, including the installation id via the settings
     * factory, so nothing is cached.
     */
    override fun app() = App(
        versionCode = appRepository.versionCode,
        versionName = appRepository.versionName,
        debugPrefix = debugVersionPrefix(),
        projectId = appRepository.projectId,
        packageName = appRepository.packageName,
        scheme = appRepository.scheme,
        applicationId = appRepository.applicationId,
        installationId = appRepository.getInstallationId(settingsFactory),
        languages = appRepository.languages,
        appNameResId = appRepository.appNameResId
    )

    /**
     * The action is appended without a separator, e.g. action ".OPEN" for target com.x in a debug
     * build gives com.x.debug.OPEN.
     */
    override fun getActionWithPackage(action: String, targetPackage: String?) =
        if (targetPackage == null) {
            "${app().packageName}$action"
        } else {
            "${getPackageWithBuildType(targetPackage)}$action"
        }

    private fun debugVersionPrefix() = ""

    companion object {
        private const val RELEASE = "release"
    }
}
