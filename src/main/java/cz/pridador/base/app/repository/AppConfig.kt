/*
 * Source of the values AppInfo forwards; AppInfo calls it again on each property read.
 */
package cz.pridador.base.app.repository

interface AppConfig {
    fun appNameResId(): Int
    fun applicationId(): String
    fun projectId(): Int
    fun scheme(): String
    fun buildType(): String
    fun resConfigs(): Array<String>
}
