/*
 * Closed type with two cases, so a when over First and Second is exhaustive.
 */
package cz.pridador.base.utils.ktx

sealed class Variant {

    object First : Variant()

    object Second : Variant()
}
