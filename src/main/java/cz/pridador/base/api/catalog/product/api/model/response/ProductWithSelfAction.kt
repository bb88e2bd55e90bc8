/*
 * Combines ProductEntity with EntityWithSelfAction and adds no members of its own.
 */
package cz.pridador.base.api.catalog.product.api.model.response

import cz.pridador.base.utils.action.model.response.EntityWithSelfAction

interface ProductWithSelfAction : ProductEntity, EntityWithSelfAction
