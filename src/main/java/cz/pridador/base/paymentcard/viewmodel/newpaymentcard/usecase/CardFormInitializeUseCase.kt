/*
 * Turns each Form emitted upstream into one CardFormInfo describing the new payment card dialog.
 * For every known entry name it picks the matching value, uses its label as display text and its
 * value as a raw string, and falls back to packaged PaymentCardStrings where a title is required.
 * The mapping holds no state, so each form is handled on its own, in order.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.CardFormInitializeUseCase.CardFormInfo
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value.SubmitButton
import cz.pridador.base.utils.form.model.data.Value.TextValue
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import resources.PaymentCardStrings

internal class CardFormInitializeUseCase : UseCase<Form, CardFormInfo> {
	/**
	 * Each lookup keeps only values whose name equals the key exactly, then takes the first of the
	 * wanted type, so with two "title" entries, a SubmitButton then a TextValue, the TextValue
	 * wins; no match gives null.
	 */
	override fun Flow<Form>.process(): Flow<CardFormInfo> = map { form ->
		val cardNumber = form.values.filter { it.name.contentEquals("encryptedCardNumber") }
			.firstOrNull { it is TextValue }
			?.let { it as TextValue }
		val dialogLoadingText = form.values.filter { it.name.contentEquals("dialogLoadingText") }
			.firstOrNull { it is TextValue }
			?.let { it as TextValue }
		// Falls back to the first submit button of the form
		val submitWithSaveCard = form.values.filter { it.name.contentEquals("submitWithSaveCard") }
			.firstOrNull { it is SubmitButton }
			?.let { it as SubmitButton } ?: form.values.firstOrNull { it is SubmitButton }?.let { it as SubmitButton }
		// Has no fallback, so when the form lacks this button both secondary button fields end up
		// null.
		val submitWithoutSaveCard = form.values.filter { it.name.contentEquals("submitWithoutSaveCard") }
			.firstOrNull { it is SubmitButton }
			?.let { it as SubmitButton }
		val title = form.values.filter { it.name.contentEquals("title") }
			.firstOrNull { it is TextValue }
			?.let { it as TextValue }
		// A subtitle marked hidden is dropped later even when it has a label.
		val subtitle = form.values.filter { it.name.contentEquals("subtitle") }
			.firstOrNull { it is TextValue }
			?.let { it as TextValue }
		// The icon entry's value, not its label, becomes the image URL.
		val icon = form.values.filter { it.name.contentEquals("dialogIcon") }
			.firstOrNull { it is TextValue }
			?.let { it as TextValue }
		val dialogMainTitle = form.values.filter { it.name.contentEquals("dialogMainTitle") }
			.firstOrNull { it is TextValue }
			?.let { it as TextValue }
		val dialogDescriptionText = form.values.filter { it.name.contentEquals("dialogDescriptionText") }
			.firstOrNull { it is TextValue }
			?.let { it as TextValue }
		val paymentTypesIcon = form.values.filter { it.name.contentEquals("paymentTypesIcon") }
			.firstOrNull { it is TextValue }
			?.let { it as TextValue }

		// Labels become StringResource text, while values pass through as plain strings; expiry
		// and security code titles always come from resources.
		CardFormInfo(
			dialogTitle = title?.label?.let {
				StringResource.fromString(it)
			} ?: AndroidStringResource.fromInt(PaymentCardStrings.dialogTitle),
			dialogSubtitle = subtitle?.takeUnless { it.isHidden }?.label?.let { StringResource.fromString(it) },
			dialogIconImgUrl = icon?.value,
			cardNumberTitle = cardNumber?.label?.let { StringResource.fromString(it) }
				?: AndroidStringResource.fromInt(PaymentCardStrings.cardNumberTitle),
			expiryDateTitle = AndroidStringResource.fromInt(PaymentCardStrings.expiryDateTitle),
			loadingText = dialogLoadingText?.value,
			securityCodeTitle = AndroidStringResource.fromInt(PaymentCardStrings.securityCodeTitle),
			primaryBtnTitle = submitWithSaveCard?.label?.let {
				// If "submitWithSaveCard" is missing, this label comes from the first SubmitButton
				// of any name, which may be the same button read for the secondary fields.
				StringResource.fromString(it)
			} ?: AndroidStringResource.fromInt(PaymentCardStrings.primaryButtonTitle),
			primaryBtnDescription = submitWithSaveCard?.value,
			secondaryBtnTitle = submitWithoutSaveCard?.label?.let {
				StringResource.fromString(it)
			},
			secondaryBtnDescription = submitWithoutSaveCard?.value,
			infoTitle = dialogMainTitle?.value,
			infoText = dialogDescriptionText?.value,
			paymentInfoImgUrl = paymentTypesIcon?.value
		)
	}

	/**
	 * Non-null fields are always filled, by the form or a resource; nullable ones stay null when
	 * the form has no matching entry.
	 */
	internal data class CardFormInfo(
		val dialogTitle: StringResource,
		val dialogSubtitle: StringResource?,
		val dialogIconImgUrl: String?,
		val cardNumberTitle: StringResource,
		val expiryDateTitle: StringResource,
		val securityCodeTitle: StringResource,
		val loadingText: String?,
		val primaryBtnTitle: StringResource,
		val primaryBtnDescription: String?,
		val secondaryBtnTitle: StringResource?,
		val secondaryBtnDescription: String?,
		val infoTitle: String?,
		val infoText: String?,
		val paymentInfoImgUrl: String?,
	)

	companion object {}
}
