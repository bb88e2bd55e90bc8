/*
 * Declares the catalog's navigation targets as NavCommand factories. Category, pack and search
 * commands can each be built from explicit arguments or from a Meta.
 */
package navigation.catalog

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.model.data.Meta

interface CatalogNavigation {

	fun category(categoryId: Int, categoryType: String, categoryTypeId: Int): NavCommand
	fun category(meta: Meta): NavCommand

	fun pack(packId: Int): NavCommand
	fun pack(meta: Meta): NavCommand

	fun search(meta: Meta): NavCommand
	fun search(searchTerm: String): NavCommand

	fun discountCoupons(categoryId: Int, categoryType: String, categoryTypeId: Int): NavCommand
	fun categoryProducer(meta: Meta): NavCommand
}
