package cz.pridador.base.utils.ktx

import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

fun <T1, T2> Flow<T1>.combine(other: Flow<T2>): Flow<Pair<T1, T2>> = combine(other) { a, b -> Pair(a, b) }

fun <T> Flow<T>.catchAndPrint(action: suspend FlowCollector<T>.(cause: Throwable) -> Unit): Flow<T> =
    catch { cause ->
        catchAndPrintPreprocess(cause)
        // AssertionError is rethrown after preprocessing instead of going to action, so a failed
        // assertion still ends the flow.
        if (cause is AssertionError) throw cause
        action(cause)
    }

/**
 * Collects the values of this [Flow] within the specified [CoroutineScope] using [collector].
 */
fun <T> Flow<T>.collectInScope(
    scope: CoroutineScope,
    collector: ScopedFlowCollector<T>
) {
    with(collector) { startCollecting(scope) }
}

/**
 * Collects the values of this [Flow] in a new coroutine of [scope] (on [context]) with [action].
 */
fun <T> Flow<T>.collectInScope(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    action: suspend (T) -> Unit
): Job = scope.launch(context) { collect { action(it) } }

fun <T : Any> Flow<T>.forwardToChannel(
    scope: CoroutineScope,
    channel: SendChannel<T>,
    collector: ForwardingCollector<T>
) {
    collector.channel = channel
    this.collectInScope(scope, collector)
}

/**
 * Filters out same values in the sequence, but in addition to behavior of [distinctUntilChanged]
 * it also emits last received value after given timeout
 */
fun <T> Flow<T>.debounceOrDistinct(
    timeoutMillis: Long,
    areSame: (T, T) -> Boolean = { a, b -> a == b }
): Flow<T> = channelFlow {

    // Wrapping the value lets a null T be told apart from no value being held.
    class ValueHolder<V>(val value: V)

    // With a conflated channel, the upstream never waits on this loop; only the newest unread
    // value is kept.
    val values = produce(capacity = Channel.CONFLATED) {
        this@debounceOrDistinct.collect { send(it) }
    }
    var lastValue: ValueHolder<T>? = null
    var completed = false
    while (!completed) {
        select<Unit> {
            // Once the upstream is done, the held value is sent one last time and the loop ends.
            if (values.isClosedForReceive) {
                onTimeout(1) {
                    lastValue?.let { send(it.value) }
                    completed = true
                }
            } else {
                values.onReceiveCatching { result ->
                    // A closed channel ends this pass; the next pass sends the held value.
                    if (result.isClosed) {
                        result.exceptionOrNull()?.let { throw it }
                        return@onReceiveCatching
                    }
                    val value = result.getOrThrow()
                    val last = lastValue
                    if (last == null || !areSame(last.value, value)) {
                        send(value)
                    }
                    lastValue = ValueHolder(value)
                }
            }
            // This timeout is armed only while a value is held. After timeoutMillis with no new
            // value, that value is sent again and cleared, so it repeats at most once.
            lastValue?.let { nonNullHolder ->
                onTimeout(timeoutMillis) {
                    send(nonNullHolder.value)
                    lastValue = null
                }
            }
        }
    }
}

fun <T> Flow<T>.debounceKeyboard() = debounce(500)

fun <T> Flow<T>.emitItemIfNotEmittedInTime(value: T, delay: Long = 200, delayNextItemFor: Long = 800) =
    emitItemIfNotEmittedInTime(delay, delayNextItemFor) {
        value
    }

fun <T> Flow<T>.mergeWith(other: Flow<T>) = merge(this, other)

