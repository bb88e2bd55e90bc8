/*
 * Models a load outcome as loading, empty, error or success, and the factory picks Success or
 * Empty from whether the data's collection has items.
 */
package cz.pridador.base.utils.mvi

import cz.pridador.base.repository.utils.ErrorData

sealed interface DataResult<out T> {
    object Loading : DataResult<Nothing> {
        // The name callers use for the Loading value itself.
        val IdleValue: Loading get() = this
    }
    object Empty : DataResult<Nothing>
    data class Error(val error: ErrorData = ErrorData.generalErrorExceptionData()) : DataResult<Nothing>
    data class Success<T : Any>(val data: T) : DataResult<T>

    companion object ResultFactory {
        fun <T : Collection<*>> successOrEmpty(data: T): DataResult<T> {
            // A collection is tested as itself: listOf() gives Empty, listOf(1) gives Success.
            return successOrEmpty(data) { it }
        }

        /**
         * coll chooses which collection to test, such as a list held inside data; if that list is
         * empty, the whole value yields Empty.
         */
        fun <T : Any> successOrEmpty(
            data: T, coll: (data: T) -> Collection<*>
        ): DataResult<T> {
            return if (coll(data).isNotEmpty()) {
                Success(data)
            } else {
                Empty
            }
        }
    }
}
