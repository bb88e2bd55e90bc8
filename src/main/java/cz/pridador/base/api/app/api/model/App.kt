/*
 * Groups the app's version, identifiers, scheme, language list and name resource id into one
 * immutable value.
 */
package cz.pridador.base.api.app.api.model

data class App(
    val versionCode: Int,
    val versionName: String,
    val debugPrefix: String,
    val projectId: Int,
    val packageName: String,
    val scheme: String,
    val applicationId: String,
    val installationId: String,
    val languages: List<String>,
    val appNameResId: Int,
)
