/*
 * Defines the row kinds of the parameter list, each tagged with its ItemType ordinal as view type
 * and a typed payload. Loading, empty and error rows are singletons with no real data. Parameter
 * rows carry their Param and group titles carry their name. isSame tells the list which new item
 * stands for an old one: singletons match by type, params by id and titles by text.
 */
package cz.pridador.catalog.detail.common.adapter.detailparam

import cz.pridador.base.api.detail.param.navigation.model.data.Param
import cz.pridador.base.widget.list.PayloadItem

sealed class ParamListItem<T>(override val viewType: Int) : PayloadItem<ParamListItem<*>> {
    abstract override val payload: T

    /**
     * The ordinals serve as view types both here and in the adapter's delegate map. Reordering
     * keeps the two consistent, but any new entry also needs a delegate there.
     */
    enum class ItemType {
        PARAM_LOADING,
        PARAM,
        PARAM_GROUP_TITLE,
        PARAM_GROUP_TITLE_LOADING,
        EMPTY,
        ERROR
    }

    object ParamLoadingItem : ParamListItem<Unit>(ItemType.PARAM_LOADING.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ParamListItem<*>): Boolean = newItem is ParamLoadingItem
    }

    data class ParamAdapterItem(override val payload: Param) : ParamListItem<Param>(ItemType.PARAM.ordinal) {
        /**
         * Matching by id lets a param whose text changed count as the same row.
         */
        override fun isSame(newItem: ParamListItem<*>): Boolean =
            newItem is ParamAdapterItem && newItem.payload.id == payload.id
    }

    data class ParamGroupTitleAdapterItem(override val payload: String) :
        ParamListItem<String>(ItemType.PARAM_GROUP_TITLE.ordinal) {
        /**
         * Two groups with the same name count as the same row.
         */
        override fun isSame(newItem: ParamListItem<*>): Boolean =
            newItem is ParamGroupTitleAdapterItem && newItem.payload == payload
    }

    object ParamGroupTitleLoadingItem :
        ParamListItem<Any?>(ItemType.PARAM_GROUP_TITLE_LOADING.ordinal) {
        override val payload: Any? =
            null

        override fun isSame(newItem: ParamListItem<*>): Boolean = newItem is ParamGroupTitleLoadingItem
    }

    object EmptyItem : ParamListItem<Unit>(ItemType.EMPTY.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ParamListItem<*>): Boolean = newItem is EmptyItem
    }

    object ErrorItem : ParamListItem<Unit>(ItemType.ERROR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ParamListItem<*>): Boolean = newItem is ErrorItem
    }
}
