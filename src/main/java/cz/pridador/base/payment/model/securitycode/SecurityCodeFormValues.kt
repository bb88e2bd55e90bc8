/*
 * Holds the five text values of a security code form; only the title may be absent, and the other
 * four are always required.
 */
package cz.pridador.base.payment.model.securitycode

import cz.pridador.base.utils.form.model.data.Value

data class SecurityCodeFormValues(
        val titleValue: Value.TextValue?,
        val cardNumberValue: Value.TextValue,
        val expiryDateValue: Value.TextValue,
        val securityCodeValue: Value.TextValue,
        val submitValue: Value.TextValue,
)
