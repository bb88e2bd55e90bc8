/*
 * Builds a tree of range options from a response Range. The constructor recurses through children,
 * so the whole nested tree is converted, and values_cnt becomes count.
 */
package cz.pridador.catalog.detail.common.model.data.peltavio

data class Range(
    val children: List<Range>,
    val name: String,
    val selected: Boolean,
    val value: Int,
    val count: Int
) {

    constructor(
        range: cz.pridador.catalog.detail.common.model.response.peltavio.Range
    ): this(
        children = range.children.map(::Range),
        name = range.name,
        selected = range.selected,
        value = range.value,
        count = range.values_cnt
    )
}
