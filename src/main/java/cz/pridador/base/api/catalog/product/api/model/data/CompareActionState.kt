/*
 * Closed set of compare-action states, split into List and Detail families, so a `when` over
 * either family is checked for exhaustiveness.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import cz.pridador.base.utils.action.model.data.AppAction

sealed interface CompareActionState {

    sealed interface List : CompareActionState {
        object Hidden : List
        object Disabled : List
        object Active : List
        object Inactive : List
    }

    sealed interface Detail : CompareActionState {
        object Hidden : Detail
        object Disabled : Detail
        object Loading : Detail
        /**
         * Only Visible carries data: the action that the compare control invokes.
         */
        data class Visible(val action: AppAction) : Detail
    }
}
