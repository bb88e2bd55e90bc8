/*
 * Holds the possible targets of a next step. DynamicFormResult accepts it only if at least one
 * field is non-null.
 */
package cz.pridador.base.dynamicform.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.navigation.model.response.MetaWrapper
import kotlinx.serialization.Serializable

@Serializable
class FormNavigationStep(
    val dynamicFormLink: MetaWrapper?,
    val appDeepLink: String?,
    val action: AppAction?,
)
