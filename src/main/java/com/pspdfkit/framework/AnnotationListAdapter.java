/*
 * Turns a list of annotations into rows for a list view: an annotation row for each annotation,
 * plus a page header row whenever an annotation's page index differs from that of the annotation
 * before it. rebuildItems builds this flat row list once, from the constructor. getView then
 * reuses views through a view holder and binds either a tinted icon, title and creator/date line,
 * or a page label. defaultColor and infoColor are public and read at bind time, so changes show
 * only on rows bound afterwards. Annotations from one page that are not adjacent in the input get
 * a second header for that page.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Internal helper class to render the annotation list.
 */
public final class AnnotationListAdapter extends BaseAdapter {

    private final Context context;

    private final LayoutInflater inflater;

    /**
     * Text color for every row title, and the icon tint when the annotation's content color is
     * transparent.
     */
    public int defaultColor;

    /**
     * Text color of the creator/date/time line on annotation rows.
     */
    public int infoColor;

    /**
     * Flat row list: header rows have a null annotation and title; annotation rows have both set.
     */
    private List<AnnotationItem> items;

    public AnnotationListAdapter(Context context, List<com.pspdfkit.annotations.Annotation> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // Estimate the size: each annotation may come with a page header item.
        this.items = new ArrayList<AnnotationItem>(data.size() * 2);

        rebuildItems(data);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a row slot, not to a particular
        // annotation.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnnotationViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pspdf__outline_pager_annotation_list_item, null);
            holder = new AnnotationViewHolder(convertView);
            // The holder is stored as the tag, so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (AnnotationViewHolder) convertView.getTag();
        }

        AnnotationItem item = items.get(position);
        if (item.annotation != null) {
            final Annotation annotation = item.annotation;

            // A recycled view may come from a header row (icon GONE) or from a row with another
            // icon. Both are reset so that no stale icon stays when no drawable is found.
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(null);

            // Try to set an icon.
            Integer resId = AnnotationHelper.getAnnotationIconResId(annotation);
            if (resId != null) {
                Drawable d = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
                if (d != null) {
                    int color = AnnotationHelper.getAnnotationContentColor(annotation);
                    // A transparent content color would make the tinted icon invisible, so
                    // defaultColor is used instead.
                    if (color == Color.TRANSPARENT) {
                        color = defaultColor;
                    }
                    d = ViewUtils.tintDrawable(d, color);
                    holder.icon.setImageDrawable(d);
                }
            }

            holder.title.setText(item.title);

            // Set the name and date.
            final String name = annotation.getCreator();
            final Date createdDate = annotation.getCreatedDate();

            String date = null;
            String time = null;
            // Without a creation date, both date and time stay null and only the creator name can
            // make the info line visible.
            if (createdDate != null) {
                date = DateFormat.getMediumDateFormat(context).format(createdDate);
                time = DateFormat.getTimeFormat(context).format(createdDate);
            }

            // The info line is hidden only when the name, date and time are all empty. Otherwise
            // they are passed to DataHasher.join with ", " as the separator.
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(date) && TextUtils.isEmpty(time)) {
                holder.info.setVisibility(View.GONE);
            } else {
                holder.info.setVisibility(View.VISIBLE);
                holder.info.setText(DataHasher.join(", ", name, date, time));
                holder.info.setTextColor(infoColor);
            }
        } else {
            // Header row: icon and info are hidden, and the title shows the page label with a
            // 1-based number, so pageIndex 0 gives 1.
            holder.icon.setVisibility(View.GONE);
            holder.info.setVisibility(View.GONE);
            holder.title.setText(DateFormatter.formatPageLabel(context,
                    R.string.pspdf__annotation_list_page, holder.title, item.pageIndex + 1));
        }

        // Note: We always apply the default color to the title,
        // even if the annotation itself has a custom color set.
        holder.title.setTextColor(defaultColor);

        return convertView;
    }

    /**
     * Because lastPageIndex starts at -1, the first annotation always gets a header. For example,
     * pages 0, 0, 2 give header 0, a, b, header 2, c, which is five rows. Pages 1, 0, 1 give three
     * headers. Empty data leaves no rows.
     */
    private void rebuildItems(List<Annotation> data) {
        items.clear();
        int lastPageIndex = -1;
        for (Annotation annotation : data) {
            if (annotation.getPageIndex() != lastPageIndex) {
                lastPageIndex = annotation.getPageIndex();
                items.add(new AnnotationItem(lastPageIndex));
            }

            items.add(new AnnotationItem(annotation));
        }

        notifyDataSetChanged();
    }

    /**
     * Bounds-checked lookup that returns null for an out-of-range position instead of throwing;
     * getItem delegates here.
     */
    public AnnotationItem getItemAt(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    /**
     * Inner (non-static) class so the annotation constructor can use the adapter's context. The
     * display title is computed once, when rows are built.
     */
    public final class AnnotationItem {
        public final int pageIndex;
        public final Annotation annotation;
        public final String title;

        public AnnotationItem(final int pageIndex) {
            this.pageIndex = pageIndex;
            this.annotation = null;
            this.title = null;
        }

        public AnnotationItem(final Annotation annotation) {
            this.pageIndex = annotation.getPageIndex();
            this.annotation = annotation;
            this.title = AnnotationHelper.getAnnotationDisplayName(context, annotation);
        }
    }

    /**
     * Caches the three child views of one inflated row; it is kept in the row view's tag.
     */
    static final class AnnotationViewHolder {
        ImageView icon;
        TextView title;
        TextView info;

        public AnnotationViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.pspdf__annotation_list_item_icon);
            this.title = (TextView) view.findViewById(R.id.pspdf__annotation_list_item_title);
            this.info = (TextView) view.findViewById(R.id.pspdf__annotation_list_item_info);
        }
    }
}
