/*
 * Reads and writes per-type annotation properties and maps annotation types to UI resources.
 * Colors, text size, line width, line ends and points go through type switches that cast to the
 * concrete annotation class. Getters answer -1, null or an empty list for types they don't handle,
 * and setters answer false. Static palettes and a note-icon table built at class load feed color
 * pickers and icon lookup. Display names fall back from contents or name to localized type names,
 * and runAnnotationCallback loads the annotation's page off the main thread before notifying the
 * listener on it.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BaseLineAnnotation;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.PolygonAnnotation;
import com.pspdfkit.annotations.PolylineAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.ui.PSPDFFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import androidx.core.util.Pair;

/* Helper methods for working with annotations. */
public final class AnnotationHelper {
    /* Common color pickers color set */
    public static final int[] colorPalette = new int[] {Color.rgb(0xf4, 0x43, 0x36), Color.rgb(0x8b, 0xc3, 0x4a), Color.rgb(0x21, 0x96, 0xf3),
            Color.rgb(252, 237, 140), Color.rgb(0xe9, 0x1e, 0x63), Color.rgb(0xff, 0xff, 0xff), Color.rgb(0xe0, 0xe0, 0xe0), Color.rgb(0x9e, 0x9e, 0x9e),
            Color.rgb(0x42, 0x42, 0x42), Color.rgb(0x00, 0x00, 0x00)};

    /* Common color picker colors set with a transparent color */
    public static final int[] colorPaletteWithBlank = new int[] {Color.rgb(0xf4, 0x43, 0x36), Color.rgb(0x8b, 0xc3, 0x4a), Color.rgb(0x21, 0x96, 0xf3),
            Color.rgb(252, 237, 140), Color.rgb(0xe9, 0x1e, 0x63), 0, Color.rgb(0xff, 0xff, 0xff), Color.rgb(0xe0, 0xe0, 0xe0), Color.rgb(0x9e, 0x9e, 0x9e),
            Color.rgb(0x00, 0x00, 0x00)};

    /* Common color picker palette with fewer colors */
    public static final int[] colorPaletteShort = new int[] {Color.rgb(0xf4, 0x43, 0x36), Color.rgb(0x8b, 0xc3, 0x4a), Color.rgb(30, 90, 0xff),
            Color.rgb(252, 237, 140), Color.rgb(0xe9, 0x1e, 0x63), Color.rgb(0xe0, 0xe0, 0xe0), Color.rgb(0x9e, 0x9e, 0x9e), Color.rgb(0x42, 0x42, 0x42),
            Color.rgb(0x00, 0x00, 0x00)};

    /* Common 'light' color picker colors set */
    public static final int[] colorPaletteLight = new int[] {Color.rgb(0xf4, 0x43, 0x36), Color.rgb(0x8b, 0xc3, 0x4a), Color.rgb(0x21, 0x96, 0xf3),
            Color.rgb(252, 237, 140), Color.rgb(0xe9, 0x1e, 0x63), Color.rgb(250, 250, 250), Color.rgb(0xe0, 0xe0, 0xe0), Color.rgb(0x9e, 0x9e, 0x9e),
            Color.rgb(0x42, 0x42, 0x42), Color.rgb(0x21, 0x21, 0x21)};

    /**
     * Fifteen preset colors that mix raw packed integers with Color.rgb values.
     */
    public static final int[] presetColors = new int[] {-8781810, -13281254, -15459505, -13491091, -3563453, Color.rgb(0xf4, 0x43, 0x36),
            Color.rgb(0x8b, 0xc3, 0x4a), Color.rgb(0x21, 0x96, 0xf3), Color.rgb(252, 237, 140), Color.rgb(0xe9, 0x1e, 0x63), -11010038,
            Color.rgb(0xe0, 0xe0, 0xe0), Color.rgb(0x9e, 0x9e, 0x9e), Color.rgb(0x42, 0x42, 0x42), Color.rgb(0x00, 0x00, 0x00)};

    /**
     * Order matters: the static block reads these names by index 0 to 11 to pair each with its
     * drawable. This array must stay declared above that block so it is already initialized when
     * the block runs.
     */
    public static final String[] noteIconNames = new String[] {"Comment", "RightPointer", "RightArrow", "Check", "Circle", "Cross", "Insert", "NewParagraph",
            "Note", "Paragraph", "Help", "Star"};

    /**
     * Returns 0, the same value as the transparent entry in colorPaletteWithBlank and as
     * Color.TRANSPARENT from getDefaultAnnotationFillColor.
     */
    public static int getNoneValue() {
        return 0;
    }

