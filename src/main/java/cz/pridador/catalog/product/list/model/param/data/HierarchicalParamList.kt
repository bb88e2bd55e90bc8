/*
 * Converts the response form of a hierarchical parameter list into the data form. The two level
 * counts are copied as they are, and the parameter is converted through Param.FilterParam.
 */
package cz.pridador.catalog.product.list.model.param.data

data class HierarchicalParamList(
    val numberOfLevels: Int,
    val numberOfNextLevel: Int,
    val parameter: Param.FilterParam,
) {

    constructor(
        response: cz.pridador.catalog.product.list.model.param.response.HierarchicalParamList,
    ) : this(
        numberOfLevels = response.numberOfLevels,
        numberOfNextLevel = response.numberOfNextLevel,
        parameter = Param.FilterParam(response.parameter),
    )
}
