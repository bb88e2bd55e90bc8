/*
 * Creates two ThreadAssertion objects named pspdfkit-render and pspdfkit-metadata on construction
 * and releases both in finalize, so their release happens only if and when the holder is
 * finalized.
 */
package com.pspdfkit.framework;

public final class ExecutorHolder {

    final ThreadAssertion renderExecutor;

    final ThreadAssertion metadataExecutor;

    ExecutorHolder() {
        GlobalState.getModuleRegistry();
        this.renderExecutor = MainThread.createThreadAssertion("pspdfkit-render");
        GlobalState.getModuleRegistry();
        this.metadataExecutor = MainThread.createThreadAssertion("pspdfkit-metadata");
    }

    @Override
    protected final void finalize() throws Throwable {
        this.renderExecutor.release();
        this.metadataExecutor.release();
        super.finalize();
    }
}
