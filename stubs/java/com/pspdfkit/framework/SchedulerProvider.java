package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class SchedulerProvider {
    public static rx.Scheduler background() { return rx.schedulers.Schedulers.io(); }

    /** Every priority runs on the same background scheduler here. */
    public rx.Scheduler getScheduler(int priority) { return background(); }
}
