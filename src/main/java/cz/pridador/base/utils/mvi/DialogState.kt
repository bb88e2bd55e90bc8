/*
 * Marks a screen state that also carries progress dialog visibility.
 */
package cz.pridador.base.utils.mvi

interface DialogState: State {
    val progressDialogVisible: Boolean
}
