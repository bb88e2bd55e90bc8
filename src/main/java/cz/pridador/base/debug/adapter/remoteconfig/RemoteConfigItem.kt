/*
 * Defines the row models for the remote config list: a loading placeholder, a key/value pair and
 * an error row. Each carries its ItemType ordinal as viewType and its own isSame rule for the
 * adapter's item comparison.
 */
package cz.pridador.base.debug.adapter.remoteconfig

import cz.pridador.base.debug.model.RemoteConfigPair
import cz.pridador.base.widget.list.PayloadItem

sealed class RemoteConfigItem<T>(override val viewType: Int) : PayloadItem<RemoteConfigItem<*>> {
    abstract override val payload: T
    abstract override fun isSame(newItem: RemoteConfigItem<*>): Boolean

    /**
     * Only the ordinals are used, as view types here and as map keys in the adapter, so both sides
     * stay in step if the entries are reordered.
     */
    enum class ItemType {
        LOADING,
        ITEM,
        ERROR,
    }

    object LoadingItem : RemoteConfigItem<Unit>(ItemType.LOADING.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        /**
         * LoadingItem is a singleton, so any two loading rows count as the same item.
         */
        override fun isSame(newItem: RemoteConfigItem<*>): Boolean = newItem == this
    }

    data class PairItem(override val payload: RemoteConfigPair) : RemoteConfigItem<RemoteConfigPair>(ItemType.ITEM.ordinal) {
        /**
         * Rows match by key alone, so a changed value under the same key still counts as the same
         * row.
         */
        override fun isSame(newItem: RemoteConfigItem<*>): Boolean = (newItem as? PairItem)?.payload?.key == payload.key

        override fun toString(): String = "RemoteConfigItem(payload=$payload)"
    }

    object ErrorItem : RemoteConfigItem<Unit>(ItemType.ERROR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: RemoteConfigItem<*>): Boolean = newItem == this
    }
}
