/*
 * Pairs a list of Param values with a ParamGroups value that describes a product's parameters.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.api.detail.param.navigation.model.data.Param
import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups

data class ProductParam(
    val detailParams: List<Param>,
    val paramGroups: ParamGroups,
)
