package reader;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Helpers of the reader screens: the soft keyboard, the clipboard, colours in night mode and the
 * arguments of the web-service tasks they start.
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    /**
     * The arguments of a web-service task: the message type and its data, as the caller put them.
     */
    public static Bundle createMessage(Bundle args) {
        return new Bundle(args);
    }

    public static Bundle createTask(Bundle args) {
        return createMessage(args);
    }

    public static Bundle createTaskBundle(Bundle args) {
        return createMessage(args);
    }

    /**
     * An id for a bookmark stored only on the device. It is negative, so it never meets the ids the
     * server gives, and bookmarks with it are never sent to the server.
     */
    public static int getUserId() {
        return (int) -(System.currentTimeMillis() / 1000L % Integer.MAX_VALUE) - 1;
    }

    public static int getDocumentType() {
        return getUserId();
    }

    /**
     * The colour with its red, green and blue inverted and its alpha kept.
     */
    public static int invertColor(int color) {
        return (color & 0xFF000000) | (~color & 0x00FFFFFF);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView(), activity);
    }

    public static void hideKeyboard(View view, Activity activity) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view, Activity activity) {
        if (activity == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        showKeyboard(focus != null ? focus : activity.getWindow().getDecorView(), activity);
    }

    /**
     * Lets the keyboard show with a dialog that asks for text.
     */
    public static void updateKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
