/*
 * Row models for the server list, each carrying a payload and a view type taken from an ItemType
 * ordinal. isSame compares an identity key rather than the whole payload.
 */
package cz.pridador.base.debug.adapter.serverlist

import country.Country
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.widget.list.PayloadItem

sealed class ServerListItem<T>(override val viewType: Int) : PayloadItem<ServerListItem<*>> {

    data class CountryItem(override val payload: Country) : ServerListItem<Country>(ItemType.COUNTRY.ordinal) {
        /**
         * Only countryId is compared, so a country whose other fields changed still counts as the
         * same row.
         */
        override fun isSame(newItem: ServerListItem<*>): Boolean = newItem is CountryItem && newItem.payload.countryId == payload.countryId
    }

    data class ServerItem(override val payload: Server) : ServerListItem<Server>(ItemType.SERVER.ordinal) {
        /**
         * Keyed by displayName, so two servers sharing a name count as the same row. A
         * non-ServerItem gives null on the left side of the comparison.
         */
        override fun isSame(newItem: ServerListItem<*>): Boolean = (newItem as? ServerItem)?.payload?.displayName == payload.displayName
    }

    object LoadingItem : ServerListItem<Unit>(ItemType.LOADING.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        /**
         * Singleton, so equality here means the same object.
         */
        override fun isSame(newItem: ServerListItem<*>): Boolean = newItem == this
    }

    object ErrorItem : ServerListItem<Unit>(ItemType.ERROR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ServerListItem<*>): Boolean = newItem == this
    }

    /**
     * Declaration order sets the ordinals used as view types.
     */
    enum class ItemType {
        LOADING,
        COUNTRY,
        SERVER,
        ERROR
    }
}
