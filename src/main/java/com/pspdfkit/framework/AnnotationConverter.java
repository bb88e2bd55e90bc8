/*
 * Converts annotation properties between an AnnotationPropertyDictionary and a FlatBuffers-style
 * table, in both directions. populateProperties reads an ObjectTable field by field, first filling
 * the keys that every annotation shares and then extra keys chosen by the annotation type. Small
 * private readers decode dates, rectangles, unsigned integers and inline lists. writeProperties
 * goes the other way in two passes over the requested keys: it first creates strings and vectors
 * with the BufferBuilder, then starts the table, adds each field and returns the finished table's
 * offset. The read and write helpers for a value share its byte layout, so they must change
 * together.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.collection.i_2;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.framework.jni.Converters;
import com.pspdfkit.framework.jni.NativeAnnotationBorderStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static conversion routines and no fields, so each call works on nothing but its
 * arguments and the buffer they point into.
 */
public final class AnnotationConverter {

    /**
     * Fills properties from table. A field whose offset is zero is absent, and then numbers become
     * 0, 0.0F or false, while strings, dates, rects and struct-held integers become null. The
     * common keys are set for every type, and the switch afterwards adds keys only for the
     * matching type. List-valued keys are set only when the stored list has at least one entry, so
     * an empty stored list leaves the key unset rather than holding an empty list.
     */
    public static void populateProperties(ObjectTable table, AnnotationPropertyDictionary properties) {
        // The union type tag decides which type-specific block in the switch below runs.
        AnnotationType type = Converters.FBSAnnotationTypeToAnnotationType(table.getAnnotationUnionType());

        int offset = table.fieldOffset(10);
        // Key 0 is stored as a 64-bit field but kept as an int, so only its low 32 bits are kept;
        // an absent field gives 0.
        Integer bitmask = (int) (offset != 0 ? table.buffer.getLong(offset + table.position) : 0L);
        properties.setProperty(0, bitmask);
        offset = table.fieldOffset(6);
        properties.setProperty(1, Integer.valueOf(offset != 0 ? table.buffer.getInt(offset + table.position) : 0));

        offset = table.fieldOffset(86);
        properties.setProperty(2, offset != 0 ? table.readString(offset + table.position) : null);
        offset = table.fieldOffset(76);
        properties.setProperty(3, offset != 0 ? table.readString(offset + table.position) : null);
        offset = table.fieldOffset(80);
        properties.setProperty(4, offset != 0 ? table.readString(offset + table.position) : null);
        offset = table.fieldOffset(94);
        properties.setProperty(6, offset != 0 ? table.readString(offset + table.position) : null);
        offset = table.fieldOffset(88);
        // Dates are inline structs sitting directly at the field position rather than behind an
        // offset; readDate turns them into milliseconds-based Date objects.
        properties.setProperty(7, readDate(offset != 0 ? new SimpleStruct().assign(offset + table.position, table.buffer) : null));
        offset = table.fieldOffset(90);
        properties.setProperty(8, readDate(offset != 0 ? new SimpleStruct().assign(offset + table.position, table.buffer) : null));
        offset = table.fieldOffset(12);
        // The bounding box is stored here through setRect, while writeProperties reads it back as
        // key 9.
        properties.setRect(readRectF(offset != 0 ? new RectStruct().assign(offset + table.position, table.buffer) : null));
        offset = table.fieldOffset(26);
        // These integers sit in 4-byte unsigned structs, and readIntegerValue keeps the raw 32
        // bits, so a stored 4294967295 comes back as -1.
        properties.setProperty(10, readIntegerValue(offset != 0 ? new UnsignedIntStruct().assign(offset + table.position, table.buffer) : null));
        offset = table.fieldOffset(30);
        properties.setProperty(11, readIntegerValue(offset != 0 ? new UnsignedIntStruct().assign(offset + table.position, table.buffer) : null));
        offset = table.fieldOffset(38);
        properties.setProperty(12, Float.valueOf(offset != 0 ? table.buffer.getFloat(offset + table.position) : 0.0F));
        offset = table.fieldOffset(78);
        properties.setProperty(5, offset != 0 ? table.readString(offset + table.position) : null);
        offset = table.fieldOffset(28);
        properties.setProperty(13, readIntegerValue(offset != 0 ? new UnsignedIntStruct().assign(offset + table.position, table.buffer) : null));

        offset = table.fieldOffset(42);
        // An absent border style reads as 0, which selects the first BorderStyle constant.
        short borderStyle = offset != 0 ? table.buffer.getShort(offset + table.position) : (short) 0;
        // The stored short is used directly as an index into BorderStyle, so the Java enum must
        // list its constants in the same order as the native one; the assertion only compares the
        // counts, and only when assertions are enabled.
        assert BorderStyle.values().length == NativeAnnotationBorderStyle.values().length;
        properties.setProperty(14, BorderStyle.values()[borderStyle]);
        if (table.getInlineList40_IntList() > 0) {
            properties.setProperty(15, readIntList(table));
        }

        // Only the listed types get extra keys; every other type keeps just the common keys set
        // above.
        switch (type) {
            case FREETEXT:
                offset = table.fieldOffset(52);
                properties.setProperty(1001, offset != 0 ? table.readString(offset + table.position) : null);
                offset = table.fieldOffset(54);
                properties.setProperty(1002, Float.valueOf(offset != 0 ? table.buffer.getFloat(offset + table.position) : 0.0F));
                offset = table.fieldOffset(32);
                properties.setProperty(1003, readIntegerValue(offset != 0 ? new UnsignedIntStruct().assign(offset + table.position, table.buffer) : null));
                offset = table.fieldOffset(34);
                properties.setProperty(1004, readIntegerValue(offset != 0 ? new UnsignedIntStruct().assign(offset + table.position, table.buffer) : null));
                offset = table.fieldOffset(100);
                // Key 1000 is a single byte widened to an Integer; writeProperties narrows it back
                // to a byte.
                properties.setProperty(1000, Integer.valueOf(offset != 0 ? (int) table.buffer.get(offset + table.position) : 0));
                break;
            case INK:
                offset = table.fieldOffset(98);
                // Booleans are single bytes where any non-zero value means true; an absent field
                // reads as false.
                properties.setProperty(2000, offset != 0 && table.buffer.get(offset + table.position) != 0);
                // Ink, polygon, polyline, line, square and circle all store key 101 from the same
                // getIntensity accessor.
                properties.setProperty(101, Float.valueOf(table.getIntensity()));
                if (table.getInlineList18_InkPathList() > 0) {
                    properties.setProperty(100, readInkPaths(table));
                }
                break;
            case LINK:
                offset = table.fieldOffset(20);
                // The action is a separate table reached through an offset, so indirect resolves
                // that offset before it is wrapped; an absent field hands null to
                // nativeActionToAction.
                properties.setProperty(3000, Converters.nativeActionToAction(
                        offset != 0 ? new UnionTable().assign(table.indirect(offset + table.position), table.buffer) : null));
                break;
            case HIGHLIGHT:
            case SQUIGGLY:
            case UNDERLINE:
            case STRIKEOUT:
                if (table.getInlineList14_RectList() > 0) {
                    List<RectF> rects = new ArrayList<>();
                    // Each rect is a 16-byte struct, so entry i starts 16 * i bytes into the
                    // vector; three rects start at bytes 0, 16 and 32.
                    for (int i = 0; i < table.getInlineList14_RectList(); i++) {
                        int rectsOffset = table.fieldOffset(14);
                        rects.add(readRectF(rectsOffset != 0 ? new RectStruct().assign(table.vectorStart(rectsOffset) + i * 16, table.buffer) : null));
                    }
                    properties.setProperty(5000, rects);
                }
                break;
            case NOTE:
                offset = table.fieldOffset(24);
                properties.setProperty(4000, offset != 0 ? table.readString(offset + table.position) : null);
                offset = table.fieldOffset(102);
                properties.setProperty(4001, offset != 0 && table.buffer.get(offset + table.position) != 0);
                break;
            case STAMP:
                offset = table.fieldOffset(84);
                properties.setProperty(6001, offset != 0 ? table.readString(offset + table.position) : null);
                offset = table.fieldOffset(82);
                properties.setProperty(6000, offset != 0 ? table.readString(offset + table.position) : null);
                break;
            case POLYGON:
                properties.setProperty(101, Float.valueOf(table.getIntensity()));
                if (table.getInlineList16_PointList() > 0) {
                    properties.setProperty(103, readPoints(table));
                }
                break;
            case POLYLINE:
                properties.setProperty(101, Float.valueOf(table.getIntensity()));
                if (table.getInlineList16_PointList() > 0) {
                    properties.setProperty(103, readPoints(table));
                }
                if (table.getInlineList66_LineEndTypes() > 0) {
                    properties.setProperty(102, readLineEndTypes(table));
                }
                break;
            case LINE:
                properties.setProperty(101, Float.valueOf(table.getIntensity()));
                // Lines take their coordinates from the ink path list under key 100, not from the
                // point list that polygons and polylines use.
                if (table.getInlineList18_InkPathList() > 0) {
                    properties.setProperty(100, readInkPaths(table));
                }
                if (table.getInlineList66_LineEndTypes() > 0) {
                    properties.setProperty(102, readLineEndTypes(table));
                }
                break;
            case SQUARE:
            case CIRCLE:
                properties.setProperty(101, Float.valueOf(table.getIntensity()));
                break;
            default:
                break;
        }
    }