    /**
     * Maps icon name to drawable id, filled once at class load; getNoteIconResId relies on it
     * always holding the "Note" key.
     */
    private static final Map<String, Integer> noteIconResIds;

    static {
        // Each entry pairs a name from noteIconNames, taken by index, with its drawable.
        final Pairs.Entry[] entries = {
                Pairs.Entry.of(noteIconNames[0], R.drawable.pspdf__note_icon_comment),
                Pairs.Entry.of(noteIconNames[1], R.drawable.pspdf__note_icon_right_pointer),
                Pairs.Entry.of(noteIconNames[2], R.drawable.pspdf__note_icon_right_arrow),
                Pairs.Entry.of(noteIconNames[3], R.drawable.pspdf__note_icon_check),
                Pairs.Entry.of(noteIconNames[4], R.drawable.pspdf__note_icon_circle),
                Pairs.Entry.of(noteIconNames[5], R.drawable.pspdf__note_icon_cross),
                Pairs.Entry.of(noteIconNames[6], R.drawable.pspdf__note_icon_insert),
                Pairs.Entry.of(noteIconNames[7], R.drawable.pspdf__note_icon_new_paragraph),
                Pairs.Entry.of(noteIconNames[8], R.drawable.pspdf__note_icon_note),
                Pairs.Entry.of(noteIconNames[9], R.drawable.pspdf__note_icon_paragraph),
                Pairs.Entry.of(noteIconNames[10], R.drawable.pspdf__note_icon_help),
                Pairs.Entry.of(noteIconNames[11], R.drawable.pspdf__note_icon_star)};
        // The bound 12 must match both entries and noteIconNames. If entries grows without this
        // bound, the new icon is silently skipped; if the bound outgrows entries, the loop goes
        // out of range.
        final Map iconResIds = new HashMap<>(12);
        for (int i = 0; i < 12; i++) {
            final Pairs.Entry entry = entries[i];
            iconResIds.put(entry.key, entry.value);
        }
        // Wrapped as unmodifiable so lookups can't alter the table after class load.
        noteIconResIds = Collections.unmodifiableMap(iconResIds);
    }

    /**
     * Lookup is case-sensitive, so "comment" misses the "Comment" key and gets the Note drawable,
     * as does any unknown name. The fallback get can't return null because the static block always
     * adds "Note".
     */
    public static int getNoteIconResId(@NonNull String iconName) {
        final Integer icon = noteIconResIds.get(iconName);
        return icon == null ? noteIconResIds.get("Note") : icon;
    }

    /**
     * Scans every tool in declaration order and returns the first whose toAnnotationType equals
     * type. A null type, or a type no tool maps to, gives NONE.
     */
    public static AnnotationTool getAnnotationToolForType(AnnotationType type) {
        if (type == null) {
            return AnnotationTool.NONE;
        }
        for (AnnotationTool tool : AnnotationTool.values()) {
            if (tool.toAnnotationType() == type) {
                return tool;
            }
        }
        return AnnotationTool.NONE;
    }

    /* Returns the color to use when rendering the annotation content (main pen color or text color). */
    public static int getAnnotationContentColor(@NonNull Annotation annotation) {
        // Free text draws with its text color, stamps delegate to StampColorHelper, and every
        // other type uses its main color; setAnnotationTextColor writes the matching property for
        // free text and other non-stamp types.
        if (annotation.getType() == AnnotationType.FREETEXT) {
            return ((FreeTextAnnotation)annotation).getTextColor();
        } else if (annotation.getType() == AnnotationType.STAMP) {
            return StampColorHelper.getStampColor(((StampAnnotation)annotation));
        }

        return annotation.getColor();
    }

    /* Returns the color to use when filling the annotation background.*/
    public static int getAnnotationBackgroundColor(@NonNull Annotation annotation) {
        // For free text the main color is the background, so this reads exactly what
        // setAnnotationColor writes: color for free text, fill color for all other types.
        if (annotation.getType() == AnnotationType.FREETEXT) {
            return annotation.getColor();
        }
        return annotation.getFillColor();
    }

    /* Returns annotation text size if supported, -1 otherwise */
    public static int getAnnotationTextSize(@NonNull Annotation annotation) {
        // The float size is truncated toward zero by the cast, so 12.7 becomes 12; -1 marks types
        // without text.
        if (annotation.getType() == AnnotationType.FREETEXT) {
            return (int)((FreeTextAnnotation)annotation).getTextSize();
        }
        return -1;
    }

