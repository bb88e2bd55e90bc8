/*
 * Dialog button handler that tells the URI validator callback the chosen URI may be used, whatever
 * button index it receives.
 */
package com.pspdfkit.framework;

import android.content.DialogInterface;

import com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListener;

final class ReplaceClickListener implements DialogInterface.OnClickListener {
    final UriValidatorImpl uriValidator;

    final PSPDFDefaultDocumentEditorListener.UriValidatorCallback callback;

    ReplaceClickListener(UriValidatorImpl uriValidator, PSPDFDefaultDocumentEditorListener.UriValidatorCallback callback) {
        this.uriValidator = uriValidator;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choosing replace accepts the existing target, so the callback is told the URI is valid.
        callback.onUriValid();
    }
}
