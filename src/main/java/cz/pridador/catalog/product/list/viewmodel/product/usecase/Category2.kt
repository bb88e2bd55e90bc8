/*
 * Input type for LoadCategoriesUseCase, which passes its fields to a subcategory load.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

internal sealed class Category2 {
    data class Subcategory(
        val categoryId: Int,
        val categoryType: String,
        val categoryTypeId: Int,
    ) : Category2()
}