    /* Returns annotation line width if supported, -1 otherwise */
    public static int getAnnotationLineWidth(@NonNull Annotation annotation) {
        // Line, polyline and polygon share BaseLineAnnotation's width, ink has its own, and square
        // and circle use the border width. All are truncated like text size, so 2.5 reads as 2.
        switch (annotation.getType()) {
            case LINE:
            case POLYLINE:
            case POLYGON:
                return (int)((BaseLineAnnotation)annotation).getLineWidth();
            case INK:
                return (int)((InkAnnotation)annotation).getLineWidth();
            case SQUARE:
            case CIRCLE:
                return (int)annotation.getBorderWidth();
        }
        return -1;
    }

    /**
     * Only LINE and POLYLINE have line ends here; POLYGON, though it has a line width above, gets
     * null like every other type, so callers must null-check.
     */
    public static Pair<LineEndType, LineEndType> getLineEnds2(@NonNull Annotation annotation) {
        switch (annotation.getType()) {
            case LINE:
                return ((LineAnnotation)annotation).getLineEnds();
            case POLYLINE:
                return ((PolylineAnnotation)annotation).getLineEnds();
            default:
                return null;

        }
    }

    /**
     * Covers the same type set as getAnnotationLineWidth, so a width read there can be written
     * back. A false return leaves the annotation untouched.
     */
    public static boolean setAnnotationLineWidth(@NonNull Annotation annotation, int width) {
        switch (annotation.getType()) {
            case LINE:
            case POLYLINE:
            case POLYGON:
                ((BaseLineAnnotation)annotation).setLineWidth(width);
                return true;
            case INK:
                ((InkAnnotation)annotation).setLineWidth(width);
                return true;
            case SQUARE:
            case CIRCLE:
                annotation.setBorderWidth(width);
                return true;
            default:
                return false;
        }
    }

    /**
     * Writes the property getAnnotationBackgroundColor reads, either main color or fill color, so
     * every type is handled and the result is always true.
     */
    public static boolean setAnnotationColor(@NonNull Annotation annotation, int color) {
        if (annotation.getType() == AnnotationType.FREETEXT) {
            annotation.setColor(color);
            return true;
        }
        annotation.setFillColor(color);
        return true;
    }

    /* Sets the text size for the annotation. Returns true if annotation supports text size. */
    public static boolean setAnnotationTextSize(@NonNull Annotation annotation, int textsize) {
        // Only free text takes a size; for other types nothing changes and false is returned.
        if (annotation.getType() == AnnotationType.FREETEXT) {
            ((FreeTextAnnotation)annotation).setTextSize(textsize);
            return true;
        }
        return false;
    }

    /* Sets the text color for the annotation, or its main color if it has no text. Always returns true. */
    public static boolean setAnnotationTextColor(@NonNull Annotation annotation, int color) {
        if (annotation.getType() == AnnotationType.FREETEXT) {
            ((FreeTextAnnotation)annotation).setTextColor(color);
            return true;
        }
        annotation.setColor(color);
        return true;
    }

    /* Sets the line end types for the annotation. Returns true if annotation supports line end types. */
    public static boolean setLineEnds2(@NonNull Annotation annotation, @NonNull LineEndType startLineEnd, @NonNull LineEndType endLineEnd) {
        // Mirrors getLineEnds2: POLYGON and all other types return false without changes.
        switch (annotation.getType()) {
            case LINE:
                ((LineAnnotation)annotation).setLineEnds(startLineEnd, endLineEnd);
                return true;
            case POLYLINE:
                ((PolylineAnnotation)annotation).setLineEnds(startLineEnd, endLineEnd);
                return true;
            default:
                return false;
        }
    }

    /**
     * LINE is excluded even when isResizable reports true.
     */
    public static boolean canResize(Annotation annotation) {
        return annotation.isResizable() && (annotation.getType() != AnnotationType.LINE);
    }

    public static boolean isUntitledStamp(Annotation annotation) {
        // Only a null subject counts as untitled; an empty subject does not.
        return annotation.getType() == AnnotationType.STAMP && annotation.getSubject() == null;
    }

    public static boolean isNotLineAnnotation(Annotation annotation) {
        return annotation.getType() != AnnotationType.LINE;
    }

    /**
     * For LINE the two ends come back in a fixed-size Arrays.asList list, so add or remove throws
     * UnsupportedOperationException. Null polyline or polygon points, and all other types, give an
     * immutable empty list.
     */
    public static List<PointF> getAnnotationPoints(Annotation annotation) {
        switch (annotation.getType()) {
            case LINE:
                final LineAnnotation line = (LineAnnotation)annotation;
                final Pair<PointF, PointF> ends = line.getPoints();
                return Arrays.asList(ends.first, ends.second);
            case POLYLINE:
                final List<PointF> points = ((PolylineAnnotation)annotation).getPoints();
                return points == null ? Collections.<PointF>emptyList() : points;
            case POLYGON:
                final List<PointF> polygonPoints = ((PolygonAnnotation)annotation).getPoints();
                return polygonPoints == null ? Collections.<PointF>emptyList() : polygonPoints;
            default:
                return Collections.emptyList();
        }
    }

