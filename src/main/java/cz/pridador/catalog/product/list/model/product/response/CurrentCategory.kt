/*
 * Models the current category section of a product list response, decoded with
 * kotlinx.serialization, and every field may be null.
 */
package cz.pridador.catalog.product.list.model.product.response

import cz.pridador.base.api.setup.web.api.model.response.AgeRestriction
import cz.pridador.base.utils.form.model.response.Form
import kotlinx.serialization.Serializable

/**
 * Only partnerVouchersLink and nearestAreaLink are var, so those two links can be reassigned after
 * decoding while the other fields stay fixed.
 */
@Serializable
data class CurrentCategory(
	val description: CategoryDescription?,
	val cityBranchesLink: Form?,
	val cityBranchCategory: CategoryAvailability?,
	val ageRestriction: AgeRestriction?,
	var partnerVouchersLink: Form?,
	var nearestAreaLink: Form?,
	val url: String?,
)
