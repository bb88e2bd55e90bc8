/*
 * Styles the buttons of an AlertDialog. It sets text colour and text size on the negative and
 * positive buttons, then one font on all three buttons. getButton can return null before the
 * dialog is shown, and the null-safe calls then skip that button, so call this after show().
 */
@file:JvmName("DialogButtonsKt")

package cz.pridador.base.ktx

import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cz.pridador.base.utils.ktx.getFont

@JvmOverloads
fun AlertDialog.setDialogButtons(
    @ColorInt positiveButtonColor: Int = ContextCompat.getColor(context, R.color.secondary_primary),
    @ColorInt negativeButtonColor: Int = ContextCompat.getColor(context, R.color.primary_primary),
    textSizeDp: Float = context.resources.getDimension(R.dimen.padding_l)
) {
    // Colors and sizes are applied only when set (non-zero color, positive size)
    getButton(AlertDialog.BUTTON_NEGATIVE)?.let {
        it.takeIf { negativeButtonColor != 0 }?.setTextColor(negativeButtonColor)
        // The size is applied in pixels (COMPLEX_UNIT_PX), which matches the default from
        // getDimension, since getDimension already returns pixels.
        it.takeIf { textSizeDp > 0 }?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDp)
    }
    getButton(AlertDialog.BUTTON_POSITIVE)?.let {
        it.takeIf { positiveButtonColor != 0 }?.setTextColor(positiveButtonColor)
        it.takeIf { textSizeDp > 0 }?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDp)
    }
    // Sets the font explicitly
    listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)
        .forEach { getButton(it)?.typeface = context.getFont(R.font.icon) }
}

/**
 * Passing 0 as the negative colour skips recolouring that button, so it keeps its theme colour.
 */
fun AlertDialog.setDialogWithOneButton() = setDialogButtons(negativeButtonColor = 0)
