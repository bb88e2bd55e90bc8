/*
 * Bridges native document processing to RxJava and to save options. The delegate maps native
 * callbacks onto one subscriber: progress becomes onNext, completion becomes onCompleted, an error
 * becomes onError and stops processing, and unsubscribing is reported as cancellation. The
 * security builder compares the save options with the input document and returns null when
 * password, PDF version and permissions all match. Otherwise it requires the document editor
 * feature flag before building native security options.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.document.processor.PSPDFProcessor;
import com.pspdfkit.document.processor.PSPDFProcessorException;
import com.pspdfkit.exceptions.PSPDFInvalidLicenseException;
import com.pspdfkit.framework.jni.Converters;
import com.pspdfkit.framework.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.framework.jni.NativePDFVersion;
import com.pspdfkit.framework.jni.NativeProcessorDelegate;
import com.pspdfkit.framework.jni.NativeProcessorErrorBehavior;
import com.pspdfkit.framework.jni.NativeProcessorErrorType;

public final class NativeProcessorHelper {
    public static NativeProcessorDelegate createProcessorDelegate(final rx.Subscriber<? super PSPDFProcessor.ProcessorProgress> subscriber) {
        return new NativeProcessorDelegate() {
            @Override
            public boolean isCanceled() {
                // Native processing polls this, so unsubscribing is how a caller cancels a running
                // job.
                return subscriber.isUnsubscribed();
            }

            @Override
            public void progress(int currentPage, int totalPages) {
                subscriber.onNext(new PSPDFProcessor.ProcessorProgress(currentPage, totalPages));
            }

            @Override
            public void completion(boolean success, String errorMessage) {
                // onCompleted is sent whatever the success flag holds; errors reach the subscriber
                // only through error().
                subscriber.onCompleted();
            }

            @Override
            public NativeProcessorErrorBehavior error(NativeProcessorErrorType type, String errorMessage) {
                // Once the subscriber has gone, nothing is emitted. Otherwise the error is logged
                // and delivered as PSPDFProcessorException. Both paths tell native code to stop
                // processing.
                if (subscriber.isUnsubscribed()) {
                    return NativeProcessorErrorBehavior.STOP_PROCESSING;
                }
                PDFLog.error(7, "PSPDFKit.Processor", "Error while processing document [" + type.toString() + "] " + errorMessage, new Object[0]);
                subscriber.onError(new PSPDFProcessorException(errorMessage));
                return NativeProcessorErrorBehavior.STOP_PROCESSING;
            }
        };
    }

    public static NativeDocumentSecurityOptions createSecurityOptions(PSPDFDocument inputDocument, DocumentSaveOptions options) {
        // A null input document yields null before the options are read.
        if (inputDocument == null) {
            return null;
        }

        // Passwords are compared through DataHasher.matches. The version matches only when both
        // major and minor agree, so saving as 1.7 a document that is 1.6 goes on to build new
        // options.
        boolean isSamePassword = DataHasher.matches(inputDocument.getInternal().getPassword(), options.getPassword());
        boolean isSamePDFVersion = (options.getPdfVersion().getMajorVersion() == inputDocument.getPDFVersion().getMajorVersion()) && (options.getPdfVersion().getMinorVersion()
                == inputDocument
                .getPDFVersion()
                .getMinorVersion());
        boolean isSamePermissions = options.getPermissions().equals(inputDocument.getPermissions());
        if (isSamePassword && isSamePDFVersion && isSamePermissions) {
            // We have the same values and we don't need to overwrite security options.
            return null;
        }

        // The flag is negated, so the exception is thrown only when something changed and the
        // document editor feature is disabled.
        boolean isDocumentEditorRequired = !GlobalState.getInstance().isDocumentEditorEnabled();
        if (isDocumentEditorRequired) {
            throw new PSPDFInvalidLicenseException("Changing document password, permissions or PDF version requires document editor feature in your license!");
        }

        // This will replace the current password & permissions with the ones specified in save options
        return new NativeDocumentSecurityOptions(options.getPassword(),
                options.getPassword(),
                options.getPdfVersion().getMaxEncryptionKeyLength(),
                Converters.permissionsToNativePermissions(options.getPermissions()),
                new NativePDFVersion((byte) options.getPdfVersion().getMajorVersion(), (byte) options.getPdfVersion().getMinorVersion()));
    }
}
