/*
 * View binding whose layout root is itself the overlay view, so rootView and overlayView are the
 * same object. inflate inflates without attaching, adds the view to the parent only when asked,
 * and then binds. bind throws a NullPointerException for a null root, and the cast fails if the
 * root is not a BalloonAnchorOverlayView.
 */
package ui.balloon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skydoves.balloon.b0_2;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

/**
 * A view binding class for balloon anchor overlay layout.
 */
public final class BalloonAnchorOverlayBinding {
  private final BalloonAnchorOverlayView rootView;

  public final BalloonAnchorOverlayView overlayView;

  private BalloonAnchorOverlayBinding(
      BalloonAnchorOverlayView rootView,
      BalloonAnchorOverlayView overlayView
  ) {
    this.rootView = rootView;
    this.overlayView = overlayView;
  }

  public BalloonAnchorOverlayView getRoot() {
    return rootView;
  }

  public static BalloonAnchorOverlayBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflating with attach false returns the layout root itself rather than the parent, which
    // bind needs. The addView below does the attaching.
    View root = inflater.inflate(b0_2.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalloonAnchorOverlayBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BalloonAnchorOverlayBinding(
        (BalloonAnchorOverlayView) rootView,
        (BalloonAnchorOverlayView) rootView
    );
  }
}
