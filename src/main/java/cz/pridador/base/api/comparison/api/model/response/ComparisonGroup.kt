/*
 * Serializable model of one named comparison group, carrying its products and parameter groups
 * plus the self action that EntityWithSelfAction requires.
 */
package cz.pridador.base.api.comparison.api.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

@Serializable
class ComparisonGroup(
    override val self: AppAction,
    val groupName: String,
    val products: List<ComparisonProduct>,
    val parameterGroups: List<ComparisonParameterGroup>
) : EntityWithSelfAction
