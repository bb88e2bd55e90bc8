/*
 * Collects stateless helpers for views: walking a context chain to its Activity, setting, tinting
 * and cross-fading backgrounds, dp-to-pixel conversion, one-shot layout listeners, touch-slop
 * checks, list footers, rect inflation and status bar height lookup. Several methods branch on
 * Build.VERSION.SDK_INT, calling the newer API when it exists and the older one otherwise. No
 * method keeps state; each works only on the view, context or drawable passed in.
 */
package com.pspdfkit.framework;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import com.pspdfkit.R;

/**
 * Contains various utility methods for view creation.
 */
public final class ViewUtils {

    /**
     * Iterates through context of the view and returns first found activity.
     * <p/>
     * Throws IllegalStateException, if no activity is found.
     */
    public static Activity activityFromView(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers through getBaseContext until an Activity appears; a
        // context that is not a ContextWrapper ends the loop and leads to the exception below.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("Can't retrieve activity from view context.");
    }

    /**
     * Iterates through the given context and returns first found activity
     * otherwise returns null
     */
    public static Activity findActivity(Context context) {
        // Same walk as activityFromView, but it yields null instead of throwing; a null context is
        // not a ContextWrapper and also yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Sets view's background in a compatible way.
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // view.setBackground() was only introduced in android 4.1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Obtains drawable from context, mutates and wraps it. Returns null for a drawable id of 0.
     */
    public static Drawable getMutatedDrawable(Context context, int drawableId) {
        // A zero id is treated as no drawable and returns null before any resource lookup.
        if (drawableId == 0) {
            return null;
        }
        // mutate gives this drawable its own state so tinting it does not alter other drawables
        // loaded from the same resource; wrap makes it tintable through DrawableCompat.
        Drawable d = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId).mutate();
        return androidx.core.graphics.drawable.DrawableCompat.wrap(d);
    }

