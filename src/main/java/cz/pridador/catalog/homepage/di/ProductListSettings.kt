/*
 * Declares one Boolean query, listProductsInRow, for implementers to answer.
 */
package cz.pridador.catalog.homepage.di

interface ProductListSettings {
    fun listProductsInRow(): Boolean
}
