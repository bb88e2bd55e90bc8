/*
 * Feeds raw touch events to a GestureHelper and routes what it detects to the handlers registered
 * per gesture type. setHandlers stores one group per type and rebuilds the union of all registered
 * handlers, which receives every down, up and show-press. On each down the listener asks each
 * group's handlers whether they take that type and keeps the ones that do in matchedHandlers; the
 * later tap, double-tap, long-press and scroll callbacks consult only that list.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dispatches the detected gestures to the gesture handlers registered for each gesture type.
 */
public final class GestureDispatcher {

    /**
     * A set, so a handler registered for several types gets each down, up or show-press once; its
     * iteration order is not defined.
     */
    public final Set<GestureHandler> activeHandlers = new HashSet<GestureHandler>();
    public GestureHelper detector;
    public Map<GestureType, HandlerGroup> groups;
    public Map<GestureType, List<GestureHandler>> matchedHandlers;

    public GestureDispatcher(Context context) {
        detector = new GestureHelper(context, new DetectorListener());
        detector.longPressEnabled = true;
        detector.doubleTapEnabled = true;
        groups = new HashMap<GestureType, HandlerGroup>();
        // A list exists for every type up front, so get never returns null, even for a type with
        // no group.
        matchedHandlers = new HashMap<GestureType, List<GestureHandler>>();
        for (GestureType type : GestureType.values()) {
            matchedHandlers.put(type, new ArrayList<GestureHandler>());
        }
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        return detector.onTouchEvent(ev);
    }

    public final void setHandlers(GestureType type, GestureHandler... group) {
        HandlerGroup handlerGroup = new HandlerGroup.ListHandlerGroup(group);
    	groups.put(type, handlerGroup);

		// Rebuilt from scratch so a handler no longer in any group stops receiving down and up
		// events.
		activeHandlers.clear();
    	for (HandlerGroup g: groups.values()) {
    		activeHandlers.addAll(g.getHandlers());
    	}
    }

    final class DetectorListener extends GestureHelper.GestureListener {
        @Override
        public final void onShowPress(MotionEvent event) {
            for (GestureHandler h: activeHandlers) {
                h.onShowPress(event);
            }
        }

        @Override
        public final void onUp(MotionEvent event) {
            for (GestureHandler h: activeHandlers) {
                h.onUp(event);
            }
        }

        @Override
        public final boolean onDoubleTap(MotionEvent event) {
        	boolean handled = false;

			for (GestureHandler h: matchedHandlers.get(GestureType.DoubleTap)) {
				handled = h.onDoubleTap(event);
				if (handled) {
					break;
				}
			}

			matchedHandlers.get(GestureType.DoubleTap).clear();
			return handled;
        }

        @Override
        public final boolean onDown(MotionEvent event) {
			for (GestureHandler h: activeHandlers) {
				h.onDown(event);
			}

			boolean canHandle = false;
			// Only types that have a group are refilled; the result is true if any handler matched
			// any type.
			for (GestureType type : groups.keySet()) {
				List<GestureHandler> handlers = matchedHandlers.get(type);

				handlers.clear();
				for (GestureHandler handler : groups.get(type).getHandlers()) {
					if (handler.canHandle(type, event)) {
						handlers.add(handler);
						canHandle = true;
					}
				}
			}

			return canHandle;
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        	List<GestureHandler> handlers = matchedHandlers.get(GestureType.Scroll);
        	// Decliners are removed and the first acceptor stops the loop; if others remain behind
        	// it, the list shrinks to just that handler, so [A, B, C] with A false and B true
        	// leaves [B] for the rest of the scroll.
        	Iterator<GestureHandler> i = handlers.iterator();
        	GestureHandler handler = null;
        	while (i.hasNext()) {
        		handler = i.next();
        		if (!handler.onScroll(e1, e2, dx, dy)) {
        			i.remove();
        			handler = null;
        		} else {
        			break;
        		}
        	}

        	if (handler != null) {

				if (handlers.size() > 1) {
					handlers.clear();
					handlers.add(handler);
				}

        		return true;
        	} else {
        		return false;
        	}
        }

        @Override
        public final void onLongPress(MotionEvent event) {
            List<GestureHandler> handlers = matchedHandlers.get(GestureType.LongPress);
			int count = handlers.size();
			// Holds the index of the first handler that accepts, or -1; with three handlers where
			// only the second accepts, it is 1, and the first and third then get onShowPress.
			int target = -1;
			for (int i = 0; i < count; ++i) {
				if (!handlers.get(i).onLongPress(event)) {
					continue;
				}
				target = i;
				break;
			}

			// Only when a handler took the long press are the others notified.
			if (target >= 0) {
				for (int i = 0; i < count; ++i) {
					if (i != target) {
						handlers.get(i).onShowPress(event);
					}
				}
			}
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {
			boolean result = false;
			// The first handler returning true wins, and the list is emptied afterwards, so
			// another down must refill it.
			for (GestureHandler handler : matchedHandlers.get(GestureType.Tap)) {
				result = handler.onSingleTapConfirmed(event);
				if (result) {
					break;
				}
			}
			matchedHandlers.get(GestureType.Tap).clear();
			return result;
        }
    }
}
