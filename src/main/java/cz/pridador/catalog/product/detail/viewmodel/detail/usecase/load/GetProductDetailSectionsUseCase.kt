/*
 * Builds the list of sections for a product detail screen from a stream of load parameters. For
 * each incoming LoadParams it runs the description, params and discussions use cases one after
 * another and keeps only the first value of each. It then streams alternatives through
 * SectionsFlow, which rebuilds the whole section list on every alternatives update. A newer
 * LoadParams cancels all work still running for the previous one, and identical consecutive lists
 * are dropped before they reach the collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.product.detail.model.general.data.ProductDescription
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import cz.pridador.catalog.product.detail.model.general.data.ProductDiscussions
import cz.pridador.catalog.product.detail.model.general.data.ProductParam
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailAlternatives
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import res.AppStringIds

class GetProductDetailSectionsUseCase(
    private val cartItemsRepository: CartItemsRepository,
    private val productDetailRepository: ProductDetailRepository,
    private val userRepository: UserRepository<*, *>,
) : UseCase<GetProductDetailSectionsUseCase.LoadParams, List<ProductDetailSection>> {

    /**
     * Carries both inputs needed to build the sections: the loaded product detail drives most
     * sections, and reviewStats only decides whether the reviews section appears.
     */
    data class LoadParams(
        val productDetail: ProductDetail,
        val reviewStats: ReviewStatsFormatted,
    ) {

        /**
         * Replaces the generated data class text, so logs show the label "Params" rather than the
         * class name, with both fields.
         */
        override fun toString(): String {
            return "Params(productDetail=$productDetail, reviewStats=$reviewStats)"
        }
    }

    /**
     * The sub use cases are created anew for each LoadParams, so no state carries over from one
     * product load to the next.
     */
    override fun Flow<LoadParams>.process(): Flow<List<ProductDetailSection>> {
        // transformLatest cancels the block for the previous LoadParams, including its endless
        // alternatives collection, as soon as new params arrive.
        return transformLatest {
            // first() takes one snapshot and cancels the upstream, so later emissions from these
            // three use cases never refresh the sections; only alternatives stay live.
            val description = processItem(
                GetProductDetailDescriptionUseCase(), it.productDetail,
            ).first()
            val param = processItem(GetProductDetailParamUseCase(), it.productDetail).first()
            val discussions = processItem(
                GetProductDetailDiscussionsUseCase(userRepository = userRepository),
                it.productDetail,
            ).first()

            // emitAll suspends for as long as the alternatives flow keeps emitting, so this block
            // normally ends only when transformLatest cancels it.
            emitAll(
                SectionsFlow(
                    processItem(
                        GetProductDetailAlternativesUseCase(
                            cartItemsRepository = cartItemsRepository,
                            productDetailRepository = productDetailRepository,
                        ),
                        it.productDetail,
                    ).onStart {
                        // Empty alternatives first, so the sections show up before alternatives are loaded
                        emit(
                            ProductDetailAlternatives(StringResource.empty(), emptyList()),
                        )
                    },
                    description, param, discussions, it,
                ).distinctUntilChanged(),
            )
        }
    }

    // Maps every alternatives update to the list of sections that have content
    private class SectionsFlow(
        private val alternatives: Flow<ProductDetailAlternatives>,
        private val description: ProductDescription,
        private val param: ProductParam,
        private val discussions: ProductDiscussions,
        private val params: LoadParams,
    ) : Flow<List<ProductDetailSection>> {

        /**
         * Each alternatives value produces a fresh list in a fixed order: info, params,
         * ingredients, accessories, videos, alternatives, reviews. Info is always first and the
         * only active section; listOfNotNull drops every section whose condition fails, so a
         * product with no extra content yields a one-item list.
         */
        override suspend fun collect(collector: FlowCollector<List<ProductDetailSection>>) {
            alternatives.collect { alternatives ->
                with(params.productDetail) {
                    collector.emit(
                        listOfNotNull(
                            ProductDetailSection.InfoSection(
                                title = AndroidStringResource.fromInt(AppStringIds.info),
                                isActive = true,
                                description = description,
                                params = param,
                                productDiscussions = discussions,
                            ),
                            if (param.detailParams.isNotEmpty()) {
                                // The same param object also feeds InfoSection; this separate
                                // section appears only when there is at least one detail
                                // parameter.
                                ProductDetailSection.ParamsSection(
                                    AndroidStringResource.fromInt(AppStringIds.product_params),
                                    false,
                                    param,
                                )
                            } else {
                                null
                            },
                            ingredientsPageUrl?.let {
                                // A null ingredientsPageUrl leaves out the ingredients section
                                // entirely.
                                ProductDetailSection.IngredientsSection(
                                    title = AndroidStringResource.fromInt(AppStringIds.ingredient_declaration),
                                    isActive = false,
                                    url = it,
                                )
                            },
                            if (relatedList.isNotEmpty()) {
                                // The endpoint path is built from the product id, e.g. id 42 gives
                                // "/api/catalog/v1/products/42/accessories", and the section
                                // starts in DataResult.Loading so its content is fetched later.
                                ProductDetailSection.AccessoriesSection(
                                    AndroidStringResource.fromInt(AppStringIds.accessories),
                                    false,
                                    "/api/catalog/v1/products/${product.id}/accessories",
                                    DataResult.Loading,
                                )
                            } else {
                                null
                            },
                            if (videos.isNotEmpty()) {
                                ProductDetailSection.VideosSection(
                                    title = AndroidStringResource.fromInt(AppStringIds.videos),
                                    isActive = false,
                                )
                            } else {
                                null
                            },
                            if (alternatives.items.isNotEmpty() && !availabilityStatus.isSaleOver) {
                                // Needs both non-empty items and a sale that is not over, so the
                                // empty placeholder emitted in onStart never produces this
                                // section; an early list without alternatives is expected.
                                ProductDetailSection.AlternativesSection(
                                    alternatives.title,
                                    false,
                                    alternatives.items,
                                )
                            } else {
                                // When reviewStats.isVisible is false the reviews section is left
                                // out, which is the only place reviewStats affects the result.
                                null
                            },
                            if (params.reviewStats.isVisible) ProductDetailSection.ReviewsSection(
                                AndroidStringResource.fromInt(AppStringIds.reviews),
                                false,
                            ) else null,
                        ),
                    )
                }
            }
        }
    }
}
