/*
 * Single shared Token for Any, made through an anonymous object subclass.
 */
package app.typeinfo

import descriptors.TypeReference

val typeToken: TypeReference.Token<Any> = object : TypeReference.Token<Any>() {}
