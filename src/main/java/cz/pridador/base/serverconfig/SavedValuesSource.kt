/*
 * Exposes saved key/value pairs; getValue returns the first matching key's value, or null.
 */
package cz.pridador.base.serverconfig

interface SavedValuesSource {
    val savedValues: List<Pair<String, String?>>

    companion object {
        fun getValue(key: String, pairs: List<Pair<String?, String?>>) = pairs.firstOrNull { (existingKey, _) ->
            existingKey == key
        }?.second
    }
}
