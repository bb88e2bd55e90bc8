package cz.pridador.base.utils.mvi

/**
 * Represents a function that modifies the state (`S`).
 *
 * `StateModifier`'s main responsibility is to transform one state into another.
 *
 * @param S The type of the state.
 * @property tag A string identifier for the modifier, used when logging results.
 */
interface StateModifier<S : State> {
    val tag: String?
        get() = null

    /**
     * Applies the modification to the provided state.
     *
     * @param state The current state to be modified.
     * @return The new modified state.
     */
    operator fun invoke(state: S): S

    /**
     * Combines this `StateModifier` with another one, creating a composite modifier.
     *
     * If this is already a composite modifier, a copy of it with `other` appended is returned.
     *
     * @param other The `StateModifier` to combine with this one.
     * @return A `StateModifier` that applies both `this` and `other` in sequence.
     */
    operator fun plus(other: StateModifier<S>): StateModifier<S> {
        val curr = this
        // A composite is copied before other is appended, so any other holder of it keeps its own
        // modifiers.
        val resultModifier = when (curr) {
            is CompositeModifier -> CompositeModifier<S>().apply { modifiers.addAll(curr.modifiers); modifiers.add(other) }
            else -> CompositeModifier<S>().apply {
                // Order is kept: (a + b)(s) equals b(a(s)).
                modifiers.add(curr)
                modifiers.add(other)
            }
        }
        return resultModifier
    }

    // Internal class used for composing multiple state modifiers.
    // It applies a list of modifiers sequentially.
    private class CompositeModifier<S : State> : StateModifier<S> {
        val modifiers = arrayListOf<StateModifier<S>>()

        override val tag: String?
            get() = modifiers.map { it.tag.orEmpty() }.reduce { acc, item -> "$acc,$item" }

        override fun invoke(state: S): S {
            var resultState = state
            // Each modifier receives the state produced by the one before it.
            modifiers.forEach { modifier ->
                resultState = modifier(resultState)
            }
            return resultState
        }
    }
}
