/*
 * Turns the state of a dynamic form into a flat list of rows and binds each row with the delegate
 * registered for its view type. mappedDelegates keys each delegate by a FormItem.ViewType ordinal
 * and hands it the matching constructor callback. submitValues builds the FormItem list from a
 * DataResult and passes it to submitItems. Most fields produce a title row, or a spacer with a
 * running index when untitled, followed by the input row. Buttons and booleans produce a single
 * row, and sets expand into one row per option.
 */
package cz.pridador.base.dynamicform.adapter

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.model.data.RenderData
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.SpaceItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import resources.AppLayouts

internal class DynamicFormAdapter(
    textValueListener: (DynamicFormValue.Text, value: String) -> Unit,
    integerValueListener: (DynamicFormValue.Integer, value: String) -> Unit,
    decimalValueListener: (DynamicFormValue.Decimal, value: String) -> Unit,
    booleanToggleListener: (DynamicFormValue.Boolean) -> Unit,
    dateValueListener: (DynamicFormValue.DateTime) -> Unit,
    addFileListener: (DynamicFormValue.Attachment) -> Unit,
    removeFileListener: (DynamicFormValue.Attachment, FileUpload) -> Unit,
    submitButtonListener: (DynamicFormValue.Button) -> Unit,
    setOptionListener: (DynamicFormValue.Set, Value.SetValue.Option) -> Unit,
) : DelegateListAdapter<FormItem>() {
    /**
     * Keys are enum ordinals, so they shift if ViewType entries are reordered. Both set-option
     * types use SetOptionAdapter with the same callback and differ only in layout.
     */
    override val mappedDelegates = mapOf(
        FormItem.ViewType.ERROR.ordinal to ErrorItemAdapter(),
        FormItem.ViewType.TITLE.ordinal to StringTitleAdapter(),
        FormItem.ViewType.SKELETON.ordinal to InflatingAdapter(AppLayouts.SKELETON),
        FormItem.ViewType.VALUE_TITLE.ordinal to ValueWithTitleAdapter(),
        FormItem.ViewType.STRING.ordinal to TextInputAdapter(textValueListener),
        FormItem.ViewType.INTEGER.ordinal to IntegerFieldAdapter(integerValueListener),
        FormItem.ViewType.DOUBLE.ordinal to DecimalFieldAdapter(decimalValueListener),
        FormItem.ViewType.DATE.ordinal to DateTimeDelegate(dateValueListener),
        FormItem.ViewType.BOOLEAN.ordinal to BooleanDelegate(booleanToggleListener),
        FormItem.ViewType.ATTACHMENT.ordinal to AttachmentDelegate(
            addFileListener,
            removeFileListener,
        ),
        FormItem.ViewType.SET_OPTION_CHECKBOX.ordinal to SetOptionAdapter(
            layoutId = AppLayouts.SET_OPTION_CHECKBOX,
            onCheckBoxClick = setOptionListener,
        ),
        FormItem.ViewType.SET_OPTION_RADIO.ordinal to SetOptionAdapter(
            layoutId = AppLayouts.SET_OPTION_RADIO,
            onCheckBoxClick = setOptionListener,
        ),
        FormItem.ViewType.SUBMIT_BUTTON.ordinal to ButtonAdapter(submitButtonListener),
        FormItem.ViewType.SPACE.ordinal to SpaceItemAdapter(),
    )

    fun submitValues(state: DataResult<RenderData>) {
        // The counter is local to each call and restarts at 0. For example, two untitled fields
        // get SpaceItem(0) and SpaceItem(1), and a titled field between them takes no index.
        var idx = 0
        val idxFetcher = { idx++ }
        // Empty gives no rows, Error gives one error row, Loading gives one skeleton row, and
        // Success gives the title followed by the field rows.
        val items: List<FormItem> = when (state) {
            is DataResult.Empty -> listOf()
            is DataResult.Error -> listOf(FormItem.ErrorItem)
            is DataResult.Loading -> listOf(FormItem.SkeletonItem)
            is DataResult.Success -> {
                // The form title row is added only when the title is non-null.
                val title = state.data.title?.let { listOf(FormItem.TitleItem(payload = it)) }.orEmpty()
                val values = state.data.values.flatMap { value ->
                    when (value) {
                        is DynamicFormValue.Text -> listOf(
                            value.valueTitleIfNotEmpty(idxFetcher),
                            FormItem.TextValueItem(value),
                        )
                        is DynamicFormValue.Attachment -> listOf(
                            value.valueTitleIfNotEmpty(idxFetcher),
                            FormItem.AttachmentValueItem(value),
                        )
                        is DynamicFormValue.Integer -> listOf(
                            value.valueTitleIfNotEmpty(idxFetcher),
                            FormItem.IntegerValueItem(value),
                        )
                        is DynamicFormValue.Decimal -> listOf(
                            value.valueTitleIfNotEmpty(idxFetcher),
                            FormItem.DecimalValueItem(value),
                        )
                        is DynamicFormValue.Button -> listOf(FormItem.SubmitButtonItem(value))
                        is DynamicFormValue.Boolean -> listOf(FormItem.BooleanValueItem(value))
                        is DynamicFormValue.DateTime -> listOf(
                            value.valueTitleIfNotEmpty(idxFetcher),
                            FormItem.DateValueItem(value),
                        )
                        is DynamicFormValue.Set -> {
                            // A max of exactly 1 renders the options as radio rows; any other max
                            // renders them as checkbox rows. Both carry the set paired with its
                            // option.
                            val options = value.value.options.run {
                                if (value.value.max == 1) {
                                    this.map { FormItem.SetOptionRadioValueItem(value to it) }
                                } else {
                                    this.map { FormItem.SetOptionCheckValueItem(value to it) }
                                }
                            }
                            // The set's title or spacer always comes before its option rows.
                            listOf(value.valueTitleIfNotEmpty(idxFetcher)) + options
                        }
                    }
                }

                title + values
            }
        }

        // The list is rebuilt in full on every call and replaces the adapter's items.
        submitItems(items)
    }

    // Falls back to a spacer with a unique index when the value has no title.
    private fun <T> T.valueTitleIfNotEmpty(idx: () -> Int): FormItem
            where T : DynamicFormValue<*>, T : DynamicFormValue.ValueWithTitle {
        // idx is called only when the title is empty, so only untitled fields advance the counter.
        return (takeIf { it.title.isNotEmpty() }?.let { FormItem.ValueTitleItem(it) }
            ?: FormItem.SpaceItem(idx.invoke()))
    }
}
