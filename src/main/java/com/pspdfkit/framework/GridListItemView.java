/*
 * A cell made of a label, an icon and a view behind the icon, inflated from a layout resource into
 * this FrameLayout. Its setters pass values straight to those child views, and disabling the cell
 * dims the icon.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.R;

public final class GridListItemView extends FrameLayout {

    private TextView labelView;
    private ImageView iconView;
    private View iconBackgroundView;

    public GridListItemView(Context context) {
        super(context);

        // Attached to this view, so the returned view is this frame and the lookups search its new
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pspdf__grid_list_item, this, true);
        labelView = (TextView) view.findViewById(R.id.pspdf__label);
        iconView = (ImageView) view.findViewById(R.id.pspdf__icon);
        iconBackgroundView = view.findViewById(R.id.pspdf_icon_background);

        // The weight of 1 has effect only when the parent is a LinearLayout, where several cells
        // with equal weight share the spare room evenly.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        this.setLayoutParams(layoutParams);
    }

    public final void setLabel(String label) {
        labelView.setText(label);
    }

    public final void setLabelTextColor(int color) {
        labelView.setTextColor(color);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // An alpha of 128 out of 255 draws the icon about half transparent; an icon drawable must
        // already be set, because getDrawable returns null otherwise.
        iconView.getDrawable().setAlpha(enabled ? 255 : 128);
    }

    public final void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public final void setIconPadding(int padding) {
        iconView.setPadding(padding, padding, padding, padding);
    }

    public final void setIconBackground(Drawable background) {
        iconBackgroundView.setBackground(background);
    }

}
