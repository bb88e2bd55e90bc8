/*
 * Serializable response node for a named range whose children hold further Range nodes, forming a
 * tree.
 */
package cz.pridador.catalog.detail.common.model.response.peltavio

import kotlinx.serialization.Serializable

@Serializable
data class Range(
    val children: List<Range>,
    val name: String,
    val selected: Boolean,
    val value: Int,
    val values_cnt: Int,
)
