/*
 * Map helpers that drop null keys or values while narrowing the types, plus a get-or-insert that
 * keeps stored nulls.
 */
package cz.pridador.base.utils.ktx

fun <K : Any, V> Map<out K?, V>.filterKeysNotNull(): Map<K, V> =
    filterKeys { it != null }.mapKeys { requireNotNull(it.key) }

fun <K, V : Any> Map<out K, V?>.filterValuesNotNull(): Map<K, V> =
    filterValues { it != null }.mapValues { requireNotNull(it.value) }

fun <K, V> MutableMap<K, V>.getExistingOrPut(key: K, defaultValue: () -> V): V {
    // Checked with containsKey, so a key already mapped to null returns null without calling
    // defaultValue.
    return if (!containsKey(key)) {
        val answer = defaultValue()
        put(key, answer)
        answer
    } else {
        get(key) as V
    }
}
