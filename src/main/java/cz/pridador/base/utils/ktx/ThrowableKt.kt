/*
 * Declares a function that accepts a Throwable; its body performs no action.
 */
package cz.pridador.base.utils.ktx

fun catchAndPrintPreprocess(throwable: Throwable) {
}