    /**
     * Writes the properties named in propertyKeys into a new table and returns its offset in
     * builder. The first loop makes the out-of-line values, the table is then started, and the
     * second loop adds fields in propertyKeys order. Keys 0 and 1 are accepted but not written.
     * Any key without a case in the second switch throws IllegalArgumentException after the table
     * has already been started, so every key passed in needs a case there.
     */
    @SuppressWarnings("unchecked")
    static int writeProperties(UniqueLinkedList<Integer> propertyKeys, AnnotationPropertyDictionary properties, BufferBuilder builder) {
        // Strings, vectors and other out-of-line values have to be created before the table is started.
        i_2 flatbufferValues = new i_2<>();
        // First pass: only string, rect, int list and vector keys create anything here; every
        // other key is left for the second pass.
        for (Integer key : propertyKeys) {
            switch (key) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 1001:
                case 4000:
                case 6000:
                case 6001: {
                    // Strings are created only when non-null; the second loop guards each string
                    // add with hasProperty, or for key 4000 with the same non-null check.
                    if (properties.getString(key) != null) {
                        flatbufferValues.n(key, builder.createString(properties.getString(key)));
                    }
                    break;
                }
                case 9: {
                    flatbufferValues.n(key, writeRectFValue(properties.getProperty(key, RectF.class), builder));
                    break;
                }
                case 15: {
                    // A missing int list falls back to an empty list, so a vector, possibly of
                    // length zero, is always created for key 15.
                    List<Integer> values = properties.getPropertyOrDefault(key, List.class, Collections.emptyList());
                    flatbufferValues.n(key, writeIntList(values, builder));
                    break;
                }
                case 100: {
                    List<List<PointF>> inkPaths = (List<List<PointF>>) properties.getProperty(key, Object.class);
                    if (inkPaths != null) {
                        flatbufferValues.n(key, writeInkPaths(inkPaths, builder));
                    }
                    break;
                }
                case 5000: {
                    List<RectF> rects = (List<RectF>) properties.getProperty(key, Object.class);
                    if (rects != null) {
                        flatbufferValues.n(key, writeRects(rects, builder));
                    }
                    break;
                }
                case 102: {
                    List<LineEndType> lineEndTypes = properties.getProperty(102, ArrayList.class);
                    if (lineEndTypes != null) {
                        flatbufferValues.n(key, writeLineEndTypes(lineEndTypes, builder));
                    }
                    break;
                }
                case 103: {
                    List<PointF> points = (List<PointF>) properties.getProperty(key, Object.class);
                    if (points != null) {
                        flatbufferValues.n(key, writePoints(points, builder));
                    }
                    break;
                }
                default:
                    break;
            }
            if (flatbufferValues.j(key) < 0) {
                flatbufferValues.n(key, 0);
            }
        }

