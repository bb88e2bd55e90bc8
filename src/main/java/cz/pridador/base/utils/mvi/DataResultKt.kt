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

/**
 * The call form of [data] that callers use.
 */
@JvmName("dataOrNull")
fun <T : Any> DataResult<T>.getData(): T? = (this as? DataResult.Success<T>)?.data
