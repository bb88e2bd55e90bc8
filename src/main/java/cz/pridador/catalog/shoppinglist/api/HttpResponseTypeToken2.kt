/*
 * Declares another private TypeReference subclass, also with c_2 as its type argument.
 */
package cz.pridador.catalog.shoppinglist.api

import io.ktor.client.statement.c_2
import reflect.TypeReference

private class HttpResponseTypeToken2 : TypeReference<c_2>()
