package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ErrorLoggingSubscriber<T> extends rx.Subscriber<T> {
    @Override
    public void onCompleted() { }

    @Override
    public void onError(Throwable e) {
        PDFLog.error(-1, "PSPDFKit", e, "Exception in subscriber!", new Object[0]);
    }

    @Override
    public void onNext(T t) { }
}
