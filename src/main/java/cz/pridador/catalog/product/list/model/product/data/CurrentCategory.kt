/*
 * Builds the list screen's category model from a category response by turning each nested response
 * field into its data type.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.api.setup.web.api.model.data.AgeRestriction
import cz.pridador.base.utils.form.model.data.Form
import form.mapping.FormMapper

/**
 * partnerVouchersLink and nearestAreaLink are var, so they can be replaced after construction.
 */
data class CurrentCategory(
    val description: CategoryDescription?,
    val availabilityForm: Form?,
    val availabilityInfo: CategoryAvailability?,
    val ageRestriction: AgeRestriction?,
    var partnerVouchersLink: Form?,
    var nearestAreaLink: Form?,
    val url: String?,
) {
    /**
     * A null response field stays null. cityBranchesLink maps to availabilityForm and
     * cityBranchCategory maps to availabilityInfo.
     */
    constructor(categoryResponse: cz.pridador.catalog.product.list.model.product.response.CurrentCategory) : this(
        categoryResponse.description?.let(::CategoryDescription),
        categoryResponse.cityBranchesLink?.let(FormMapper::toData),
        categoryResponse.cityBranchCategory?.let(::CategoryAvailability),
        categoryResponse.ageRestriction?.let(::AgeRestriction),
        categoryResponse.partnerVouchersLink?.let(FormMapper::toData),
        categoryResponse.nearestAreaLink?.let(FormMapper::toData),
        categoryResponse.url,
    )
}
