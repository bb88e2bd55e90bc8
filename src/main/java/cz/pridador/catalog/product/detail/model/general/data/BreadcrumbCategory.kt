/*
 * Pairs a breadcrumb category's display name with its navigation Meta.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.utils.navigation.model.data.Meta

internal class BreadcrumbCategory(
    val meta: Meta,
    val name: String
)
