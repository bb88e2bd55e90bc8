/*
 * Stores string sets and string-to-boolean maps in Settings by encoding each one with
 * kotlinx.serialization builtin serializers under one key, and reads them back with a caller-given
 * default or null.
 */
package cz.pridador.base.utils.ktx

import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValue
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

/**
 * defValue is returned when no value is stored under key.
 */
fun Settings.getBooleanMap(key: String, defValue: Map<String, Boolean>): Map<String, Boolean> =
    decodeValue(
        MapSerializer(String.serializer(), Boolean.serializer()),
        key,
        defValue,
    )

fun Settings.getStringSet(key: String, defValue: Set<String>): Set<String> =
    decodeValue(
        SetSerializer(String.serializer()),
        key,
        defValue,
    )

fun Settings.getStringSetOrNull(key: String): Set<String>? =
    decodeValueOrNull(
        SetSerializer(String.serializer()),
        key,
    )

/**
 * Uses the same serializer as getBooleanMap, so maps written here read back there.
 */
fun Settings.putBooleanMap(key: String, value: Map<String, Boolean>) =
    encodeValue(
        MapSerializer(String.serializer(), Boolean.serializer()),
        key,
        value,
    )

fun Settings.putStringSet(key: String, value: Set<String>) {
    encodeValue(
        SetSerializer(String.serializer()),
        key,
        value,
    )
}
