/*
 * Maps each product detail emission to feedback data meant for employees. It reads the current
 * authorization from the user repository and, when the signed-in user is an employee, builds a
 * ProductDetailFeedback from the buyer's raw phone and a labelled phone text. Any other case emits
 * null.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import res.AppStringIds

internal class GetProductDetailFeedbackUseCase(
    private val userRepository: UserWebRepository,
) : UseCase<ProductDetail, ProductDetailFeedback?> {

    override fun Flow<ProductDetail>.process(): Flow<ProductDetailFeedback?> =
        map { value ->
            val productDetail = value
            // The user is sampled from the repository's current value on each product emission, so
            // a change in login state alone does not produce a new result; an unauthorized user
            // becomes null and gets no feedback.
            val basicAuthWebUser = when (val authorization = userRepository.user().value) {
                is Authorization.Authorized -> authorization.data
                is Authorization.Unauthorized -> null
            } as BasicAuthUserWeb?
            // Feedback is only provided to employees
            if (basicAuthWebUser?.isEmployee == true) {
                val phone = productDetail.buyerInfo?.phone
                // Label followed by the buyer's phone, only when a phone is known
                val phoneText = if (productDetail.buyerInfo?.phone != null) {
                    // For example, a phone of 123 yields the localized label, a space, then 123,
                    // concatenated into one string resource.
                    AndroidStringResource.fromInt(AppStringIds.buyerPhoneLabel)
                        .plus(StringResource.fromString(" "))
                        .plus(StringResource.fromString(productDetail.buyerInfo!!.phone!!))
                } else {
                    null
                }
                ProductDetailFeedback(phone, phoneText)
            } else {
                null
            }
        }
}
