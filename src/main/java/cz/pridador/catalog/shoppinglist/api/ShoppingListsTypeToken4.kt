/*
 * Declares a private TypeReference subclass that carries ShoppingLists as its type argument.
 */
package cz.pridador.catalog.shoppinglist.api

import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists
import reflect.TypeReference

private class ShoppingListsTypeToken4 : TypeReference<ShoppingLists>()
