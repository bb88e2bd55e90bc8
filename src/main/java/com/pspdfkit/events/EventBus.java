/*
 * Broadcasts Events.Event objects through one RxJava PublishSubject wrapped in a
 * SerializedSubject, so post can be called from several threads. Subscribers can take all events
 * or only those of one class, either on the posting thread or on the Android main thread.
 * clearSubscriptions completes the current subject and swaps in a fresh one, so observables
 * obtained earlier end and must be requested again.
 */
package com.pspdfkit.events;

import rx.functions.Func1;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * <p>
 * Generic class for passing and subscribing to events.
 * </p>
 */
public class EventBus {

    /**
     * The field is volatile so that a subject replaced by clearSubscriptions is seen by threads
     * calling post.
     */
    private volatile Subject<Events.Event, Events.Event> subject;

    public EventBus() {
        subject = new SerializedSubject<>(PublishSubject.<Events.Event>create());
    }

    public void clearSubscriptions() {
        // Completing the old subject first ends its existing subscribers before the replacement is
        // installed.
        subject.onCompleted();
        subject = new SerializedSubject<>(PublishSubject.<Events.Event>create());
    }

    /**
     * This returns the live subject, so events posted before subscribing are not replayed.
     */
    public Observable<Events.Event> events() {
        return subject;
    }

    public Observable<Events.Event> eventsMainThread() {
        return subject.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isInstance also matches subclasses, so eventsWithType(Commands.Command.class) yields every
     * command.
     */
    public <T extends Events.Event> Observable<T> eventsWithType(final Class<T> eventClass){
        return subject
            .filter(new Func1<Events.Event, Boolean>() {
                @Override
                public Boolean call(Events.Event event) {
                    return eventClass.isInstance(event);
                }
            })
            .cast(eventClass)
            .onBackpressureBuffer();
    }

    public <T extends Events.Event> Observable<T> eventsWithTypeMainThread(final Class<T> eventClass){
        return subject
            .filter(new Func1<Events.Event, Boolean>() {
                @Override
                public Boolean call(Events.Event event) {
                    return eventClass.isInstance(event);
                }
            })
            .cast(eventClass)
            .onBackpressureBuffer()
            .observeOn(AndroidSchedulers.mainThread());
    }

    public void post(Events.Event event) {
        // The toString result is thrown away; a null event throws NullPointerException here,
        // before anything reaches subscribers.
        event.toString();
        subject.onNext(event);
    }
}
