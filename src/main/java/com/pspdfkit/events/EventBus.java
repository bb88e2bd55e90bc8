package com.pspdfkit.events;

import g00.g_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.b_2;
import rx.subjects.d_2;
import rx.subjects.e_2;

/**
 * <p>
 * Generic class for passing and subscribing to events.
 * </p>
 */
public class EventBus {

    private final e_2<Events.Event, Events.Event> subject;

    public EventBus() {
        subject = new d_2<>(b_2.<Events.Event>a());
    }

    public void clearSubscriptions() {
        // Completes the stream, which ends it for every current subscriber.
        subject.onCompleted();
    }

    public Observable<Events.Event> events() {
        return subject;
    }

    public Observable<Events.Event> eventsMainThread() {
        // Buffering comes before the thread switch, so events posted faster than the main thread
        // consumes them are queued.
        return subject.onBackpressureBuffer().observeOn(AndroidSchedulers.b());
    }

    public <T extends Events.Event> Observable<T> eventsWithType(final Class<T> eventClass){
        return subject
            .filter(new g_2<Events.Event, Boolean>() {
                @Override
                public Boolean call(Events.Event event) {
                    // isInstance also accepts subclasses of eventClass, so the following cast
                    // cannot fail.
                    return eventClass.isInstance(event);
                }
            })
            .cast(eventClass)
            .onBackpressureBuffer();
    }

    public <T extends Events.Event> Observable<T> eventsWithTypeMainThread(final Class<T> eventClass){
        return subject
            .filter(new g_2<Events.Event, Boolean>() {
                @Override
                public Boolean call(Events.Event event) {
                    return eventClass.isInstance(event);
                }
            })
            .cast(eventClass)
            .onBackpressureBuffer()
            .observeOn(AndroidSchedulers.b());
    }

    public void post(Events.Event event) {
        event.toString();
        // Subscribers of events() and eventsWithType() receive the event on the posting thread.
        // The MainThread variants switch threads.
        subject.onNext(event);
    }
}
