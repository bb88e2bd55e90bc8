/*
 * An rx Subscriber that ignores emitted items and completion, and only logs any error it receives
 * through PDFLog.
 */
package com.pspdfkit.framework;

import rx.Subscriber;

public class CompletionObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        PDFLog.error(-1, "PSPDFKit", e, "Exception in subscriber!", new Object[0]);
    }

    @Override
    public void onNext(T item) {

    }
}
