/*
 * Helpers that wrap a computation into ResourceState emissions, and that turn ResourceState flows
 * back into plain data flows. The process functions do the wrapping, while successOrNull and
 * successOrThrow do the unwrapping and skip Loading and Empty.
 */
package cz.pridador.base.api.mvi.api

import cz.pridador.base.utils.ktx.catchAndPrint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Only Success carries data, so Error, Loading and Empty all give null.
 */
val <T> ResourceState<out T>.data: T?
    get() {
        return if (this is ResourceState.Success) {
            data
        } else {
            null
        }
    }

suspend fun <DATA> FlowCollector<ResourceState<DATA>>.processResultData(
    block: suspend () -> DATA
) {
    // Loading and Error go straight to this collector; only the Success passes through the flow
    flow { emit(ResourceState.Success(block())) }.onStart { this@processResultData.emit(ResourceState.Loading) }
        .catchAndPrint { throwable -> this@processResultData.emit(ResourceState.Error(throwable)) }
        .collect { state -> emit(state) }
}

/**
 * Sets value directly with no Loading step. Any Throwable from block is stored as Error rather
 * than propagated.
 */
inline fun <DATA> MutableStateFlow<ResourceState<DATA>>.processResultDataWithoutLoading(block: () -> DATA) {
    value = try {
        ResourceState.Success(block())
    } catch (e: Throwable) {
        ResourceState.Error(e)
    }
}

inline fun <reified DATA> Flow<ResourceState<out DATA>>.successOrNull(): Flow<DATA?> {
    // transformLatest cancels the inner flow for a state as soon as a newer state arrives. Loading
    // and Empty emit nothing, so the last emitted value stays the latest one seen downstream.
    return transformLatest { state ->
        emitAll(flow {
            when (state) {
                is ResourceState.Success -> {
                    emit(state.data)
                }

                is ResourceState.Error -> {
                    emit(null)
                }

                else -> {
                    // do nothing
                }
            }
        })
    }
}

inline fun <reified DATA> Flow<ResourceState<out DATA>>.successOrThrow(): Flow<DATA> {
    return flow {
        collect {
            when (it) {
                is ResourceState.Success -> {
                    emit(it.data)
                }

                is ResourceState.Error -> {
                    // Rethrowing ends the returned flow, so states after the first Error are never
                    // delivered.
                    throw it.throwable
                }

                else -> {
                    // do nothing
                }
            }
        }
    }
}
