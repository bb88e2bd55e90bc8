/*
 * Defines the closed set of user and lifecycle intents a dynamic form screen can emit, each
 * carrying the DynamicFormValue field it targets plus any raw input, such as typed text or picked
 * date parts. Because the class is sealed, a when over FormEvent can cover every case without an
 * else branch.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import android.net.Uri
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.mvi.MviIntent

sealed class FormEvent : MviIntent {

    /**
     * Carries the screen parameters and whether the form is shown as a dialog.
     */
    data class OnViewInitialized(
        val isDialog: Boolean,
        val params: DynamicFormParams,
    ) : FormEvent()

    data class OnTextValueChanged(
        val value: DynamicFormValue.Text,
        val text: String,
    ) : FormEvent()

    /**
     * The text arrives unparsed, as for decimals, so number conversion is left to the handler.
     */
    data class OnIntegerValueChanged(
        val value: DynamicFormValue.Integer,
        val text: String,
    ) : FormEvent()

    data class OnDecimalValueChanged(
        val value: DynamicFormValue.Decimal,
        val text: String,
    ) : FormEvent()

    data class OnBooleanValueToggled(
        val value: DynamicFormValue.Boolean,
    ) : FormEvent()

    data class OnDateValueClicked(
        val value: DynamicFormValue.DateTime,
    ) : FormEvent()

    /**
     * Date and time come as separate events for the same DateTime value, so this one holds no hour
     * or minute.
     */
    data class OnDateValuePicked(
        val value: DynamicFormValue.DateTime,
        val year: Int,
        val month: Int,
        val day: Int,
    ) : FormEvent()

    data class OnTimeValuePicked(
        val value: DynamicFormValue.DateTime,
        val hour: Int,
        val minute: Int,
    ) : FormEvent()

    data class OnAddFileClicked(
        val value: DynamicFormValue.Attachment,
    ) : FormEvent()

    /**
     * Holds only the picked Uri and names no target field.
     */
    data class OnFilePicked(
        val uri: Uri,
    ) : FormEvent()

    data class OnAttachmentValuePicked(
        val attachment: Value.AttachmentValue,
    ) : FormEvent()

    /**
     * Names both the field and the specific upload to remove from it.
     */
    data class OnRemoveFileClicked(
        val value: DynamicFormValue.Attachment,
        val fileUpload: FileUpload,
    ) : FormEvent()

    data class OnSetOptionClicked(
        val value: DynamicFormValue.Set,
        val option: Value.SetValue.Option,
    ) : FormEvent()

    data class OnSubmitValueClicked(
        val value: DynamicFormValue.Button,
    ) : FormEvent()
}
