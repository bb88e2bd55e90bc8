/*
 * List screen state; error and no-items flags default to false unless overridden.
 */
package cz.pridador.base.utils.mvi

interface ListState : State {
    val progressVisible: Boolean
    val errorVisible: Boolean
        get() = false
    val noItemsVisible: Boolean
        get() = false
}
