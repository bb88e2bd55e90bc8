/*
 * Models a two-sided authorization state and gives helpers that read it once or across a Flow.
 * Each helper picks one of four results: the authorized data, null, an exception, or the data both
 * sides share through a common supertype C. The Flow versions apply the same choice to each
 * emitted state.
 */
package cz.pridador.base.user.common.repository.model

import kotlin.jvm.Throws
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

/**
 * Each case carries the data of its side, so a `when` over an Authorization<A, U> gets data of
 * type A or U.
 */
sealed class Authorization<out A, out U> {
    data class Authorized<out A>(val data: A) : Authorization<A, Nothing>()
    data class Unauthorized<out U>(val data: U) : Authorization<Nothing, U>()
}

fun Authorization<*, *>.isAuthorized(): Boolean = this is Authorization.Authorized

fun <A, U> Authorization<A, U>.authorizedOrNull(): A? {
    return when (this) {
        is Authorization.Authorized -> data
        is Authorization.Unauthorized -> null
    }
}

@Throws(AuthorizationException.UnauthorizedException::class)
fun <A, U> Authorization<A, U>.authorizedOrThrow(): A {
    return when (this) {
        is Authorization.Authorized -> data
        is Authorization.Unauthorized -> throw AuthorizationException.UnauthorizedException("User is not authorized")
    }
}

/**
 * C must be a supertype of both A and U, for example AuthShared when both sides implement it, so
 * either case returns its data unchanged.
 */
fun <C, A : C, U : C> Authorization<A, U>.sharedData(): C {
    return when (this) {
        is Authorization.Authorized -> data
        is Authorization.Unauthorized -> data
    }
}

fun <A, U> Flow<Authorization<A, U>>.authorizedOrNulls(): Flow<A?> {
    // A newer state cancels an inner flow that has not emitted yet; otherwise each state maps to
    // one value, its data or null.
    return flatMapLatest {
        flow {
            when (it) {
                is Authorization.Authorized -> emit(it.data)
                is Authorization.Unauthorized -> emit(null)
            }
        }
    }
}

fun <A, U> Flow<Authorization<A, U>>.authorizedOrThrow(): Flow<A> {
    // The throw ends the flow at the first Unauthorized state, and collectors receive the
    // exception.
    return transform {
        when (it) {
            is Authorization.Authorized -> emit(it.data)
            is Authorization.Unauthorized -> throw AuthorizationException.UnauthorizedException("User is not authorized")
        }
    }
}

fun <C, A : C, U : C> Flow<Authorization<A, U>>.sharedData(): Flow<C> {
    return transform {
        when (it) {
            is Authorization.Authorized -> emit(it.data)
            is Authorization.Unauthorized -> emit(it.data)
        }
    }
}

fun Flow<Authorization<*, *>>.distinctByAuthorization(): Flow<Authorization<*, *>> {
    // A state passes only when its side differs from the previous one, so consecutive states on
    // the same side but with new data are dropped.
    return distinctUntilChangedBy { it.isAuthorized() }
}
