/*
 * Declares a private TypeReference subclass whose type argument is c_2.
 */
package cz.pridador.catalog.shoppinglist.api

import io.ktor.client.statement.c_2
import reflect.TypeReference

private class HttpResponseTypeToken1 : TypeReference<c_2>()
