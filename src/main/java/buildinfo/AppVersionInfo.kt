package buildinfo

/**
 * Version information that the build adds to the app's own version: [appVersion] is the version of a
 * linked build, shown under the app version in the account menu. This build links none.
 */
object AppVersionInfo {
    val appVersion: String? = null
}
