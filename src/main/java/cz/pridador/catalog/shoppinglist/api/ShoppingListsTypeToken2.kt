/*
 * Declares another private TypeReference subclass with ShoppingLists as its type argument.
 */
package cz.pridador.catalog.shoppinglist.api

import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists
import reflect.TypeReference

private class ShoppingListsTypeToken2 : TypeReference<ShoppingLists>()
