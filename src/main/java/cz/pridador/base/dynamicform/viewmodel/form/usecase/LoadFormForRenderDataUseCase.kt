/*
 * Turns each load request into UI states for a dynamic form. A request either fetches the next
 * form from the repository, renders a given form, or renders a bare list of values. In every case
 * the visible values are mapped to renderable items, and a lone dialog button may be split out.
 * The three constructor callbacks build the caller's state type for loading, success and error.
 * Requests go through flatMapLatest, so a newer request cancels one still running.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.model.data.DynamicFormValue.ValidationState
import cz.pridador.base.dynamicform.model.data.RenderData
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.resource.ColorResource
import cz.pridador.base.resource.ResourceTitle
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import inject.toStringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import theme.ThemeColors

/**
 * T is the caller's state type. Results leave only through the three callbacks.
 */
class LoadFormForRenderDataUseCase<T>(
  private val repository: DynamicFormRepository,
  private val onLoading: () -> T,
  private val onSuccess: (Form?, RenderData) -> T,
  private val onError: (StringResource) -> T,
) : UseCase<LoadFormForRenderDataUseCase.LoadFormParams, T> {

  /**
   * isDialog only affects whether a single submit button is moved out of the value list.
   */
  data class LoadFormParams(
    val isDialog: Boolean,
    val params: DynamicFormParams,
  )

  // In a dialog with exactly one submit button, the button is taken out of the values.
  private fun getFilteredValues(
    isDialog: Boolean,
    values: List<DynamicFormValue<*>>,
  ): Pair<List<DynamicFormValue<*>>, DynamicFormValue.Button?> {
    val buttons = values.filterIsInstance<DynamicFormValue.Button>()

    /**
     * Example: a dialog with [Text, Button] gives ([Text], Button). With two buttons, or outside a
     * dialog, the list is unchanged and the button is null.
     */
    if (isDialog && buttons.size == 1) {
      return values.filter { it !is DynamicFormValue.Button } to buttons.first()
    }
    return values to null
  }

  /**
   * Example: a required value labelled "Name" gives "Name", " ", " *", with the last piece in the
   * required colour. A null or empty label gives an empty list, so no required mark is shown
   * either.
   */
  private fun getSpannableTitle(value: Value): List<ResourceTitle> {
    return value.label
      ?.takeIf { it.isNotEmpty() }
      ?.let { label ->
        listOfNotNull(
          ResourceTitle(StringResource.fromString(label)),
          ResourceTitle(StringResource.fromString(" ")),
          if (value.isRequired && !label.endsWith("*")) {
            ResourceTitle(
              StringResource.fromString(" *"),
              ColorResource.fromInt(ThemeColors.requiredMark),
            )
          } else {
            null
          }
        )
      } ?: emptyList()
  }

  /**
   * Returns null for hidden values, FormArrayValue and BlobAttachmentValue, and mapNotNull drops
   * these. The hidden check comes first, so hidden buttons are dropped too. Any other unlisted
   * subtype throws.
   */
  private fun toDynamicFormValue(formVal: Value): DynamicFormValue<*>? {
    return when {
      formVal.isHidden -> null

      // A null text becomes an empty string. Valid values start as NOT_VALIDATED and invalid ones
      // as INVALID.
      formVal is Value.TextValue -> DynamicFormValue.Text(
        getSpannableTitle(formVal),
        formVal.value ?: "",
        formVal.validationError?.let {
          // The stored error text is shown only while the value is invalid; on a valid value it is
          // ignored.
          if (!formVal.isValid) StringResource.fromString(it) else null
        },
        if (formVal.isValid) ValidationState.NOT_VALIDATED else ValidationState.INVALID,
        formVal,
      )

      formVal is Value.DateTimeValue -> DynamicFormValue.DateTime(
        getSpannableTitle(formVal),
        formVal.validationError?.let {
          if (!formVal.isValid) StringResource.fromString(it) else null
        },
        formVal
      )

      formVal is Value.AttachmentValue -> DynamicFormValue.Attachment(
        getSpannableTitle(formVal),
        formVal.validationError?.let {
          if (!formVal.isValid) StringResource.fromString(it) else null
        },
        formVal
      )

      // Boolean gets no title list built here, only the raw value.
      formVal is Value.BooleanValue -> DynamicFormValue.Boolean(formVal)

      // Numbers are shown as text via toString, so 2.5 becomes "2.5"; null becomes an empty
      // string.
      formVal is Value.DecimalValue -> DynamicFormValue.Decimal(
        getSpannableTitle(formVal),
        formVal.value?.toString() ?: "",
        formVal.validationError?.let {
          if (!formVal.isValid) StringResource.fromString(it) else null
        },
        if (formVal.isValid) ValidationState.NOT_VALIDATED else ValidationState.INVALID,
        formVal,
      )

      formVal is Value.FormArrayValue -> null

      formVal is Value.BlobAttachmentValue -> null

      formVal is Value.IntegerValue -> DynamicFormValue.Integer(
        getSpannableTitle(formVal),
        formVal.value?.toString() ?: "",
        formVal.validationError?.let {
          if (!formVal.isValid) StringResource.fromString(it) else null
        },
        if (formVal.isValid) ValidationState.NOT_VALIDATED else ValidationState.INVALID,
        formVal,
      )

      formVal is Value.SetValue -> DynamicFormValue.Set(
        getSpannableTitle(formVal),
        formVal.validationError?.let {
          if (!formVal.isValid) StringResource.fromString(it) else null
        },
        formVal,
      )

      // A submit button may later be taken out of the list by getFilteredValues.
      formVal is Value.SubmitButton -> DynamicFormValue.Button(formVal)
      else -> throw NoWhenBranchMatchedException()
    }
  }

  override fun Flow<LoadFormParams>.process(): Flow<T> =
    flatMapLatest { (isDialog, params) ->
      flow {
        val (form, data) = when (params) {
          is DynamicFormParams.FetchAndShowForm -> {
            // A null result from the repository throws IllegalStateException here, which ends in
            // the onError branch.
            val fetchedForm = checkNotNull(repository.fetchNextForm(params.form))
            val (values, button) = getFilteredValues(
              isDialog,
              fetchedForm.values.mapNotNull { toDynamicFormValue(it) },
            )
            fetchedForm to RenderData(
              StringResource.fromString(fetchedForm.title),
              values,
              button,
            )
          }
          is DynamicFormParams.ShowForm -> {
            val (values, button) = getFilteredValues(
              isDialog,
              params.form.values.mapNotNull { toDynamicFormValue(it) },
            )
            params.form to RenderData(
              StringResource.fromString(params.form.title),
              values,
              button,
            )
          }
          is DynamicFormParams.ShowValues -> {
            val (values, button) = getFilteredValues(
              isDialog,
              params.values.mapNotNull { toDynamicFormValue(it) },
            )
            // ShowValues carries no Form, so onSuccess receives null together with the render
            // data.
            null to RenderData(
              params.title.toStringResource(),
              values,
              button,
            )
          }
        }
        // Each request emits exactly one success state. onLoading() is evaluated when the flow is
        // built and is handed to emitItemIfNotEmittedInTime. Failures are mapped through onError
        // with a fallback message.
        emit(onSuccess(form, data))
      }.emitItemIfNotEmittedInTime(onLoading())
        .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
    }

}
