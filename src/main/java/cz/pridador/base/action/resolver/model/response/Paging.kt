/*
 * Defines serializable page descriptions for paged responses. Two variants carry offset, limit,
 * size and first, previous, next and last links, and a compact variant carries only a next flag
 * and a total count.
 */
package cz.pridador.base.action.resolver.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.navigation.model.response.MetaWrapper
import kotlinx.serialization.Serializable

@Serializable
open class Paging {

    /**
     * Links are AppAction values, and every field is nullable.
     */
    @Serializable
    data class AppPage(
        val offset: Int?,
        val limit: Int?,
        val size: Int?,
        val first: AppAction?,
        val previous: AppAction?,
        val next: AppAction?,
        val last: AppAction?
    )

    /**
     * Same shape as AppPage, but the links are MetaWrapper values.
     */
    @Serializable
    data class MetaPage(
        val offset: Int?,
        val limit: Int?,
        val size: Int?,
        val first: MetaWrapper?,
        val previous: MetaWrapper?,
        val next: MetaWrapper?,
        val last: MetaWrapper?
    )

    /**
     * Both fields are non-null, unlike the other two page types.
     */
    @Serializable
    data class CompatPage(
        val hasNext: Boolean,
        val totalCnt: Int,
    )
}
