/*
 * Immutable screen state holding the current query inputs and the load result, starting with no
 * product, fastest-first sorting off and Loading.IdleValue content.
 */
package cz.pridador.catalog.detail.deliveryavail.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.State
import cz.pridador.catalog.detail.deliveryavail.model.data.GalsaLixList

data class GalsaLixViewState(
    val productId: Int? = null,
    val isSortedByFastest: Boolean = false,
    val zipId: Int? = null,
    val contentState: DataResult<GalsaLixList> = DataResult.Loading.IdleValue
) : State
