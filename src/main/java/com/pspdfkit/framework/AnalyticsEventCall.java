/*
 * Delivers one dispatched event to one AnalyticsClient: call unpacks the Pair into a name and
 * Bundle, hands the client its own copy of the Bundle, and logs anything the client throws rather
 * than letting it propagate.
 */
package com.pspdfkit.framework;

import android.os.Bundle;
import android.util.Pair;

import com.pspdfkit.analytics.AnalyticsClient;

public final class AnalyticsEventCall implements rx.functions.Action1<Object> {
    final AnalyticsDispatcher analyticsDispatcher;
    final AnalyticsClient client;

    public AnalyticsEventCall(AnalyticsDispatcher analyticsDispatcher, AnalyticsClient analyticsClient) {
        this.analyticsDispatcher = analyticsDispatcher;
        this.client = analyticsClient;
    }

    @Override
    public final void call(Object event) {
        Pair pair = (Pair) event;
        String name = (String) pair.first;
        // Copying keeps one client's changes out of the Bundle that other clients receive.
        Bundle bundle = new Bundle((Bundle) pair.second);
        try {
            this.client.onEvent(name, bundle);
        } catch (Throwable th) {
            PDFLog.error(7, "PSPDFKit.AnalyticsDispatcher", th, "Analytics client " + this.client.toString() + " threw an exception.", new Object[0]);
        }
    }
}
