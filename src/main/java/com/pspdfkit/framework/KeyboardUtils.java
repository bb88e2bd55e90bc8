/*
 * Shows and hides the soft keyboard through InputMethodManager, and detects its visibility from
 * changes in the window's visible height. A KeyboardObserver registers a layout listener on the
 * activity's decor view as soon as it is built. It compares each pass's visible frame with the
 * last, and on large jumps it updates keyboardHeight and calls the listener, until stopObserving
 * removes it. The soft input mode helpers read and swap the mode on the activity found from a
 * context.
 */
package com.pspdfkit.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static final class KeyboardObserver {
        private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
        /**
         * Set to the decor view's height minus the visible frame's bottom when a show is detected,
         * and to 0 when a hide is detected.
         */
        public int keyboardHeight;
        final View rootView;
        int lastVisibleHeight;

        public KeyboardObserver(View view, KeyboardVisibilityListener listener) {
            this(ViewUtils.activityFromView(view), listener);
        }

        public final void stopObserving() {
            this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        }

        private KeyboardObserver(Activity activity, KeyboardVisibilityListener listener) {
            this.rootView = activity.getWindow().getDecorView();
            this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                final Rect visibleFrame = new Rect();

                @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
                public final void onGlobalLayout() {
                    KeyboardObserver.this.rootView.getWindowVisibleDisplayFrame(this.visibleFrame);
                    int visibleHeight = this.visibleFrame.height();
                    // A change of the visible height by more than 150 px is taken as the keyboard showing or hiding.
                    if (KeyboardObserver.this.lastVisibleHeight != 0) {
                        // Example: the height drops from 1800 to 1000, and 1800 > 1000 + 150, so
                        // the keyboard counts as shown; with a 1920 px decor view and a frame
                        // bottom of 1000, keyboardHeight becomes 920.
                        if (KeyboardObserver.this.lastVisibleHeight > visibleHeight + 150) {
                            KeyboardObserver.this.keyboardHeight = KeyboardObserver.this.rootView.getHeight() - this.visibleFrame.bottom;
                            listener.onKeyboardVisible(true);
                        } else if (KeyboardObserver.this.lastVisibleHeight + 150 < visibleHeight) {
                            KeyboardObserver.this.keyboardHeight = 0;
                            listener.onKeyboardVisible(false);
                        }
                    }
                    // The height is stored after every pass, including the first one, when
                    // lastVisibleHeight is still 0 and nothing fires, so each check compares
                    // against the previous layout.
                    KeyboardObserver.this.lastVisibleHeight = visibleHeight;
                }
            };
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardVisible(boolean visible);
    }

    /**
     * Example: a tablet 480 dp wide fails the 540 dp check and requests flag 2, while a phone
     * short-circuits to 1 without the width check.
     */
    public static void showKeyboard(View view, KeyboardVisibilityListener keyboardVisibilityListener) {
        // Small tablets get a forced show (2), everything else an implicit one (1).
        showKeyboard(view, (!ScreenUtils.isTablet(view.getContext()) || ScreenUtils.isWidthAtLeastDp(view.getContext(), 540)) ? 1 : 2, keyboardVisibilityListener);
    }

    public static KeyboardObserver observeKeyboard(View view, KeyboardVisibilityListener listener) {
        return new KeyboardObserver(view, listener);
    }

    private static InputMethodManager getInputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(final View view, int inputFlags, final KeyboardVisibilityListener listener) {
        InputMethodManager imm = getInputMethodManager(view);
        if (listener == null) {
            imm.showSoftInput(view, inputFlags);
        } else {
            // Any other result code, such as a hidden result, is reported to the listener as not
            // visible.
            imm.showSoftInput(view, inputFlags, new ResultReceiver(view.getHandler()) {
                @Override // android.os.ResultReceiver
                protected final void onReceiveResult(int resultCode, Bundle resultData) {
                    // 0 and 2 are the "unchanged shown" and "shown" results.
                    listener.onKeyboardVisible(resultCode == 0 || resultCode == 2);
                }
            });
        }
    }

    public static void hideKeyboard(View view) {
        IBinder windowToken = view.getWindowToken();
        // A detached view has no window token, so when the context is an Activity the token of its
        // decor view is tried instead.
        if (windowToken == null) {
            if (view.getContext() instanceof Activity) {
                Activity activity = (Activity) view.getContext();
                if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                    windowToken = activity.getWindow().getDecorView().getWindowToken();
                }
            }
            // The hide request is still sent with a null token after the warning.
            if (windowToken == null) {
                PDFLog.warn("PSPDFKit.KeyboardUtils", "KeyboardUtils#hideKeyboard was called with a detached view. Hiding keyboard will not work on some device.", new Object[0]);
            }
        }
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
    }

    public static int setSoftInputMode2(Context context, int softInputMode) {
        Activity activity = ViewUtils.findActivity(context);
        // With no activity reachable from the context, nothing is changed and 0 is returned.
        if (activity == null) {
            return 0;
        }
        // The previous mode has to be read before setSoftInputMode overwrites it, so the caller
        // can pass it back later to restore it.
        int previousSoftInputMode = getSoftInputMode(context);
        activity.getWindow().setSoftInputMode(softInputMode);
        return previousSoftInputMode;
    }

    public static int getSoftInputMode(Context context) {
        Activity activity = ViewUtils.findActivity(context);
        if (activity == null) {
            return 0;
        }
        return activity.getWindow().getAttributes().softInputMode;
    }
}
