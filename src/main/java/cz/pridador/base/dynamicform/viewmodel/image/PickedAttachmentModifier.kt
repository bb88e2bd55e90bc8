/*
 * Delivers the picked attachment as a result command and ends loading in the same copy.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.dynamicform.navigation.command.AttachmentResultCommand
import cz.pridador.base.utils.form.model.data.Value

internal class PickedAttachmentModifier(
    private val attachment: Value.AttachmentValue
) : (DynamicFormPickImageViewState) -> DynamicFormPickImageViewState {
    /**
     * Clearing isLoading here pairs with LoadingStateModifier, which set it, so a successful pick
     * ends the loading state.
     */
    override fun invoke(state: DynamicFormPickImageViewState) =
        state.copy(
            navCommand = AttachmentResultCommand(attachment),
            isLoading = false
        )
}
