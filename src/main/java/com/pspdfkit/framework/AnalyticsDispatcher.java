/*
 * Builds analytics events and publishes them as name and Bundle pairs. newEvent returns an
 * EventBuilder whose chained put and add methods fill one Bundle, and dispatch emits that pair on
 * eventSubject. The subscriptions map ties each client to an rx Subscription, which removeClient
 * ends.
 */
package com.pspdfkit.framework;

import android.os.Bundle;
import android.util.Pair;

import com.pspdfkit.analytics.AnalyticsClient;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.bookmarks.Bookmark;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsDispatcher {

    public final Map<AnalyticsClient, rx.Subscription> subscriptions = new ConcurrentHashMap<>();

    /**
     * Observers of a PublishSubject see only events emitted after they subscribe; the serialized
     * wrapper lets several threads dispatch while observers get one call at a time.
     */
    public final rx.subjects.SerializedSubject<Pair<String, Bundle>, Pair<String, Bundle>> eventSubject = rx.subjects.PublishSubject.<Pair<String, Bundle>>create().toSerialized();

    public final class EventBuilder {

        private final String eventName;
        private final Bundle bundle;

        private EventBuilder(String eventName) {
            this.bundle = new Bundle();
            this.eventName = eventName;
        }

        public final EventBuilder putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public final EventBuilder putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public final EventBuilder addAnnotationInfo(Annotation annotation) {
            putString("annotation_type", annotation.getType().name());
            putInt("page_index", annotation.getPageIndex());
            return this;
        }

        public final EventBuilder addBookmarkInfo(Bookmark bookmark) {
            // A missing page index is stored as -1, and a missing sort key adds no sort entry.
            putInt("page_index", bookmark.getPageIndex() != null ? bookmark.getPageIndex() : -1);
            if (bookmark.getSortKey() != null) {
                putString("sort", bookmark.getSortKey().toString());
            }
            return this;
        }

        public final void dispatch() {
            eventSubject.onNext(new Pair<>(eventName, bundle));
        }
    }

    public final EventBuilder newEvent(String eventName) {
        return new EventBuilder(eventName);
    }


    /**
     * Null throws; an unknown or already removed client gives false, and the map's atomic remove
     * lets only one concurrent caller unsubscribe.
     */
    public final boolean removeClient(AnalyticsClient client) {
        Objects.requireNonNull(client, "The provided client was null");
        rx.Subscription subscription = subscriptions.remove(client);
        if (subscription == null) {
            return false;
        }
        subscription.unsubscribe();
        return true;
    }
}
