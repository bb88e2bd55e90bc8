package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class SignatureAnimator implements rx.Completable.OnSubscribe {
    public enum Direction { ADD_IN, ADD_OUT, LIST_IN, LIST_OUT }

    private final android.view.View view;
    private final Direction direction;

    public SignatureAnimator(android.view.View view, Direction direction, int distance) {
        this.view = view;
        this.direction = direction;
    }

    @Override
    public void call(rx.CompletableSubscriber subscriber) {
        boolean visible = direction == Direction.ADD_IN || direction == Direction.LIST_IN;
        view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        subscriber.onCompleted();
    }
}
