/*
 * Runs an action on a target at most once: execute sets a shared flag before calling
 * consumeExecute, and canExecute reports whether that flag is still unset.
 */
package cz.pridador.base.utils.navigation.viewmodel

import atomic.ConsumableFlag

abstract class ExecutableEvent<T> {

    private val wasExecuted = ConsumableFlag(false)

    protected constructor(wasExecuted: Boolean) : this() {
        this.wasExecuted.value = wasExecuted
    }

    constructor()

    fun execute(target: T) {
        // Only a call that flips the flag from false to true runs consumeExecute.
        if (wasExecuted.compareAndSet(false, true)) {
            consumeExecute(target)
        }
    }

    val canExecute: Boolean
        get() = !wasExecuted.value

    protected abstract fun consumeExecute(target: T)

    companion object {
        // An event that is already marked as executed, so it never runs.
        fun <T> doNothing(): ExecutableEvent<T> {
            return object : ExecutableEvent<T>(true) {
                override fun consumeExecute(target: T) {
                    // Do nothing
                }
            }
        }
    }
}
