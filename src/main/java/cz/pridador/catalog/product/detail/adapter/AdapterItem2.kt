/*
 * Defines the closed set of rows a product detail list can show: each row takes its view type from
 * the ordinal of an ItemType entry and exposes a payload, and isSame lets the list decide whether
 * an old and a new row are the same entry.
 */
package cz.pridador.catalog.product.detail.adapter

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.widget.list.PayloadItem

sealed class AdapterItem2<out T : Any?> private constructor(
    override val viewType: Int,
) : PayloadItem<AdapterItem2<*>> {

    abstract override val payload: T

    object EmptyItem : AdapterItem2<Any?>(ItemType.EMPTY.ordinal) {

        override val payload: Any = PayloadItem.NO_DATA

        override fun isSame(newItem: AdapterItem2<*>): Boolean {
            return newItem is EmptyItem
        }

        const val spanSize = 8
    }

    object ErrorItem : AdapterItem2<Any?>(ItemType.ERROR.ordinal) {

        override val payload: Any = PayloadItem.NO_DATA

        override fun isSame(newItem: AdapterItem2<*>): Boolean {
            return newItem is ErrorItem
        }

        const val spanSize = 8
    }

    data class BranchAdapterItem(
        override val payload: AppAction?
    ) : AdapterItem2<Any?>(ItemType.BRANCH.ordinal) {

        override fun isSame(newItem: AdapterItem2<*>): Boolean {
            // Two branch items count as the same row when their actions share a name, and also
            // when both payloads are null.
            return newItem is BranchAdapterItem && newItem.payload?.name == payload?.name
        }
    }

    enum class ItemType { BRANCH, ERROR, EMPTY, LOADING }
}
