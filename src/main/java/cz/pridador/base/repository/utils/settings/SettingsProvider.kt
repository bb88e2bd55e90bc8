/*
 * Contract for a typed settings holder. settings reads the current value, commitSettings stores
 * one, and the factory builds a provider from a store name plus read and write callbacks.
 */
package cz.pridador.base.repository.utils.settings

interface SettingsProvider<T> {
    interface SettingsProviderFactory {
        operator fun <T> invoke(
            name: String,
            oldNameForMigration: String? = "alza",
            getSettingsCallback: (Settings2.() -> T),
            commitSettingsCallback: (Settings2.(settings: T) -> Unit)
        ): SettingsProvider<T>
    }

    val settings: T

    fun commitSettings(settings: T)
}
