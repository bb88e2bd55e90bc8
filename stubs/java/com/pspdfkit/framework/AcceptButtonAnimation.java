package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AcceptButtonAnimation implements rx.Completable.OnSubscribe {
    public enum AnimationDirection { IN, OUT, SHOW, HIDE }

    private final android.view.View view;
    private final AnimationDirection direction;
    private final long duration;

    public AcceptButtonAnimation(android.view.View view, AnimationDirection direction, long duration) {
        this.view = view;
        this.direction = direction;
        this.duration = duration;
    }

    @Override
    public void call(rx.CompletableSubscriber subscriber) {
        boolean visible = direction == AnimationDirection.IN || direction == AnimationDirection.SHOW;
        view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        subscriber.onCompleted();
    }
}
