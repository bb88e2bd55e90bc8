/*
 * Wraps an optional list of items of any type with a required self action and optional name, share
 * link, age-check action and breadcrumbs for serialization.
 */
package cz.pridador.catalog.homepage.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import cz.pridador.catalog.category.model.response.BreadcrumbCategories
import kotlinx.serialization.Serializable

/**
 * Only self has no default, so decoding requires it, while every other absent field becomes null;
 * T must itself be serializable.
 */
@Serializable
data class ItemContainerResponse<T>(
    val value: List<T>? = null,
    override val self: AppAction,
    val name: String? = null,
    val shareWebLink: String? = null,
    val ageRestrictionCheck: AppAction? = null,
    val breadcrumbs: List<BreadcrumbCategories>? = null
) : EntityWithSelfAction
