package cz.pridador.base.utils.mvi

/**
 * Null for Loading, Empty and Error.
 */
inline val <reified T : Any> DataResult<T>.data: T?
    get() = (this as? DataResult.Success<T>)?.data

/**
 * Throws ClassCastException unless this is Success.
 */
inline val <reified T : Any> DataResult<T>.requireData: T
    get() = (this as DataResult.Success<T>).data
