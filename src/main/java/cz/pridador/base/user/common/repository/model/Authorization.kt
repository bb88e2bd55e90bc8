package cz.pridador.base.user.common.repository.model

/**
 * Both cases extend Authorization<Nothing, Nothing>, which out variance makes assignable to any
 * Authorization<A, U>.
 */
sealed class Authorization<out A, out U> {
    data class Authorized<T>(val data: T) : Authorization<Nothing, Nothing>()
    data class Unauthorized<D>(val data: D) : Authorization<Nothing, Nothing>()
}
