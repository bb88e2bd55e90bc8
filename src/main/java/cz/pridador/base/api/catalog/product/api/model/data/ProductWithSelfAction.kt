/*
 * Joins ProductEntity and EntityWithSelfAction into one type without adding any members.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import cz.pridador.base.utils.action.model.data.EntityWithSelfAction

interface ProductWithSelfAction : ProductEntity, EntityWithSelfAction
