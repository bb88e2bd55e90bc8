/*
 * Models one load result as exactly one of four cases. Success and Error carry payloads, while
 * Loading and Empty are singletons.
 */
package cz.pridador.base.api.mvi.api

/**
 * A generic class that holds a value with its loading status.
 */
sealed class ResourceState<out R> {

    data class Success<out T>(val data: T) : ResourceState<T>()
    data class Error(val throwable: Throwable) : ResourceState<Nothing>()
    object Loading : ResourceState<Nothing>()
    object Empty : ResourceState<Nothing>()

    /**
     * The when needs no else branch because the sealed hierarchy lists every case.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[throwable=$throwable]"
            Loading -> "Loading"
            Empty -> "Empty"
        }
    }
}
