/*
 * Supplies the handlers registered for one gesture type; ListHandlerGroup wraps the varargs in a
 * fixed-size list backed by the array, so add and remove throw.
 */
package com.pspdfkit.framework;

import java.util.Arrays;
import java.util.List;

public interface HandlerGroup {
    List<GestureHandler> getHandlers();

    final class ListHandlerGroup implements HandlerGroup {

        private final List<GestureHandler> handlers;

        public ListHandlerGroup(GestureHandler... handlers) {
            this.handlers = Arrays.asList(handlers);
        }

        @Override
        public final List<GestureHandler> getHandlers() {
            return handlers;
        }

    }
}