/** Emits [transform] of the latest values of both flows whenever either emits (after both have emitted). */
fun <T1, T2, R> Flow<T1>.combineLatest(other: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combine(other, transform)

@JvmName("combineLatestOf")
fun <T1, T2, R> combineLatest(first: Flow<T1>, second: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combine(first, second, transform)

/** Emits [transform] of the latest values of all flows whenever any of them emits. */
inline fun <reified T, R> Iterable<Flow<T>>.combineLatest(crossinline transform: suspend (List<T>) -> R): Flow<R> =
    combine(this) { values -> transform(values.toList()) }

/** A shared flow without replay whose tryEmit keeps the latest value when no collector takes it yet. */
fun <T> sharedLatest(): MutableSharedFlow<T> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

suspend inline fun <T> Flow<T>.firstMatching(crossinline action: (T) -> Boolean): T =
    filter { action(it) }.first()


suspend inline fun <T> Flow<T>.lastValueAfterWhileRepeating(
    millis: Long = 2000,
    noinline onValue: (value: T) -> Unit
): T {
    return debounce(millis).map {
        onValue(it)
        it
    }.first()
}

/**
 * Combines this flow (with indexes) with [other] and applies [transform] to each value of this flow
 * together with the latest value of [other].
 *
 * - Each value of this flow is transformed only once.
 */
fun <T1, T2, R> Flow<T1>.waitForFirstThenTakeLatestFrom(
    other: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> =
    combine(this.withIndex(), other) { a, b ->
        a to b
    }.distinctUntilChangedBy { (a, _) -> a.index }
        .map { (a, b) ->
            transform(a.value, b)
        }

/**
 * Slices parts of given state, that are observed separate from main model object,
 * by distinct values only
 *
 * Usage:
 *
 *     state.slice { _state -> _state.toLine }
 *
 */
fun <S, T> Flow<S>.slice(mapper: suspend (value: S) -> T): Flow<T> =
    map(mapper).distinctUntilChanged().flowOn(DispatchersProvider.IO)

/**
 * Same as [slice], but skips values for which [mapper] returns null.
 */
fun <S, T> Flow<S>.sliceNotNull(mapper: suspend (value: S) -> T?): Flow<T> =
    mapNotNull(mapper).distinctUntilChanged()

fun <T> Flow<T>.throttleFirst(intervalMillis: Long): Flow<T> = flow {
    var lastTime = Clock.System.now().toEpochMilliseconds()
    var anyValueEmitted = false
    collect { value ->
        val currentTime = Clock.System.now().toEpochMilliseconds()
        // The first value always passes. With intervalMillis 1000 and values at 0, 400 and 1100
        // ms, only the ones at 0 and 1100 are emitted.
        if (!anyValueEmitted || currentTime - lastTime >= intervalMillis) {
            emit(value)
            anyValueEmitted = true
            lastTime = currentTime
        }
    }
}

/**
 * Zip flow with latest value by other [Flow]
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, R> Flow<T1>.withLatestFrom(other: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> {
    return channelFlow {
        val mutex = Mutex()
        var latestOther = MutableValue<T2>()
        val otherEmitted = CompletableDeferred<Unit>()
        launch {
            other.collect {
                mutex.withLock { latestOther.value = it }
                otherEmitted.complete(Unit)
            }
        }
        // This flow is collected at once (an MVI intents() source signals its start only when it is
        // collected, and the view model waits for all of them); its values are buffered and each
        // waits until other has emitted once, so latestOther holds a value before the first transform.
        this@withLatestFrom.buffer(Channel.UNLIMITED).collect {
            otherEmitted.await()
            // Updates from other wait while a value is being transformed and sent.
            mutex.withLock {
                send(transform(it, latestOther.value as T2))
            }
        }
    }
}

/**
 * Zip flow with latest value by other [Flow]
 */
fun <T1, T2> Flow<T1>.withLatestFrom(other: Flow<T2>): Flow<Pair<T1, T2>> = withLatestFrom(other) { a, b -> Pair(a, b) }

/**
 * Emits the item from [startWithItem] when this flow emits nothing within [delay] milliseconds.
 * Items of this flow that follow such an item are delayed until [delayNextItemFor] milliseconds have passed.
 */
internal fun <T> Flow<T>.emitItemIfNotEmittedInTime(
    delay: Long = 200,
    delayNextItemFor: Long = 800,
    startWithItem: () -> T,
): Flow<T> = channelFlow {
    val lock = Mutex()
    // Zero means the start item has not been sent.
    var startItemEmittedAt = 0L
    var emitted = false
    launch {
        delay(delay)
        lock.withLock {
            // The lock makes this check and send atomic with respect to upstream items, so the
            // start item never follows one.
            if (emitted) {
                return@launch
            }
            send(startWithItem())
            startItemEmittedAt = Clock.System.now().toEpochMilliseconds()
        }
    }

    try {
        collect {
            lock.withLock {
                val now = Clock.System.now().toEpochMilliseconds()
                // If the start item went out at 1000 ms and an item arrives at 1300 ms with
                // delayNextItemFor 800, it waits 500 ms.
                val remaining = startItemEmittedAt + delayNextItemFor - now
                if (startItemEmittedAt != 0L && remaining > 0) {
                    delay(remaining)
                }
                send(it)
                emitted = true
            }
        }
        // Marks emitted so a pending start item is not sent after completion.
        lock.withLock {
            emitted = true
        }
        close()
    } catch (throwable: Throwable) {
        // Marks emitted so a pending start item is not sent after a failure.
        lock.withLock {
            emitted = true
        }
        close(throwable)
    }
}

/**
 * Maps each value to a flow with [transform] and emits its items.
 * Values that arrive while such a flow is still running are dropped.
 */
internal fun <I, O> Flow<I>.flatMapFirst(transform: suspend (value: I) -> Flow<O>): Flow<O> {
    val mutex = Mutex(locked = false)
    return object : Flow<I> {
        override suspend fun collect(collector: FlowCollector<I>) {
            this@flatMapFirst.collect {
                // tryLock fails while an inner flow is running, so this value is dropped.
                if (!mutex.tryLock()) return@collect
                collector.emit(it)
            }
        }
    }.transformLatest {
        // onCompletion unlocks whether the inner flow completes, fails or is cancelled.
        emitAll(transform(it).onCompletion { mutex.unlock() })
    }
}

fun <T> flowOf(item: suspend () -> T): Flow<T> = flow {
    emit(item())
}

fun flowInterval(delayMillis: Long, delayFirst: Boolean = true) = flow {
    if (delayFirst) {
        delay(delayMillis)
    }
    emit(Unit)

    // This never completes; the collector must cancel it.
    while (true) {
        delay(delayMillis)
        emit(Unit)
    }
}
