/*
 * Copies a parameter list with its structure intact, replacing every producer and parameter value
 * count with the matching count from one product list; anything that list lacks gets zero.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.product.data.ProductList

// Refreshes producer and parameter value counts from the given product list
internal class ParamListFilterMapper(private val list: ProductList) : (ParamList) -> ParamList {
    /**
     * Values match in two steps, first the parameter by paramId, then the value by valueId; a
     * value listed with count 7 gets 7, and one whose parameter is absent gets 0.
     */
    override fun invoke(paramList: ParamList) =
        paramList.copy(
            producers = paramList.producers.map { producer ->
                producer.copy(cnt = list.producers.firstOrNull { it.valueId == producer.valueId }?.cnt ?: 0)
            },
            params = paramList.params.map { paramCategory ->
                paramCategory.copy(
                    groups = paramCategory.groups.map { paramGroup ->
                        paramGroup.copy(
                            params = paramGroup.params.map { param ->
                                param.copy(
                                    values = param.values.map { value ->
                                        value.copy(
                                            cnt = list.parameters.firstOrNull { it.paramId == param.paramId }
                                                ?.values?.firstOrNull { it.valueId == value.valueId }?.count ?: 0
                                        )
                                    }
                                )
                            }
                        )
                    }
                )
            }
        )
}
