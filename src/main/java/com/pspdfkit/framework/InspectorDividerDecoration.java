/*
 * Draws a horizontal divider from the theme's listDivider drawable under the annotation preview at
 * the top of a property inspector. getItemOffsets reserves the divider's height below any shape,
 * ink or free-text preview view. onDrawOver paints the divider at the bottom edge of the first
 * inspector view, but only when that view is a preview and more views follow it. Both methods do
 * nothing extra when the theme supplies no divider drawable.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.FreeTextAnnotationPreviewInspectorView;
import com.pspdfkit.ui.inspector.views.InkAnnotationPreviewInspectorView;
import com.pspdfkit.ui.inspector.views.ShapeAnnotationPreviewInspectorView;

/**
 * An {@link PropertyInspector.ItemDecoration} subclass for adding a divider just below the preview inspector views.
 */
public final class InspectorDividerDecoration extends PropertyInspector.ItemDecoration
{
    /**
     * Null when the theme defines no listDivider; getItemOffsets and onDrawOver then add no space
     * and draw nothing.
     */
    private Drawable divider;

    /**
     * Constructs a new decoration with a divider from listDivider
     */
    public InspectorDividerDecoration(Context context) {
        // With a null attribute set only theme values are resolved, and index 0 of the result
        // matches the single requested attribute.
        final TypedArray styledAttributes = context.obtainStyledAttributes(null, new int[] {
                android.R.attr.listDivider
        });
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull PropertyInspectorView child, @NonNull PropertyInspector parent) {
        super.getItemOffsets(outRect, child, parent);
        if (divider == null) {
            return;
        }

        if (!isPreviewView(child)) {
            return;
        }

        // Reserves exactly the drawable's intrinsic height, e.g. 2 px, which is the same band
        // onDrawOver fills below the preview.
        outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public final void onDrawOver(@NonNull Canvas c, @NonNull PropertyInspector parent) {
        if (divider == null) {
            super.onDrawOver(c, parent);
            return;
        }

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // A lone preview with no views after it gets no divider drawn.
        if (parent.getInspectorViewCount() > 1) {
            final PropertyInspectorView child = parent.getInspectorView(0);

            if (isPreviewView(child)) {
                // The divider starts at the preview's bottom edge and spans the inspector width
                // inside its left and right padding.
                final int top = child.getView().getBottom();
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * The three annotation preview view kinds are the only children that get a divider.
     */
    private static boolean isPreviewView(PropertyInspectorView child) {
        return child instanceof ShapeAnnotationPreviewInspectorView ||
                child instanceof InkAnnotationPreviewInspectorView ||
                child instanceof FreeTextAnnotationPreviewInspectorView;
    }
}
