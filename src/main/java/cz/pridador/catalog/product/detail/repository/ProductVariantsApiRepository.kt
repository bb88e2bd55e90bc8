/*
 * Submits the variants form through FormService, decodes the response into the raw variants model,
 * and maps it into ProductDetailVariants emitted once by a cold flow. Client errors carrying a
 * non-empty server message are rethrown as AlzaApiException. Parameters with a single value are
 * dropped, and each product reference is marked active when its form equals the given product
 * form.
 */
package cz.pridador.catalog.product.detail.repository

import app.action2.toData
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariants
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.flow.flow

class ProductVariantsApiRepository(
    private val formServiceKtor: FormService,
) : ProductVariantsRepository {

    override fun loadVariants(productForm: Form?, variantsForm: Form) = flow {
        val variants = formServiceKtor.submitForm(variantsForm) { statement ->
            try {
                statement.execute { response ->
                    response.call.receive<cz.pridador.catalog.product.detail.model.variant.response.ProductDetailVariants>()
                }
            } catch (e: ClientRequestException) {
                // Prefer the server's error message when the error body carries a non-empty one
                val message = runCatching {
                    e.response.call.receive<ErrorMessageResponse>()
                }.getOrNull()?.message?.takeIf { it.isNotEmpty() }
                // A missing, undecodable or empty message leaves the original
                // ClientRequestException to propagate unchanged.
                throw if (message != null) AlzaApiException(StringResource.fromString(message), e) else e
            }
        }

        // Parameters with fewer than two values cannot distinguish variants; e.g. a colour
        // offering only one value is discarded.
        val parameters = variants.parameters.map { ProductVariantParameter(it) }.filter { it.values.size > 1 }
        val products = variants.products.map { productReference ->
            ProductVariantReference(
                productReference,
                isActive = productReference.self.toData().form == productForm
            ).run {
                // For each kept parameter, descriptions of the values listing this product's href
                // are joined with ", "; if none match, that parameter is left out for this
                // product.
                copy(
                    params = parameters.mapNotNull { parameter ->
                        parameter.values
                            .filter { it.products.any { product -> product == self.href } }
                            .mapNotNull { it.description }
                            .joinToString()
                            .takeIf { it.isNotBlank() }
                            ?.let {
                                ProductVariantReference.Param(parameter.name, it)
                            }
                    }
                )
            }
        }

        // The request runs anew on every collection.
        emit(ProductDetailVariants(parameters, products))
    }
}
