/*
 * Holds the picker screen's immutable state, which the modifiers replace through copy.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

/**
 * Every field has a default, so the no-argument constructor is the initial state, with params
 * still null.
 */
data class DynamicFormPickImageViewState(
    val params: DynamicFormPickImageParams? = null,
    val errorMsg: Event<StringResource>? = null,
    val navCommand: NavCommand? = null,
    val isLoading: Boolean = false
)