    /**
     * points must be non-null for LINE because size() is called first. LINE uses only the first
     * two points, so three points set the ends from points 0 and 1, and fewer than two return
     * false untouched. Polyline and polygon take the list at any size.
     */
    public static boolean setAnnotationPoints(Annotation annotation, List<PointF> points) {
        switch (annotation.getType()) {
            case LINE:
                if (points.size() < 2) {
                    return false;
                }
                ((LineAnnotation)annotation).setPoints(points.get(0), points.get(1));
                return true;
            case POLYLINE:
                ((PolylineAnnotation)annotation).setPoints(points);
                return true;
            case POLYGON:
                ((PolygonAnnotation)annotation).setPoints(points);
                return true;
            default:
                return false;
        }
    }

    /**
     * A switch on a null enum throws NullPointerException. The first six cases use edit-menu
     * strings and the rest use annotation-type strings, while unlisted types get the generic
     * annotations string.
     */
    public static int getAnnotationTypeStringResId(final AnnotationType type) {
        switch (type) {
            case HIGHLIGHT:
                return R.string.pspdf__edit_menu_highlight;
            case STRIKEOUT:
                return R.string.pspdf__edit_menu_strikeout;
            case UNDERLINE:
                return R.string.pspdf__edit_menu_underline;
            case FREETEXT:
                return R.string.pspdf__edit_menu_freetext;
            case SQUIGGLY:
                return R.string.pspdf__edit_menu_squiggly;
            case INK:
                return R.string.pspdf__edit_menu_ink;
            case LINE:
                return R.string.pspdf__annotation_type_line;
            case CIRCLE:
                return R.string.pspdf__annotation_type_circle;
            case POLYGON:
                return R.string.pspdf__annotation_type_polygon;
            case SQUARE:
                return R.string.pspdf__annotation_type_square;
            case POLYLINE:
                return R.string.pspdf__annotation_type_polyline;
            case STAMP:
                return R.string.pspdf__annotation_type_stamp;
            // Unsupported and unspecified types
            default:
                return R.string.pspdf__annotations;
        }
    }

