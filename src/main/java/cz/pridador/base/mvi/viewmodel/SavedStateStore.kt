/*
 * Adapts a SavedStateHandle to KeyValueStore, so that reads and writes by key go straight through
 * to the handle.
 */
package cz.pridador.base.mvi.viewmodel

import androidx.lifecycle.SavedStateHandle
import cz.pridador.base.utils.mvi.KeyValueStore

class SavedStateStore(private val handle: SavedStateHandle) : KeyValueStore {

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): T = handle.get<T>(key) as T

    override fun <T> set(key: String, value: T) {
        handle[key] = value
    }
}
