/*
 * Wraps an ExecutorService in an rx Action0 whose call invokes shutdownNow, which attempts to stop
 * running tasks and drops queued ones that have not started.
 */
package com.pspdfkit.framework;

import java.util.concurrent.ExecutorService;

public final class ExecutorShutdownAction implements rx.functions.Action0 {
    final AnalyticsDispatcher analyticsDispatcher;
    final ExecutorService service;

    public ExecutorShutdownAction(AnalyticsDispatcher analyticsDispatcher, ExecutorService executorService) {
        this.analyticsDispatcher = analyticsDispatcher;
        this.service = executorService;
    }

    @Override
    public final void call() {
        this.service.shutdownNow();
    }
}
