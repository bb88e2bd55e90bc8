package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.param.response.CityBranches
import ou.a_2

/**
 * Fixes CityBranches as this class's superclass type argument, which stays readable at runtime
 * despite erasure.
 */
internal class CityBranchesTypeToken : a_2<CityBranches>()