    /** Shapes and free text start unfilled. */
    public static int getDefaultAnnotationFillColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Depends on AnnotationType declaration order, so inserting or reordering constants silently
     * shifts these mappings with no compile error. A null type throws on ordinal().
     */
    public static int getDefaultAnnotationColor(final Context context, final AnnotationType type) {
        // Switches on the declaration order of the annotation types.
        switch (type.ordinal()) {
            case 3:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_highlight);
            case 4:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_strikeout);
            case 5:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_underline);
            case 7:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_freetext);
            case 6:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_squiggle);
            // These six ordinals share one color, and every unlisted ordinal falls through to the
            // same color as case 3.
            case 8:
            case 9:
            case 10:
            case 11:
            case 20:
            case 21:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_ink);
            default:
                return ContextCompat.getColor(context, R.color.pspdf__color_default_highlight);
        }
    }

    /**
     * Returns a boxed Integer so unmapped types can give null, and callers must check before
     * unboxing.
     */
    public static Integer getAnnotationIconResId(final Annotation annotation) {
        final AnnotationType type = annotation.getType();
        switch (type) {
            case HIGHLIGHT:
                return R.drawable.pspdf__ic_highlight;
            case STRIKEOUT:
                return R.drawable.pspdf__ic_strikeout;
            case UNDERLINE:
                return R.drawable.pspdf__ic_underline;
            case CARET:
                return R.drawable.pspdf__ic_caret;
            case SQUARE:
                return R.drawable.pspdf__ic_square;
            case CIRCLE:
                return R.drawable.pspdf__ic_circle;
            case POLYLINE:
                return R.drawable.pspdf__ic_polyline;
            case POLYGON:
                return R.drawable.pspdf__ic_polygon;
            case INK:
                return R.drawable.pspdf__ic_stylus;
            case LINE:
                return R.drawable.pspdf__ic_line;
            case FREETEXT:
                return R.drawable.pspdf__ic_freetext;
            case SQUIGGLY:
                return R.drawable.pspdf__ic_squiggly;
            case LINK:
                return R.drawable.pspdf__ic_link;
            case NOTE:
                // Notes resolve through getNoteIconResId, so an unknown icon name still yields the
                // Note drawable.
                return getNoteIconResId(((NoteAnnotation)annotation).getIconName());
            case FILE:
                return R.drawable.pspdf__ic_file;
            case SOUND:
                return R.drawable.pspdf__ic_sound;
            case WIDGET:
                return R.drawable.pspdf__ic_widget;
            case STAMP:
                return R.drawable.pspdf__ic_stamp;
            case RICHMEDIA:
            case SCREEN:
                return R.drawable.pspdf__ic_richmedia;
            // Unsupported and unspecified types
            default:
                return null;
        }
    }

    /*
     * Returns a display name for the annotation:
     *  Note and FreeText annotations use their contents if present
     *  Link annotations use their name if present
     *  other supported types use the localized type name
     *  any remaining annotation gets its name, or an empty string
     */
    public static String getAnnotationDisplayName(Context context, Annotation annotation) {
        switch (annotation.getType()) {
            case NOTE:
                // Only null is checked, so empty contents are returned as they are rather than
                // replaced by the type name; the same holds for free text and link names.
                if (annotation.getContents() != null) {
                    return annotation.getContents();
                } else {
                    return DateFormatter.getString(context, R.string.pspdf__annotation_type_note, null);
                }
            case HIGHLIGHT:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_highlight, null);
            case STRIKEOUT:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_strikeout, null);
            case UNDERLINE:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_underline, null);
            case FREETEXT:
                if (annotation.getContents() != null) {
                    return annotation.getContents();
                } else {
                    return DateFormatter.getString(context, R.string.pspdf__annotation_type_freetext, null);
                }
            case SQUIGGLY:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_squiggly, null);
            case INK:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_ink, null);
            case LINK:
                if (annotation.getName() != null) {
                    return annotation.getName();
                } else {
                    return DateFormatter.getString(context, R.string.pspdf__annotation_type_link, null);
                }
            case CIRCLE:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_circle, null);
            case LINE:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_line, null);
            case RICHMEDIA:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_rich_media, null);
            case SCREEN:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_screen, null);
            case SOUND:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_sound, null);
            case POLYGON:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_polygon, null);
            case SQUARE:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_square, null);
            case POLYLINE:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_polyline, null);
            case STAMP:
                return DateFormatter.getString(context, R.string.pspdf__annotation_type_stamp, null);
            default:
                // Types not listed above, such as CARET, FILE and WIDGET, fall back to the
                // annotation name or an empty string.
                if (annotation.getName() != null) {
                    return annotation.getName();
                }
                return "";
        }
    }

    public static String getDocumentTitle(final Context context, final PSPDFDocument document) {
        final String title = document.getTitle();
        // A document with a null title shows the localized unnamed-document string.
        return title != null ? title : DateFormatter.getString(context, R.string.pspdf__activity_title_unnamed_document, null);
    }

    public static void applyAnnotationAction(@NonNull PSPDFFragment fragment, @NonNull final AnnotationModeListener listener,
            @NonNull final Annotation annotation) {
        {
            // Without a loaded document the method returns silently and the listener is never
            // notified.
            if (fragment.getDocument() == null) {
                return;
            }

            // The document's internal bundle supplies the document that runAnnotationCallback
            // hands to the page cache.
            runAnnotationCallback(fragment.getDocument().getInternal(), listener, annotation);
        }
    }

    // Notifies the listener on the main thread; for annotations other than notes only after the page task has completed.
    public static void runAnnotationCallback(@NonNull DocumentBundle documentBundle, @NonNull final AnnotationModeListener listener,
            @NonNull final Annotation annotation) {
        rx.Completable observable;
        // Notes skip the page load, but even a completed Completable is delivered through the
        // main-thread scheduler, so the listener runs later rather than inline in the caller.
        if (annotation.getType() == AnnotationType.NOTE) {
            observable = rx.Completable.complete().observeOn(AndroidSchedulers.mainThread()); // Get call onto the main thread.
        } else {
            // subscribeOn runs the load for the annotation's page on the io scheduler, and
            // observeOn moves its completion back to the main thread.
            final rx.Completable pageTask = GlobalState.getPageCache()
                    .loadPage(documentBundle.document, annotation.getPageIndex());
            observable = pageTask
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()); // Get call onto the main thread.
        }

        // Only a completion action is given, so the listener fires only once the Completable
        // completes.
        observable.subscribe(new rx.functions.Action0() {
            @Override
            public void call() {
                listener.onAnnotationSelected(annotation);
            }
        });
    }
}
