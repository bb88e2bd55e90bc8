/*
 * Models a piece of data as a sealed state: success with the data, loading, error, or empty with
 * an optional message. All the factory overloads pass through the four-argument successOrEmpty,
 * which picks Success or Empty depending on whether a collection derived from the data is empty.
 */
package cz.pridador.base.mvi

import cz.pridador.base.repository.utils.ErrorData

sealed class DataState<out T> {

    data class Success<T : Any>(
        val data: T
    ) : DataState<T>()

    object Loading : DataState<Nothing>()

    data class Error(
        val error: ErrorData = ErrorData.generalErrorExceptionData()
    ) : DataState<Nothing>()

    data class Empty(
        val data: DisplayMessage? = null
    ) : DataState<Nothing>()

    companion object DataStateFactory {

        fun <T : Collection<*>> successOrEmpty(
            data: T
        ): DataState<T> = DataStateFactory.successOrEmpty(
            data = data,
            emptyData = null
        )

        /**
         * coll selects the collection inside a value that is not itself a collection, and that
         * collection's emptiness decides the state.
         */
        fun <T : Any> successOrEmpty(
            data: T,
            coll: (T) -> Collection<*>
        ): DataState<T> = DataStateFactory.successOrEmpty(
            data = data,
            emptyData = null,
            coll = coll
        )

        fun <T : Collection<*>> successOrEmpty(
            data: T,
            emptyData: DisplayMessage?
        ): DataState<T> = DataStateFactory.successOrEmpty(
            data = data,
            emptyData = emptyData,
            coll = { it }
        )

        fun <T : Any> successOrEmpty(
            data: T,
            emptyData: DisplayMessage?,
            coll: (T) -> Collection<*>
        ): DataState<T> {
            // For example, successOrEmpty(listOf(1)) gives Success and
            // successOrEmpty(emptyList<Int>()) gives Empty(null); this factory never produces
            // Loading or Error.
            return if (coll(data).isNotEmpty()) {
                DataState.Success(
                    data = data
                )
            } else {
                DataState.Empty(
                    data = emptyData
                )
            }
        }
    }
}
