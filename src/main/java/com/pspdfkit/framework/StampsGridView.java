/*
 * Shows stamp picker items in a two-column RecyclerView and reports taps to a listener. The view
 * owns one item list: setItems replaces its contents and the inner adapter reads it directly. Each
 * cell shows either the item's bitmap, scaled to the item's default PDF size, or a drawn preview
 * of a stamp annotation created from the item.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class StampsGridView extends LinearLayout {

    private final OnStampClickListener listener;

    private RecyclerView recyclerView;
    private StampsAdapter adapter;
    /**
     * getItems returns this same list, and the adapter reads it directly; changes made through it
     * appear only after the adapter is notified.
     */
    private List<StampPickerItem> items = new ArrayList<>();

    public interface OnStampClickListener {
        void onStampClicked(StampPickerItem stampPickerItem);
    }

    public StampsGridView(Context context, OnStampClickListener listener) {
        super(context);

        this.listener = listener;

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(getContext());
        final int padding = ViewUtils.dpToPx(getContext(), 8);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new StampsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public List<StampPickerItem> getItems() {
        return items;
    }

    public void setItems(List<StampPickerItem> items) {
        // Copying first keeps a call such as setItems(getItems()) working; otherwise clear() would
        // empty the argument before addAll reads it.
        final List<StampPickerItem> copy = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(copy);
        adapter.notifyDataSetChanged();
    }

    public final class StampsAdapter extends RecyclerView.Adapter<StampsAdapter.StampViewHolder> {

        private final Context context;

        public StampsAdapter(@NonNull Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(StampViewHolder holder, int position) {
            StampPickerItem stampPickerItem = items.get(position);
            holder.stampItem = stampPickerItem;
            // Items without a bitmap are drawn as an annotation preview. Its bounding box is
            // sorted and taken as dp, in the same way as in the stamp creator.
            if (stampPickerItem.getBitmap() == null) {
                final StampAnnotation annotation = stampPickerItem.createStampAnnotation(0);
                final StampPreviewDrawable previewDrawable = new StampPreviewDrawable(getContext(), annotation);
                final RectF boundingBox = annotation.getBoundingBox();
                boundingBox.sort();
                previewDrawable.setSize((int) ViewUtils.dpToPxFloat(getContext(), boundingBox.width()),
                        (int) ViewUtils.dpToPxFloat(getContext(), boundingBox.height()));
                holder.iconView.setImageDrawable(previewDrawable);
            } else {
                // The default PDF size is truncated to int (120.7 becomes 120), and filter false
                // means the bitmap is scaled without filtering.
                holder.iconView.setImageBitmap(
                        Bitmap.createScaledBitmap(stampPickerItem.getBitmap(), (int) stampPickerItem.getDefaultPdfWidth(),
                                (int) stampPickerItem.getDefaultPdfHeight(), false));
                // Set only on this path, so a recycled holder keeps FIT_CENTER when it is later
                // bound to a drawn preview.
                holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            holder.iconView.setContentDescription(stampPickerItem.getLocalizedSubject());
        }

        @Override
        public StampViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.pspdf__stamps_picker_list_item, parent, false);
            return new StampViewHolder(view);
        }

        /**
         * This view holder holds the view for the single item in the stamps adapter.
         */
        public final class StampViewHolder extends RecyclerView.ViewHolder {

            final ImageView iconView;
            /**
             * Reassigned on every bind, so a recycled holder reports the item it currently shows.
             */
            StampPickerItem stampItem;

            public StampViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.pspdf__icon);
                iconView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on a holder that has not yet been bound are ignored.
                        if (stampItem != null && listener != null) {
                            listener.onStampClicked(stampItem);
                        }
                    }
                });
            }
        }

    }
}
