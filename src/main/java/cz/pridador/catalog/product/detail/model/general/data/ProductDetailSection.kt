/*
 * Models the sections of a product detail screen as a closed set of immutable variants, each with
 * a title, an active flag and its own payload. Activation changes go through toggleActive, which
 * returns a new copy of the same variant instead of mutating it, so callers must keep the returned
 * value.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts

sealed class ProductDetailSection {
    abstract val title: StringResource
    abstract val isActive: Boolean

    /**
     * Each variant implements this with its data class copy, so the runtime subtype and every
     * payload field are kept and only isActive changes; the overrides narrow the return type, so
     * callers keep the concrete variant without a cast.
     */
    abstract fun toggleActive(active: Boolean): ProductDetailSection

    data class InfoSection(
        override val title: StringResource,
        override val isActive: Boolean,
        val description: ProductDescription,
        val params: ProductParam,
        val productDiscussions: ProductDiscussions,
    ) : ProductDetailSection() {
        override fun toggleActive(active: Boolean): InfoSection {
            return copy(isActive = active)
        }
    }

    data class ParamsSection(
        override val title: StringResource,
        override val isActive: Boolean,
        val params: ProductParam,
    ) : ProductDetailSection() {
        override fun toggleActive(active: Boolean): ParamsSection {
            return copy(isActive = active)
        }
    }

    data class AccessoriesSection(
        override val title: StringResource,
        override val isActive: Boolean,
        val url: String,
        val accessoriesState: DataResult<DetailProductListProducts>,
    ) : ProductDetailSection() {
        override fun toggleActive(active: Boolean): AccessoriesSection {
            return copy(isActive = active)
        }
    }

    /**
     * alternatives is a plain list with no DataResult wrapper, unlike accessoriesState, so it
     * carries no load state of its own.
     */
    data class AlternativesSection(
        override val title: StringResource,
        override val isActive: Boolean,
        val alternatives: List<ProductWithAmount>,
    ) : ProductDetailSection() {
        override fun toggleActive(active: Boolean): AlternativesSection {
            return copy(isActive = active)
        }
    }

    /**
     * VideosSection and ReviewsSection hold nothing but title and active flag, so two instances
     * with the same values are equal under data class equality.
     */
    data class VideosSection(
        override val title: StringResource,
        override val isActive: Boolean,
    ) : ProductDetailSection() {
        override fun toggleActive(active: Boolean): VideosSection {
            return copy(isActive = active)
        }
    }

    data class IngredientsSection(
        override val title: StringResource,
        override val isActive: Boolean,
        val url: String,
    ) : ProductDetailSection() {
        override fun toggleActive(active: Boolean): IngredientsSection {
            return copy(isActive = active)
        }
    }

    data class ReviewsSection(
        override val title: StringResource,
        override val isActive: Boolean,
    ) : ProductDetailSection() {
        override fun toggleActive(active: Boolean): ReviewsSection {
            return copy(isActive = active)
        }
    }
}
