/*
 * Dialog button handler that tells the URI validator callback the user cancelled, whatever button
 * index it receives.
 */
package com.pspdfkit.framework;

import android.content.DialogInterface;

import com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListener;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final UriValidatorImpl uriValidator;

    final PSPDFDefaultDocumentEditorListener.UriValidatorCallback callback;

    CancelClickListener(UriValidatorImpl uriValidator, PSPDFDefaultDocumentEditorListener.UriValidatorCallback callback) {
        this.uriValidator = uriValidator;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored validator is not read here.
        callback.onCancel();
    }
}
