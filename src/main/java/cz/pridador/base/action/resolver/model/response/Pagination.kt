/*
 * Groups three serializable generic page shapes, each pairing a nullable paging block with its
 * element list.
 */
package cz.pridador.base.action.resolver.model.response

import cz.pridador.base.utils.action.model.response.Descriptor
import cz.pridador.base.utils.action.model.response.SelfEntity
import cz.pridador.base.utils.navigation.model.response.Meta
import kotlinx.serialization.Serializable

@Serializable
public open class Pagination {

    /**
     * Exposes its descriptor through SelfEntity; elements live under value rather than items.
     */
    @Serializable
    public data class AppPage<T>(
        override val self: Descriptor,
        val paging: Paging.AppPage?,
        val value: List<T>,
    ) : SelfEntity

    /**
     * Adds a Meta beside the items.
     */
    @Serializable
    public data class MetaPage<T>(
        val meta: Meta,
        val paging: Paging.MetaPage?,
        val items: List<T>,
    )

    /**
     * Holds only paging and items, with no metadata.
     */
    @Serializable
    public data class CompatPage<T>(
        val paging: Paging.CompatPage?,
        val items: List<T>,
    )
}
