/*
 * Describes a filter-parameter response as plain serializable data: a Param holds groups, each
 * group holds FilterParam entries, and each of those holds its selectable Value items, with no
 * behaviour of its own.
 */
package cz.pridador.catalog.product.list.model.param.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
class Param(
    val groups: List<Group>
) {

    @Serializable
    data class Group(
        val name: String,
        val groupId: Int,
        val params: List<FilterParam>,
        val hierarchic: Boolean
    )

    @Serializable
    data class FilterParam(
        val name: String,
        val renderType: String?,
        val tId: Int,
        val values: List<Value>,
        val visibility: Boolean?,
        val art: String?,
        val artLink: AppAction?,
        val artTitle: String?
    ) {
        /**
         * The selected flag sits on each value separately, so one parameter can report several
         * values selected at once.
         */
        @Serializable
        data class Value(
            val id: Int,
            val desc: String,
            val v: Double,
            val visibility: Boolean,
            val cnt: Int,
            val imgUrl: String?,
            val selected: Boolean
        )
    }
}
