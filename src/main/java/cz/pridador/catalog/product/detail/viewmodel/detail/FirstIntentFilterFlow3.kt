/*
 * Flow operator that keeps only pairs whose action is OnNavCommandInvoked, with order and state
 * left as they are.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

fun Flow<Pair<ProductDetailAction, ProductDetailViewState>>.filterNavCommandInvoked() =
    filter { it.first is ProductDetailAction.OnNavCommandInvoked }
