/*
 * Provides a gesture handler base whose callbacks all do nothing and whose predicates all return
 * false, so a subclass overrides only the gestures it wants. canHandle is final and turns a
 * GestureType into a call to the matching predicate. The nested CompositeGestureHandler fans one
 * gesture stream out to a list of handlers: each predicate call refills a per-type candidate list,
 * and the matching callback then offers the gesture to those candidates in list order until one
 * accepts.
 */
package com.pspdfkit.framework;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractGestureHandler implements GestureHandler {

	@Override
	public final boolean canHandle(GestureType type, MotionEvent event) {
		// Each type maps to its own predicate, and LongPress is the only one decided without the
		// event; canHandle(Scroll, e) returns whatever isScrollHandled(e) returns.
		switch (type) {
			case Tap: return isTapHandled(event);
			case DoubleTap: return isDoubleTapHandled(event);
			case LongPress: return isLongPressHandled();
			case Scroll: return isScrollHandled(event);
			// Reached only by a constant without a case above; it logs and then falls through to
			// the false result.
			default: PDFLog.error(1, "PSPDFKit.Gestures", "Encountered unhandled gesture.");
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
        /* do nothing */
    }

	/**
	 * A user has performed down on the screen.
	 */
	@Override
	public void onDown(MotionEvent event) {
		/* do nothing */
	}

	/**
	 * The user has performed a down on the screen and let go of it.
	 */
	@Override
	public void onUp(MotionEvent event) {
		/* do nothing */
	}

	public boolean isTapHandled(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		return false;
	}

	public boolean isDoubleTapHandled(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onLongPress(MotionEvent event) {
		return false;
	}

	/**
	 * Returns whether this handler wants to handle a long press.
	 */
	public boolean isLongPressHandled() {
		return false;
	}

	public boolean isScrollHandled(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	/**
	 * For each of the four gestures the predicate must be called before the callback, because the
	 * predicate fills the candidate list the callback reads; a callback with no earlier predicate
	 * call sees an empty list and returns false.
	 */
	public static final class CompositeGestureHandler extends AbstractGestureHandler {

		/**
		 * Stored as passed in and not copied, so changes to the caller's list change who is
		 * notified.
		 */
		private final List<GestureHandler> handlers;
		private final List<GestureHandler> tapHandlers;
		private final List<GestureHandler> doubleTapHandlers;
		private final List<GestureHandler> longPressHandlers;
		private final List<GestureHandler> scrollHandlers;

		public CompositeGestureHandler(List<GestureHandler> handlers) {
			this.handlers = handlers;
			tapHandlers = new ArrayList<GestureHandler>(handlers.size());
			doubleTapHandlers = new ArrayList<GestureHandler>(handlers.size());
			longPressHandlers = new ArrayList<GestureHandler>(handlers.size());
			scrollHandlers = new ArrayList<GestureHandler>(handlers.size());
		}

		@Override
		public final void onDown(MotionEvent event) {
			for (GestureHandler handler: handlers) {
				handler.onDown(event);
			}
		}

		@Override
		public final void onUp(MotionEvent event) {
			for (GestureHandler handler: handlers) {
				handler.onUp(event);
			}
		}

		@Override
		public final void onShowPress(MotionEvent event) {
			for (GestureHandler handler: handlers) {
				handler.onShowPress(event);
			}
		}

		@Override
		public final boolean isTapHandled(MotionEvent event) {
			// Cleared first so candidates from an earlier touch do not pile up; every wrapped
			// handler is added, so the result is true exactly when the wrapped list is not empty.
			tapHandlers.clear();
			for (GestureHandler handler: handlers) {
				tapHandlers.add(handler);
			}
			return !tapHandlers.isEmpty();
		}

		@Override
		public final boolean onSingleTapConfirmed(MotionEvent event) {
			boolean handled = false;
			// The first handler returning true wins; with [A, B] where A returns false and B true,
			// both are called and the result is true.
			for (GestureHandler handler: tapHandlers) {
				if (handler.onSingleTapConfirmed(event)) {
					handled = true;
					break;
				}
			}
			// Emptied after dispatch, so the next tap needs a fresh isTapHandled call.
			tapHandlers.clear();
			return handled;
		}

		@Override
		public final boolean isDoubleTapHandled(MotionEvent event) {
			doubleTapHandlers.clear();
			for (GestureHandler handler: handlers) {
				doubleTapHandlers.add(handler);
			}
			return !doubleTapHandlers.isEmpty();
		}

		@Override
		public final boolean onDoubleTap(MotionEvent event) {
			boolean handled = false;
			for (GestureHandler handler: doubleTapHandlers) {
				if (handler.onDoubleTap(event)) {
					handled = true;
					break;
				}
			}
			doubleTapHandlers.clear();
			return handled;
		}

		@Override
		public final boolean onLongPress(MotionEvent event) {
			boolean handled = false;
			for (GestureHandler handler: longPressHandlers) {
				if (handler.onLongPress(event)) {
					handled = true;
					break;
				}
			}
			longPressHandlers.clear();
			return handled;
		}

		@Override
		public final boolean isLongPressHandled() {
			longPressHandlers.clear();
			for (GestureHandler handler: handlers) {
				longPressHandlers.add(handler);
			}
			return !longPressHandlers.isEmpty();
		}

		@Override
		public final boolean isScrollHandled(MotionEvent event) {
			scrollHandlers.clear();
			for (GestureHandler handler: handlers) {
				scrollHandlers.add(handler);
			}
			return !scrollHandlers.isEmpty();
		}

		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
			boolean handled = false;
			// Handlers that decline are removed, and the first to accept becomes the only
			// candidate for later scroll events of the same touch; [A, B, C] with A false and B
			// true leaves [B]. If all decline, the list ends empty until isScrollHandled runs
			// again.
			Iterator<GestureHandler> iterator = scrollHandlers.iterator();
			while (iterator.hasNext()) {
				GestureHandler handler = iterator.next();
				if (handler.onScroll(e1, e2, dx, dy)) {
					handled = true;
					scrollHandlers.clear();
					scrollHandlers.add(handler);
					// The loop stops right after the list is rewritten, so the iterator is never
					// used after that change.
					break;
				} else {
					iterator.remove();
				}
			}
			return handled;
		}
	}
}