        // From here until endObjectTable, each case adds a scalar, an inline struct, or an offset
        // made in the first loop.
        ObjectTable.startTable(builder);

        for (int key : propertyKeys) {
            switch (key) {
                case 0:
                case 1:
                    break;
                case 2: {
                    if (properties.hasProperty(key)) {
                        ObjectTable.addContents(builder, (Integer) flatbufferValues.g(key));
                    }
                    break;
                }
                case 3: {
                    if (properties.hasProperty(key)) {
                        ObjectTable.addTitle(builder, (Integer) flatbufferValues.g(key));
                    }
                    break;
                }
                case 4: {
                    if (properties.hasProperty(key)) {
                        ObjectTable.addExtensionData(builder, (Integer) flatbufferValues.g(key));
                    }
                    break;
                }
                case 5: {
                    if (properties.hasProperty(key)) {
                        ObjectTable.addNumber(builder, (Integer) flatbufferValues.g(key));
                    }
                    break;
                }
                case 6: {
                    if (properties.hasProperty(key)) {
                        ObjectTable.addNm(builder, (Integer) flatbufferValues.g(key));
                    }
                    break;
                }
                case 7: {
                    // Dates, the rect and the struct-held integers are written as inline structs
                    // while the table is open; a null property writes nothing and adds no field.
                    Integer flatbufferValue = writeDateValue(properties.getDate(key), builder);
                    if (flatbufferValue != null) {
                        ObjectTable.addCreationDate(builder, flatbufferValue);
                    }
                    break;
                }
                case 8: {
                    Integer flatbufferValue = writeDateValue(properties.getDate(key), builder);
                    if (flatbufferValue != null) {
                        ObjectTable.addModificationDate(builder, flatbufferValue);
                    }
                    break;
                }
                case 9: {
                    Integer flatbufferValue = writeRectFValue(properties.getProperty(key, RectF.class), builder);
                    if (flatbufferValue != null) {
                        ObjectTable.addBoundingBox(builder, flatbufferValue.intValue());
                    }
                    break;
                }
                case 10: {
                    Integer flatbufferValue = writeIntegerValue(properties.getInteger(key), builder);
                    if (flatbufferValue != null) {
                        ObjectTable.addFlags(builder, flatbufferValue);
                    }
                    break;
                }
                case 11: {
                    Integer flatbufferValue = writeIntegerValue(properties.getInteger(key), builder);
                    if (flatbufferValue != null) {
                        ObjectTable.addBorderColor(builder, flatbufferValue);
                    }
                    break;
                }
                case 12:
                    // Floats are added without a presence check, unlike the struct-held values
                    // around them.
                    ObjectTable.addBorderWidth(builder, properties.getFloat(key));
                    break;
                case 13: {
                    Integer flatbufferValue = writeIntegerValue(properties.getInteger(key), builder);
                    if (flatbufferValue != null) {
                        ObjectTable.addFillColor(builder, flatbufferValue);
                    }
                    break;
                }
                case 14: {
                    BorderStyle borderStyle = properties.getProperty(key, BorderStyle.class);
                    int ordinal;
                    // A null style is written as the native NONE ordinal; otherwise the Java
                    // ordinal is written unchanged, which relies on both enums sharing one order.
                    if (borderStyle == null) {
                        ordinal = NativeAnnotationBorderStyle.NONE.ordinal();
                    } else {
                        assert BorderStyle.values().length == NativeAnnotationBorderStyle.values().length;
                        ordinal = borderStyle.ordinal();
                    }
                    ObjectTable.addBorderStyle(builder, (short) ordinal);
                    break;
                }
                case 15:
                    ObjectTable.addIntList(builder, (Integer) flatbufferValues.g(key));
                    break;
                case 100:
                    ObjectTable.addInkPaths(builder, ((Integer) flatbufferValues.g(key)).intValue());
                    break;
                case 101:
                    ObjectTable.addIntensity(builder, properties.getFloat(key));
                    break;
                case 102:
                    ObjectTable.addLineEnds(builder, (Integer) flatbufferValues.g(key));
                    break;
                case 103:
                    ObjectTable.addPoints(builder, ((Integer) flatbufferValues.g(key)).intValue());
                    break;
                case 1000:
                    // Key 1000 defaults to 0 and is narrowed to a byte, keeping only its low 8
                    // bits; 300, for example, is written as 44.
                    ObjectTable.addFreeTextQuadding(builder, (byte) properties.getIntegerOrDefault(key, 0));
                    break;
                case 1001: {
                    if (properties.hasProperty(key)) {
                        ObjectTable.addDefaultAppearance(builder, (Integer) flatbufferValues.g(key));
                    }
                    break;
                }
                case 1002:
                    ObjectTable.addFreeTextRcParams(builder, properties.getFloat(key));
                    break;
                case 1003: {
                    Integer flatbufferValue = writeIntegerValue(properties.getInteger(key), builder);
                    if (flatbufferValue != null) {
                        ObjectTable.addFreeTextAlignment(builder, flatbufferValue);
                    }
                    break;
                }
                case 1004: {
                    Integer flatbufferValue = writeIntegerValue(properties.getInteger(key), builder);
                    if (flatbufferValue != null) {
                        ObjectTable.addFreeTextField34(builder, flatbufferValue);
                    }
                    break;
                }
                case 2000:
                    ObjectTable.addInkPolygonal(builder, properties.getBoolean(key));
                    break;
                case 4000: {
                    // Unlike the other string keys, this one checks the string itself rather than
                    // hasProperty, which is the same condition the first loop used to create it.
                    if (properties.getString(key) != null) {
                        ObjectTable.addIconName(builder, ((Integer) flatbufferValues.g(key)).intValue());
                    }
                    break;
                }
                case 4001:
                    ObjectTable.addNoteOpen(builder, properties.getBoolean(key));
                    break;
                case 5000:
                    ObjectTable.addRects(builder, ((Integer) flatbufferValues.g(key)).intValue());
                    break;
                case 6000: {
                    if (properties.hasProperty(key)) {
                        ObjectTable.addStampCustomImage(builder, (Integer) flatbufferValues.g(key));
                    }
                    break;
                }
                case 6001: {
                    if (properties.hasProperty(key)) {
                        ObjectTable.addStampSubject(builder, (Integer) flatbufferValues.g(key));
                    }
                    break;
                }
                default:
                    // Reached for any key that has no case above, including keys the first loop
                    // passed over without creating anything; the table started above is left open.
                    throw new IllegalArgumentException(String.format(Locale.US, "Field implementation missing (%d), implement field conversion!", key));
            }
        }

