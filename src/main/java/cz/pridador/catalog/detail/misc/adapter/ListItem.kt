/*
 * Defines the row models for the detail list. Each subclass sets its viewType from a ViewType
 * ordinal and carries a payload. isSame compares only the subclass, ignoring payloads.
 */
package cz.pridador.catalog.detail.misc.adapter

import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.detail.common.model.data.peltavio.Magazine
import cz.pridador.catalog.detail.common.model.data.peltavio.Ranges

sealed class ListItem<T>(override val viewType: Int) : PayloadItem<ListItem<*>> {
    abstract override val payload: T

    object ErrorItem : ListItem<Unit>(ViewType.ERROR.ordinal) {
        override val payload = PayloadItem.NO_DATA
        override fun isSame(newItem: ListItem<*>) = newItem is ErrorItem
    }

    data class RangeItem(override val payload: Ranges) : ListItem<Ranges>(ViewType.RANGE.ordinal) {
        override fun isSame(newItem: ListItem<*>) = newItem is RangeItem
    }

    /**
     * A null payload is used for placeholder rows.
     */
    data class MagazineItem(override val payload: Magazine?) : ListItem<Magazine?>(ViewType.MAGAZINE.ordinal) {
        override fun isSame(newItem: ListItem<*>) = newItem is MagazineItem
    }

    /**
     * Ordinals are the view type ids, so reordering entries changes every id. No ListItem here
     * uses LOADING.
     */
    enum class ViewType {
        LOADING,
        ERROR,
        MAGAZINE,
        RANGE
    }
}
