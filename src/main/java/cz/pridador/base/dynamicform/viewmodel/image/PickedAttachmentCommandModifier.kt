/*
 * Sets navCommand to a new result command for the captured attachment.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.dynamicform.navigation.command.AttachmentResultCommand
import cz.pridador.base.utils.form.model.data.Value

internal class PickedAttachmentCommandModifier(
    private val attachment: Value.AttachmentValue
) : (DynamicFormPickImageViewState) -> DynamicFormPickImageViewState {
    /**
     * Leaves isLoading unchanged, unlike PickedAttachmentModifier, so a loading state set earlier
     * stays on.
     */
    override fun invoke(state: DynamicFormPickImageViewState) =
        state.copy(
            navCommand = AttachmentResultCommand(attachment)
        )
}
