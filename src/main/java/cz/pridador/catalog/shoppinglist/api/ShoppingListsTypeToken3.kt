/*
 * Declares a private TypeReference subclass whose type argument is ShoppingLists.
 */
package cz.pridador.catalog.shoppinglist.api

import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists
import reflect.TypeReference

private class ShoppingListsTypeToken3 : TypeReference<ShoppingLists>()
