/*
 * Extensions for dialogs: button lookups that give null for anything other than an AlertDialog,
 * and window setup that clears the flags that block focus so the dialog can take text input.
 */
package cz.pridador.base.utils.ktx

import android.app.Dialog
import android.content.DialogInterface
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog

/**
 * Null when the dialog is not an AlertDialog or has no button of that kind.
 */
val DialogInterface.negativeButton: Button?
    get() = (this as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)

val DialogInterface.positiveButton: Button?
    get() = (this as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)

fun Dialog.setAsDialogWithInput() {
    window?.clearFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
    )
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    // Clears the same flags again once the dialog shows; this replaces any show listener set
    // earlier.
    setOnShowListener { showKeyboard() }
}

fun Dialog.showKeyboard() {
    window?.clearFlags(
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
}
