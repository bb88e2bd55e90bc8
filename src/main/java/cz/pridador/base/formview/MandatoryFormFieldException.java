/*
 * Signals a form field that is mandatory but empty, carrying the view to point at and its message.
 * getErrorResource uses the explicit message first, then the resource id, and otherwise builds a
 * default from string resources.
 */
package cz.pridador.base.formview;

import android.view.View;

import cz.pridador.base.utils.resource.AndroidStringResource;
import cz.pridador.base.utils.resource.StringResource;

public class MandatoryFormFieldException extends Exception {
    private String message;
    /**
     * -1 marks that no resource id was given.
     */
    private int messageResId = -1;
    public View anchorView;

    public MandatoryFormFieldException(View anchorView, String message) {
        this.anchorView = anchorView;
        this.message = message;
    }

    public MandatoryFormFieldException(View anchorView, final int messageResId) {
        this.anchorView = anchorView;
        this.messageResId = messageResId;
    }

    public StringResource getErrorResource() {
        if (message != null && !message.isEmpty()) {
            return StringResource.Companion.fromString(message);
        }

        if (messageResId != -1) {
            return AndroidStringResource.Companion.fromInt(messageResId);
        }

        int defaultMessageResId = getDefaultMessageResId();
        // The fallback joins two resources with ": ". Here both come from FormStrings.defaultTitle
        // unless a subclass overrides getDefaultMessageResId.
        return AndroidStringResource.Companion.fromInt(FormStrings.defaultTitle).plus(StringResource.Companion.fromString(": ")).plus(AndroidStringResource.Companion.fromInt(defaultMessageResId));
    }

    protected int getDefaultMessageResId() {
        return FormStrings.defaultTitle;
    }
}
