// Stand-in for Firebase Remote Config (firebase-config 21.5.0 and firebase-abt 21.1.1 are served and
// ask for no newer Firebase than the project pins, but are not in the build yet): an in-process store of
// defaults and fetched values. No server: a fetch completes at once with nothing new, and
// activate() makes the values set by setFetchedValues (for a run or a test) the active ones.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {

    private val defaults = LinkedHashMap<String, String>()
    private val fetched = LinkedHashMap<String, String>()
    private val active = LinkedHashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = Tasks.forResult(null)

    /** Values a later activate() makes active, as the server would have sent them. */
    fun setFetchedValues(values: Map<String, Any>) {
        fetched.clear()
        values.forEach { (key, value) -> fetched[key] = value.toString() }
    }

    fun activate(): Task<Boolean> {
        val changed = fetched != active
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    private fun raw(key: String): String? = active[key] ?: defaults[key]

    fun getBoolean(key: String): Boolean = raw(key).toBoolean()

    fun getDouble(key: String): Double = raw(key)?.toDoubleOrNull() ?: 0.0

    fun getLong(key: String): Long = raw(key)?.toLongOrNull() ?: 0L

    fun getString(key: String): String = raw(key).orEmpty()

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = (defaults.keys + active.keys).associateWith { FirebaseRemoteConfigValue(raw(it).orEmpty()) }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
