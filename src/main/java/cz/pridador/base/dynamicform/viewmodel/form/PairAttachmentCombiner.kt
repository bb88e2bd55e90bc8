/*
 * Combines a picked attachment value with the add-file click event, returning the click's
 * attachment paired with the picked value. Both view states are ignored, so only the two events
 * shape the result.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value

internal class PairAttachmentCombiner : suspend (
    Pair<FormEvent.OnAttachmentValuePicked, DynamicFormViewState>,
    Pair<FormEvent.OnAddFileClicked, DynamicFormViewState>,
) -> Pair<DynamicFormValue.Attachment, Value.AttachmentValue> {

    override suspend fun invoke(
        picked: Pair<FormEvent.OnAttachmentValuePicked, DynamicFormViewState>,
        addFileClick: Pair<FormEvent.OnAddFileClicked, DynamicFormViewState>,
    ) = addFileClick.first.value to picked.first.attachment
}
