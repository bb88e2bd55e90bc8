/*
 * Sealed set of three singleton cases, letting `when` expressions over Closure be exhaustive.
 */
package cz.pridador.base.api.dialog.slide.api.model

sealed class Closure {
    object Cross : Closure()

    object SwipeDown : Closure()

    object BackPress : Closure()
}