    /**
     * Posts invalidate in a backwards compatible way.
     */
    public static void postInvalidateCompat(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Schedules the redraw for the next animation frame; below API 16 a plain
            // postInvalidate is used.
            ViewCompat.postInvalidateOnAnimation(view);
        } else {
            view.postInvalidate();
        }
    }

    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 10 dp at
        // density 1.5 gives 15 px, while 3 dp gives 4.5, truncated to 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPxFloat(Context context, float dp) {
        // Same conversion without truncation, so 3 dp at density 1.5 stays 4.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A simple draw background method cross-fade. Creates a 250 ms cross-fade between the current background
     * of the provided view and the new drawable given as an argument.
     *
     * @param view          The view to draw the background on.
     * @param newBgDrawable The drawable to draw as the new background.
     */
    public static void crossFadeBackground(View view, Drawable newBgDrawable) {
        Drawable oldBackground = view.getBackground();

        // A missing background becomes a transparent ColorDrawable, so the new drawable fades in
        // from nothing.
        if (oldBackground == null) {
            oldBackground = new ColorDrawable(Color.TRANSPARENT);
        }

        Drawable[] layers = new Drawable[]{oldBackground, newBgDrawable};

        TransitionDrawable transition = new TransitionDrawable(layers);
        // The transition runs from layer 0, the old background, to layer 1, the new one, over 250
        // ms.
        transition.startTransition(250);
        ViewUtils.setBackgroundCompat(view, transition);
    }

    /**
     * Gives the dialog window a transparent background inset by the alert dialog inset dimension.
     */
    public static void setDialogInsetBackground(Dialog dialog) {
        // A dialog without a window is left unchanged.
        if (dialog.getWindow() == null) {
            return;
        }
        int inset = dialog.getContext().getResources().getDimensionPixelOffset(R.dimen.pspdf__alert_dialog_inset);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(0.0f);
        // InsetDrawable insets the transparent rectangle by the same pixel offset on all four
        // sides.
        dialog.getWindow().setBackgroundDrawable(new InsetDrawable(background, inset, inset, inset, inset));
    }

    public static Drawable getColoredDrawable(Context context, int drawable, int color) {
        // A zero resource id yields null, as in getMutatedDrawable.
        if (drawable == 0) {
            return null;
        }

        Drawable d = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawable).mutate();
        return tintDrawable(d, color);
    }

    public static Drawable tintDrawable(Drawable d, int color) {
        // The tint is set on the wrapper, so callers must use the returned drawable rather than
        // the argument.
        d = androidx.core.graphics.drawable.DrawableCompat.wrap(d);
        androidx.core.graphics.drawable.DrawableCompat.setTint(d, color);
        return d;
    }

    public static void setTintedBackground(View view, int color) {
        view.setBackgroundDrawable(tintDrawable(view.getBackground(), color));
    }

    public static GradientDrawable createShadowGradient(GradientDrawable.Orientation orientation) {
        // The gradient runs from a translucent grey with alpha 70 of 255 to fully transparent
        // along the given orientation.
        return new GradientDrawable(orientation, new int[]{Color.argb(70, 80, 80, 80), 0x00000000});
    }

    public static void setRoundedBackground(View view, int color, float[] cornerRadii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadii takes eight values, an x and a y radius for each corner, starting
        // top-left and going clockwise.
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setColor(color);
        ViewUtils.setBackgroundCompat(view, gradientDrawable);
    }

    public static void addOneShotGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removing the listener before forwarding means the given listener runs on the
                // first global layout only.
                removeGlobalLayoutListenerCompat(view.getViewTreeObserver(), this);
                listener.onGlobalLayout();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeGlobalLayoutListenerCompat(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeGlobalOnLayoutListener is the older name of the same call, used below API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            observer.removeOnGlobalLayoutListener(listener);
        } else {
            observer.removeGlobalOnLayoutListener(listener);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setLayoutDirectionLtr(View view) {
        // Below API 17 the view's layout direction is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public static boolean exceedsTouchSlop(Context context, int x1, int y1, int x2, int y2) {
        // Euclidean distance compared strictly against the scaled slop, e.g. (0,0) and (3,4) are 5
        // px apart, which exceeds a slop of 4 but not a slop of 5.
        double distance = Math.sqrt(Math.pow(y2 - y1, 2) + Math.pow(x2 - x1, 2));
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        return distance > slop;
    }

    public static void addFooterWithSpacer(ListView listView, View footerView) {
        View spacer = new View(listView.getContext());
        spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // A zero-height selectable spacer row is added first; the footer view comes after it and
        // is not selectable.
        listView.addFooterView(spacer, null, true);
        listView.addFooterView(footerView, null, false);
    }

    /**
     * Creates a 10 dp expanded rect for the given input rect.
     */
    public static Rect inflateRect(Context context, RectF rect) {
        int d = dpToPx(context, 10);
        Rect out = new Rect();
        // roundOut rounds outward before the margin is applied, e.g. a left of 2.7 becomes 2 and
        // then, with 10 dp at density 2, -18.
        rect.roundOut(out);
        out.left -= d;
        out.right += d;
        out.top -= d;
        out.bottom += d;
        return out;
    }

    public static int getStatusBarHeight(Context context) {
        Activity activity = findActivity(context);
        // -1 marks that no source has produced a height yet; each fallback runs only while the
        // result is still negative.
        int result = -1;

        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View view = activity.getWindow().getDecorView();
                WindowInsets windowInsets = view.getRootWindowInsets();
                // getRootWindowInsets returns null when the decor view is not attached, leaving
                // the next fallback to run.
                if (windowInsets != null) {
                    result = windowInsets.getStableInsetTop();
                }
            }
            if (result < 0) {
                // Fall back on the top of the visible display frame.
                final Rect statusFrame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(statusFrame);
                // The top of the visible frame is taken as the bar height; a 0 here counts as a
                // result and skips the resource lookup.
                result = statusFrame.top;
            }
        }

        // Fall back on querying resources
        if (result < 0) {
            // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was
            // not found and the result stays -1.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId != 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }

        // Clamps to 0 so callers never receive the -1 marker.
        return Math.max(0, result);
    }
}
