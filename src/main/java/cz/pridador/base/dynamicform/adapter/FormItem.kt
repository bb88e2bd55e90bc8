/*
 * Models each row of a dynamic form list as a FormItem whose view type is the ordinal of a
 * ViewType constant, so an adapter can map rows to layouts by integer. For list diffing, isSame
 * decides row identity, mostly by the name of the wrapped form value. Set option rows match on
 * both the set's name and the option value, and spacers match on idx. Only ValueTitleItem
 * overrides isContentTheSame, so a title row also redraws when its label or a text input's
 * validation state changes.
 */
package cz.pridador.base.dynamicform.adapter

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.PayloadItem

/**
 * The private constructor limits subclasses to the ones nested here, and each passes its ViewType
 * ordinal as the view type.
 */
internal sealed class FormItem private constructor(override val viewType: Int): PayloadItem<FormItem> {

    /**
     * View type numbers come from declaration order (TITLE is 0, SPACE is 13), so reordering these
     * constants renumbers every row type.
     */
    internal enum class ViewType {
        TITLE, VALUE_TITLE, ATTACHMENT, SUBMIT_BUTTON, DOUBLE, INTEGER, STRING, SET_OPTION_CHECKBOX, SET_OPTION_RADIO, BOOLEAN, DATE, SKELETON, ERROR, SPACE
    }

    abstract override fun isSame(newItem: FormItem): Boolean

    data class TitleItem(override val payload: StringResource): FormItem(ViewType.TITLE.ordinal) {
        override fun isSame(newItem: FormItem): Boolean = newItem is TitleItem
    }

    data class DateValueItem(override val payload: DynamicFormValue.DateTime): FormItem(ViewType.DATE.ordinal) {
        /**
         * Identity uses only the field name, so a date whose value changed but whose name is
         * unchanged is treated as the same row updated in place.
         */
        override fun isSame(newItem: FormItem): Boolean = (newItem as? DateValueItem)?.payload?.value?.name == payload.value.name
    }

    data class AttachmentValueItem(override val payload: DynamicFormValue.Attachment): FormItem(ViewType.ATTACHMENT.ordinal) {
        override fun isSame(newItem: FormItem): Boolean = (newItem as? AttachmentValueItem)?.payload?.value?.name == payload.value.name
    }

    data class TextValueItem(override val payload: DynamicFormValue.Text): FormItem(ViewType.STRING.ordinal) {
        override fun isSame(newItem: FormItem): Boolean = (newItem as? TextValueItem)?.payload?.value?.name == payload.value.name
    }

    data class SetOptionCheckValueItem(override val payload: Pair<DynamicFormValue.Set, Value.SetValue.Option>): FormItem(ViewType.SET_OPTION_CHECKBOX.ordinal) {
        /**
         * One set yields one row per option, so the set name alone is not unique: two options of
         * the same set match only if their option values are also equal.
         */
        override fun isSame(newItem: FormItem): Boolean = (newItem as? SetOptionCheckValueItem)?.let { item -> item.payload.first.value.name == payload.first.value.name && item.payload.second.value == payload.second.value } ?: false
    }

    data class SetOptionRadioValueItem(override val payload: Pair<DynamicFormValue.Set, Value.SetValue.Option>): FormItem(ViewType.SET_OPTION_RADIO.ordinal) {
        override fun isSame(newItem: FormItem): Boolean = (newItem as? SetOptionRadioValueItem)?.let { item -> item.payload.first.value.name == payload.first.value.name && item.payload.second.value == payload.second.value } ?: false
    }

    data class DecimalValueItem(override val payload: DynamicFormValue.Decimal): FormItem(ViewType.DOUBLE.ordinal) {
        override fun isSame(newItem: FormItem): Boolean = (newItem as? DecimalValueItem)?.payload?.value?.name == payload.value.name
    }

    data class IntegerValueItem(override val payload: DynamicFormValue.Integer): FormItem(ViewType.INTEGER.ordinal) {
        override fun isSame(newItem: FormItem): Boolean = (newItem as? IntegerValueItem)?.payload?.value?.name == payload.value.name
    }

    data class BooleanValueItem(override val payload: DynamicFormValue.Boolean): FormItem(ViewType.BOOLEAN.ordinal) {
        override fun isSame(newItem: FormItem): Boolean = (newItem as? BooleanValueItem)?.payload?.value?.name == payload.value.name
    }

    /**
     * The bound requires the payload to be a form value that also carries a title, so value.name
     * and value.label are both available.
     */
    data class ValueTitleItem<T>(override val payload: T): FormItem(ViewType.VALUE_TITLE.ordinal) where T: DynamicFormValue<*>, T: DynamicFormValue.ValueWithTitle {
        override fun isSame(newItem: FormItem): Boolean = (newItem as? ValueTitleItem<*>)?.payload?.value?.name == payload.value.name
        override fun isContentTheSame(newItem: FormItem): Boolean {
            // A row of another type is never content-equal, which forces a rebind.
            val newPayload = (newItem as? ValueTitleItem<*>)?.payload ?: return false
            if (newPayload.value.label != payload.value.label) return false
            // Text inputs also have to keep their validation state and error message
            val isValidationStateOrErrorChanged = (newPayload as? DynamicFormValue.TextInputValue)?.let { newText ->
                (payload as? DynamicFormValue.TextInputValue)?.let { oldText ->
                    newText.validationState != oldText.validationState || newText.errorMessage != oldText.errorMessage
                }
            } ?: false

            return !isValidationStateOrErrorChanged
        }
    }

    data class SubmitButtonItem(override val payload: DynamicFormValue.Button): FormItem(ViewType.SUBMIT_BUTTON.ordinal) {
        override fun isSame(newItem: FormItem): Boolean = (newItem as? SubmitButtonItem)?.payload?.value?.name == payload.value.name
    }

    /**
     * A singleton placeholder row with no data, so any SkeletonItem is the same row.
     */
    object SkeletonItem: FormItem(ViewType.SKELETON.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: FormItem): Boolean = newItem is SkeletonItem
    }

    /**
     * Spacers carry no form value, so idx is their only identity; two spacers with the same idx
     * are treated as one row.
     */
    data class SpaceItem(val idx: Int): FormItem(ViewType.SPACE.ordinal) {
        /**
         * Every spacer has the same fixed 12 dp height, exposed as its payload.
         */
        private val spacing = Dimension.getDp(12)
        override val payload: Dimension
            get() = spacing
        override fun isSame(newItem: FormItem): Boolean = (newItem as? SpaceItem)?.idx == idx
    }

    object ErrorItem: FormItem(ViewType.ERROR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: FormItem): Boolean = newItem is ErrorItem
    }
}