        // Closes the table started above and returns the offset the builder gives it.
        return ObjectTable.endObjectTable(builder);
    }

    /**
     * Builds one InkPathData table per path, each holding that path's point vector in slot 0, and
     * then a vector of offsets to those tables. Each point vector is ended before its table is
     * started, because the builder can only have one object in progress at a time. An empty
     * inkPaths gives an empty offset vector.
     */
    private static int writeInkPaths(List<List<PointF>> inkPaths, BufferBuilder builder) {
        int [] offsets = new int[inkPaths.size()];

        int pathCount = 0;
        for (List<PointF> path : inkPaths) {
            InkPathData.startPointsVector(builder, path.size());
            // Points are pushed from last to first because each push lands in front of the
            // previous one, so index 0 ends up first in the vector.
            for (int i = path.size() - 1; i >= 0; i--) {
                PointF point = path.get(i);
                float x = point.x;
                float y = point.y;
                // Each point is a 12-byte struct of x, y and a third float that is written as zero.
                builder.prep(4, 12);
                // The zero goes in first so that, after the backward writes, x sits at byte 0, y
                // at byte 4 and the zero at byte 8, as readInkPaths expects.
                builder.putFloat(0.0F);
                builder.putFloat(y);
                builder.putFloat(x);
                builder.offset();
            }
            int pathOffset = builder.endVector();

            InkPathData.startInkPathData(builder);
            InkPathData.addSlot0(builder, pathOffset);
            int offset = InkPathData.endInkPathData(builder);

            offsets[pathCount++] = offset;
        }

        return ObjectTable.createIntArrayVector(builder, offsets);
    }

    /**
     * Writes each line end as its enum ordinal in a short vector; readLineEndTypes indexes
     * LineEndType.values() with the same number, so reordering the enum changes what stored data
     * means.
     */
    private static int writeLineEndTypes(List<LineEndType> lineEndTypes, BufferBuilder builder) {
        short [] values = new short[lineEndTypes.size()];
        for (int i = 0; i < lineEndTypes.size(); i++) {
            values[i] = (short)lineEndTypes.get(i).ordinal();
        }
        return ObjectTable.createShortVector(builder, values);
    }

    /**
     * Reads the short vector back into enum constants at two bytes per entry; a stored value
     * outside the enum's range throws ArrayIndexOutOfBoundsException.
     */
    private static List<LineEndType> readLineEndTypes(ObjectTable table) {
        List<LineEndType> lineEndTypes = new ArrayList<>(table.getInlineList66_LineEndTypes());
        for(int i = 0; i < table.getInlineList66_LineEndTypes(); i++) {
            int offset = table.fieldOffset(66);
            // Entry i sits 2 * i bytes into the vector, so the second entry is at byte 2.
            short value = offset != 0 ? table.buffer.getShort(table.vectorStart(offset) + i * 2) : (short) 0;
            lineEndTypes.add(LineEndType.values()[value]);
        }
        return lineEndTypes;
    }

    /**
     * Writes the rects in reverse order into a struct vector so the first rect ends up first;
     * createRect lays each one out as left, bottom, right, top, the order readRectF decodes.
     */
    private static int writeRects(List<RectF> rects, BufferBuilder builder) {
        ObjectTable.startInlineList14_RectDataVector(builder, rects.size());
        for (int i = rects.size() - 1; i >= 0; i--) {
            RectF rectData = rects.get(i);
            RectStruct.createRect(builder, rectData.left, rectData.bottom, rectData.right, rectData.top);
        }
        return builder.endVector();
    }

    /**
     * Decodes the ink path list, where each vector entry is a 4-byte offset to an InkPathData
     * table whose field 4 holds 12-byte point structs. Only x and y are read, and the third float
     * is ignored. A path with no points is not added, so the result can hold fewer lists than the
     * stored count; stored paths of 3, 0 and 2 points give two lists.
     */
    private static List<List<PointF>> readInkPaths(ObjectTable table) {
        List<List<PointF>> paths = new ArrayList<>(table.getInlineList18_InkPathList());
        for(int i = 0; i < table.getInlineList18_InkPathList(); i++) {
            BaseTable data = new InkPathData();
            int offset = table.fieldOffset(18);
            if (offset != 0) {
                // Entries are 4-byte offsets, so entry i is read at byte 4 * i and resolved
                // through indirect to the position of its table.
                data.position = table.indirect(table.vectorStart(offset) + i * 4);
                data.buffer = table.buffer;
            } else {
                data = null;
            }
            int pointsOffset = data.fieldOffset(4);
            int pointCount;
            if (pointsOffset != 0) {
                pointCount = data.vectorLength(pointsOffset);
            } else {
                pointCount = 0;
            }
            if(pointCount > 0) {
                List<PointF> points = new ArrayList<>(pointCount);
                for (int j = 0; j < pointCount; j++) {
                    BaseStruct pointData = new InkPathDataStruct();
                    int pointOffset = data.fieldOffset(4);
                    if (pointOffset != 0) {
                        // Point j begins 12 * j bytes into the vector, matching the 12-byte struct
                        // that writeInkPaths writes.
                        pointData.position = data.vectorStart(pointOffset) + j * 12;
                        pointData.buffer = data.buffer;
                    } else {
                        pointData = null;
                    }
                    points.add(pointData == null ? null : new PointF(pointData.buffer.getFloat(pointData.position + 0), pointData.buffer.getFloat(pointData.position + 4)));
                }
                paths.add(points);
            }
        }
        return paths;
    }

    /**
     * Writes the points as 8-byte structs of x then y, in reverse order so index 0 comes first;
     * readPoints reads them back with the same 8-byte stride.
     */
    private static int writePoints(List<PointF> points, BufferBuilder builder) {
        ObjectTable.startInlineList16_PointDataVector(builder, points.size());
        for (int i = points.size() - 1; i >= 0; i--) {
            PointF point = points.get(i);
            float x = point.x;
            float y = point.y;
            // prep aligns to 4 bytes and reserves 8; y is put before x because the writes move
            // backward, which leaves x at byte 0.
            builder.prep(4, 8);
            builder.putFloat(y);
            builder.putFloat(x);
            builder.offset();
        }
        return builder.endVector();
    }

    /**
     * Reads the point vector with an 8-byte stride, x at byte 0 and y at byte 4, so point 2 starts
     * at byte 16.
     */
    private static List<PointF> readPoints(ObjectTable table) {
        List<PointF> points = new ArrayList<>(table.getInlineList16_PointList());
        for(int i = 0; i < table.getInlineList16_PointList(); i++) {
            BaseStruct pointData = new PointDataStruct();
            int offset = table.fieldOffset(16);
            if (offset != 0) {
                pointData.position = table.vectorStart(offset) + i * 8;
                pointData.buffer = table.buffer;
            } else {
                pointData = null;
            }
            points.add(new PointF(pointData.buffer.getFloat(pointData.position + 0), pointData.buffer.getFloat(pointData.position + 4)));
        }
        return points;
    }

    /**
     * Writes an int as a 4-byte inline struct and returns its offset, or returns null for a null
     * value so the caller adds no field. Negative ints keep their bits, so -1 is stored as an
     * unsigned value that readIntegerValue turns back into -1.
     */
    private static Integer writeIntegerValue(Integer intValue, BufferBuilder builder) {
        if(intValue == null) {
            return null;
        }

        long longValue = intValue;
        builder.prep(4, 4);
        builder.putInt((int) longValue);
        return builder.offset();
    }

    /**
     * Turns a seconds-based struct into a Date; a null struct, which stands for an absent field,
     * gives null.
     */
    private static Date readDate(SimpleStruct simpleStruct) {
        if(simpleStruct == null) {
            return null;
        }

        // Stored as seconds.
        long time = simpleStruct.buffer.getLong(simpleStruct.position + 0) * 1000L;
        return new Date(time);
    }

    /**
     * Writes a Date as an 8-byte inline struct of whole seconds. Integer division drops the
     * milliseconds, so 1,500 ms is stored as 1 and read back as 1,000 ms. A null date writes
     * nothing and returns null.
     */
    private static Integer writeDateValue(Date date, BufferBuilder builder) {
        if(date == null) {
            return null;
        }

        long longValue = date.getTime() / 1000L;
        builder.prep(8, 8);
        // The long goes straight into the underlying buffer: space is first lowered by 8, and the
        // value is written at that new position, which is the slot prep just reserved.
        builder.buffer.putLong(builder.space -= 8, longValue);
        return builder.offset();
    }

    /**
     * Builds a RectF from a 16-byte struct that holds its edges at bytes 0, 4, 8 and 12,
     * reordering them into the constructor's left, top, right, bottom.
     */
    private static RectF readRectF(RectStruct rect) {
        if(rect == null) {
            return null;
        }

        // Stored as left, bottom, right, top.
        return new RectF(rect.buffer.getFloat(rect.position + 0), rect.buffer.getFloat(rect.position + 12),
                rect.buffer.getFloat(rect.position + 8), rect.buffer.getFloat(rect.position + 4));
    }

    /**
     * Writes the rect as an inline struct and returns its offset; a null rect returns null so the
     * caller adds no field.
     */
    private static Integer writeRectFValue(RectF rectF, BufferBuilder builder) {
        if(rectF == null) {
            return null;
        }

        return RectStruct.createRect(builder, rectF.left, rectF.bottom, rectF.right, rectF.top);
    }

    /**
     * Copies the list into an int array for createIntVector, with null entries left as 0, so [5,
     * null, 7] is stored as 5, 0, 7 and read back that way.
     */
    private static int writeIntList(List<Integer> list, BufferBuilder builder) {
        int[] rawIntArray = new int[list.size()];
        for (int i = 0;  i < list.size(); i++) {
            // The integer might be null for this particular use case.
            if(list.get(i) != null) {
                rawIntArray[i] = list.get(i);
            }
        }

        return ObjectTable.createIntVector(builder, rawIntArray);
    }

    /**
     * Reads the int vector with a 4-byte stride; populateProperties calls it only when the count
     * is above zero.
     */
    private static List<Integer> readIntList(ObjectTable table) {
        List<Integer> array = new ArrayList<>(table.getInlineList40_IntList());
        for(int i = 0; i < table.getInlineList40_IntList(); i++) {
            int offset = table.fieldOffset(40);
            array.add(offset != 0 ? table.buffer.getInt(table.vectorStart(offset) + i * 4) : 0);
        }

        return array;
    }

    /**
     * Returns the stored unsigned 32-bit value cast to int, so values above 2147483647 come back
     * negative, for example 4294967295 as -1; a null struct gives null.
     */
    private static Integer readIntegerValue(UnsignedIntStruct unsignedIntStruct) {
        return unsignedIntStruct == null ? null : (int)unsignedIntStruct.getUnsignedInt();
    }
}
