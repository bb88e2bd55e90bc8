/*
 * Holds the magazine list together with its year and month Ranges as one state value.
 */
package cz.pridador.catalog.detail.common.model.data.peltavio

data class PeltaVioContentState(
    val magazines: List<Magazine>,
    val ranges: Ranges
)
