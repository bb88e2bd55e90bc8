/*
 * Tracks whether touch exploration is on and whether the PDF reader is showing a page for it to
 * use. The constructor registers a listener with the system accessibility manager, and that
 * listener reports each switch to the callback; only release unregisters the listener and drops
 * the callback. The active flag goes up on a page change with a document and a page of zero or
 * more, and falls on pause, on release or when touch exploration turns off.
 */
package reader;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.ui.drawable.PSPDFDrawableProvider;

/**
 * Follows the TalkBack (touch exploration) state for the PDF reader and holds the drawable
 * provider registered with the PDF fragment. It is active from a page change until it is paused.
 */
public class TalkBackDrawableProvider {

    /**
     * Told when TalkBack is switched on or off while the reader is open.
     */
    public interface Callback {
        void onEnabled();

        void onDisabled();
    }

    /**
     * Null when the system gives no accessibility service; every use below checks for that first.
     */
    private final AccessibilityManager accessibilityManager;
    private final PSPDFDrawableProvider drawableProvider = new PSPDFDrawableProvider();
    private Callback callback;
    private boolean active;

    /**
     * Turning touch exploration on only notifies the callback; active stays as it was until the
     * next page change.
     */
    private final AccessibilityManager.TouchExplorationStateChangeListener stateListener =
            new AccessibilityManager.TouchExplorationStateChangeListener() {
                @Override
                public void onTouchExplorationStateChanged(boolean enabled) {
                    if (!enabled) {
                        active = false;
                    }
                    if (callback != null) {
                        if (enabled) {
                            callback.onEnabled();
                        } else {
                            callback.onDisabled();
                        }
                    }
                }
            };

    public TalkBackDrawableProvider(Context context, Callback callback) {
        this.callback = callback;
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            accessibilityManager.addTouchExplorationStateChangeListener(stateListener);
        }
    }

    public PSPDFDrawableProvider getDrawableProvider() {
        return drawableProvider;
    }

    public boolean isEnabled() {
        return accessibilityManager != null && accessibilityManager.isEnabled()
                && accessibilityManager.isTouchExplorationEnabled();
    }

    public boolean isActive() {
        return active;
    }

    public void onPageChanged(PSPDFDocument document, int page) {
        // For example, page 0 with a document makes it active, while page -1 or a null document
        // clears it.
        active = document != null && page >= 0;
    }

    public void pause() {
        active = false;
    }

    public void release() {
        active = false;
        callback = null;
        if (accessibilityManager != null) {
            accessibilityManager.removeTouchExplorationStateChangeListener(stateListener);
        }
    }
}
