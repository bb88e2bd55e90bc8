/*
 * Either shown content with its data, or one shared hidden value without data.
 */
package cz.pridador.base.utils.mvi

sealed class Visibility<out T> {

    data class Visible<T>(val data: T) : Visibility<T>()

    object Hidden : Visibility<Nothing>()
}
