package ui.dialog

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import cz.pridador.base.ktx.setDialogButtons
import theme.DialogThemes

/**
 * Utility class to create and work with AlertDialog.
 */
object AlertDialogs {
    /**
     * Creates alert dialog.
     *
     * @param view Dialog view.
     * @param titleResId Title string resource id.
     * @param positiveResId Positive button string resource id.
     * @param negativeResId Negative button string resource id.
     * @param positiveListener Positive button listener.
     * @param activity Activity.
     * @return Alert dialog.
     */
    fun createAlertDialog(
        view: View?,
        titleResId: Int,
        positiveResId: Int,
        negativeResId: Int,
        positiveListener: View.OnClickListener?,
        activity: Activity,
    ): AlertDialog {
        // Resolves the title from its resource id and then delegates to the String-title overload.
        return createAlertDialog(
            view = view,
            title = activity.getString(titleResId),
            positiveResId = positiveResId,
            negativeResId = negativeResId,
            positiveListener = positiveListener,
            activity = activity,
        )
    }

    /**
     * Creates alert dialog.
     *
     * @param view Dialog view.
     * @param title Dialog title.
     * @param positiveResId Positive button string resource id.
     * @param negativeResId Negative button string resource id.
     * @param positiveListener Positive button listener.
     * @param activity Activity.
     * @return Alert dialog.
     */
    fun createAlertDialog(
        view: View?,
        title: String,
        positiveResId: Int,
        negativeResId: Int,
        positiveListener: View.OnClickListener?,
        activity: Activity,
    ): AlertDialog {
        // Passes no negative listener, so the negative button keeps the default behaviour and
        // closes the dialog.
        return createAlertDialog(
            view = view,
            title = title,
            positiveResId = positiveResId,
            negativeResId = negativeResId,
            positiveListener = positiveListener,
            negativeListener = null,
            activity = activity,
        )
    }

    /**
     * Creates alert dialog.
     *
     * @param view Dialog view.
     * @param title Dialog title.
     * @param positiveResId Positive button string resource id.
     * @param negativeResId Negative button string resource id.
     * @param positiveListener Positive button listener.
     * @param negativeListener Negative button listener.
     * @param activity Activity.
     * @return Alert dialog.
     */
    fun createAlertDialog(
        view: View?,
        title: String,
        positiveResId: Int,
        negativeResId: Int,
        positiveListener: View.OnClickListener?,
        negativeListener: View.OnClickListener?,
        activity: Activity,
    ): AlertDialog {
        // Passes no message, so only the title and an optional custom view are shown.
        return createAlertDialog(
            view = view,
            title = title,
            message = null,
            positiveResId = positiveResId,
            negativeResId = negativeResId,
            positiveListener = positiveListener,
            negativeListener = negativeListener,
            activity = activity,
        )
    }

    /**
     * A button resource id of 0 means that button is not added. Listeners are attached when the
     * dialog is shown rather than through the builder.
     */
    fun createAlertDialog(
        view: View?,
        title: String,
        message: String?,
        positiveResId: Int,
        negativeResId: Int,
        positiveListener: View.OnClickListener?,
        negativeListener: View.OnClickListener?,
        activity: Activity,
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity, DialogThemes.DEFAULT)
        builder.setTitle(title)
        // A custom view takes priority, and the message below is ignored whenever a view is given.
        view?.let { builder.setView(it) }
        // Don't set message if custom view is defined.
        if (!message.isNullOrEmpty() && view == null) {
            // Empty messages are skipped as well as null ones.
            builder.setMessage(message)
        }

        if (positiveResId != 0) {
            // The null listener is deliberate. The real listener is attached after show, because
            // buttons do not exist until the dialog is shown.
            builder.setPositiveButton(positiveResId, null)
        }
        if (negativeResId != 0) {
            builder.setNegativeButton(negativeResId, null)
        }
        // The returned dialog is not shown yet, so the button listeners take effect only after the
        // caller shows it.
        val alertDialog = builder.create()

        alertDialog.setOnShowListener {
            // A listener set directly on the button replaces the default handling, so clicking it
            // does not dismiss the dialog unless the listener does.
            positiveListener?.let {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(it)
            }
            // Without a listener, the negative button keeps its default dismiss behaviour.
            negativeListener?.let {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(it)
            }
            alertDialog.setDialogButtons()
        }

        return alertDialog
    }
}
