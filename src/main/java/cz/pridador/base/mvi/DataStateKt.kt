/*
 * Extension properties that read the payload of a DataState only when it is a Success.
 */
package cz.pridador.base.mvi

val <T : Any> DataState<T>.data: T?
    get() = (this as? DataState.Success)?.data

/**
 * Unlike data, this does not return null: a non-Success state makes the cast throw
 * ClassCastException.
 */
val <T : Any> DataState<T>.requireData: T
    get() = (this as DataState.Success).data
