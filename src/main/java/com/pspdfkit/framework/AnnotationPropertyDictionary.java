/*
 * Holds an annotation's properties as values keyed by integer, tracks which keys have changed, and
 * pushes only those changes to a native annotation through an AnnotationProvider. Every setter
 * writes under a lock on the properties array, adds the key to the queue of dirty keys and raises
 * the dirty flag, while getters read under the same lock and check the stored type.
 * saveToAnnotation serializes the queued keys into a flat buffer, hands the bytes to the provider,
 * stores any rect the provider returns under the rect key, and then empties the queue. The dirty
 * flag stays set after a save and is only lowered by clear().
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import androidx.collection.SparseArrayCompat;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.datastructures.ImmutableDate;
import com.pspdfkit.exceptions.PSPDFInvalidLicenseException;
import com.pspdfkit.framework.jni.NativeAnnotation;

import java.nio.Buffer;
import java.util.Date;

/**
 * Representation of a properties for an annotation.
 */
public final class AnnotationPropertyDictionary implements Cloneable {
    /**
     * Also the lock object for every read and write in this class; an entry holding null reads
     * back as absent.
     */
    public final SparseArrayCompat<Object> properties;
    /**
     * Keys changed since the last successful saveToAnnotation or clear; only these properties are
     * serialized on save.
     */
    private final UniqueLinkedList<Integer> dirtyKeys;

    // Tracks whether any property was changed since the last clear(), independent of the queue of dirty keys.
    private boolean dirty;

    public AnnotationPropertyDictionary() {
        properties = new SparseArrayCompat<>();
        dirtyKeys = new UniqueLinkedList<>();
        dirty = false;
    }

    /**
     * Call this method if you want to completely copy an annotation property dictionary.
     *
     * @param properties Key value store containing all properties for this dictionary.
     * @param dirtyKeys  Key queue containing keys which were changed and need to be updated when saving the annotation.
     * @param dirty      Flag tracking the current state of the property dictionary, even if the queue of dirty keys is empty.
     */
    private AnnotationPropertyDictionary(SparseArrayCompat<Object> properties, UniqueLinkedList<Integer> dirtyKeys, boolean dirty) {
        // Uses the given objects as they are, so the caller passes its own copies, as clone does.
        this.properties = properties;
        this.dirtyKeys = dirtyKeys;
        this.dirty = dirty;
    }

    public final void setString(int key, String value) {
        synchronized (properties) {
            // A null value is kept as a null entry, which getProperty and hasProperty treat as
            // absent, yet the key still counts as changed.
            properties.put(key, value);
            dirtyKeys.add(key);
            dirty = true;
        }
    }

    public final String getString(int key) {
        return getProperty(key, String.class);
    }

    public final void setInteger(int key, Integer value) {
        synchronized (properties) {
            properties.put(key, value);
            dirtyKeys.add(key);
            dirty = true;
        }
    }

    public final Integer getInteger(int key) {
        return getProperty(key, Integer.class);
    }

    public final void setBoolean(int key, boolean value) {
        synchronized (properties) {
            properties.put(key, value);
            dirtyKeys.add(key);
            dirty = true;
        }
    }

    public final boolean getBoolean(int key) {
        Boolean b = getProperty(key, Boolean.class);
        // A missing key reads as false.
        return b != null && b;
    }

    public final void setObject(int key, Object object) {
        synchronized (properties) {
            // Unlike the other setters, null removes the key, but the removal is still queued so
            // it reaches the annotation on the next save.
            if (null == object) {
                properties.remove(key);
            } else {
                properties.put(key, object);
            }

            dirtyKeys.add(key);
            dirty = true;
        }
    }

    public final void setDate(int key, Date date) {
        synchronized (properties) {
            // Stores an ImmutableDate built from the given date, or null, which then reads back as
            // absent.
            properties.put(key, date == null ? null : new ImmutableDate(date));
            dirtyKeys.add(key);
            dirty = true;
        }
    }

    public final Date getDate(int key) {
        return getProperty(key, Date.class);
    }

    public final float getFloat(int key) {
        Float f = getProperty(key, Float.class);
        // A missing key reads as 0; no float setter exists in this class, so float values arrive
        // through setObject.
        return f == null ? 0.0f : f;
    }

    public final boolean hasProperty(int key) {
        synchronized (properties) {
            return properties.get(key) != null;
        }
    }

    /**
     * Returns null for a missing key and throws IllegalArgumentException when the stored value is
     * of another type, e.g. getProperty(k, Integer.class) on a stored String; subclasses of clazz
     * are accepted.
     */
    public final <T> T getProperty(int key, Class<T> clazz) {
        synchronized (properties) {
            Object val = properties.get(key);
            if (val == null) {
                return null;
            } else if (clazz.isInstance(val)) {
                return clazz.cast(val);
            } else {
                throw new IllegalArgumentException("Property with key " + key + " is not a " + clazz.getName());
            }
        }
    }

    /**
     * The default is used only when the key is absent; a value of the wrong type still throws.
     */
    public final <T> T getPropertyOrDefault(int key, Class<T> clazz, T defaultValue) {
        synchronized (properties) {
            Object val = properties.get(key);
            if (val == null) {
                return defaultValue;
            } else if (clazz.isInstance(val)) {
                return clazz.cast(val);
            } else {
                throw new IllegalArgumentException("Property with key " + key + " is not a " + clazz.getName());
            }
        }
    }

    public final int getIntegerOrDefault(int key, int defaultValue) {
        // Goes through getProperty, so a non-Integer value throws instead of falling back to the
        // default.
        Integer val = getProperty(key, Integer.class);
        if (val == null) {
            return defaultValue;
        } else {
            return val;
        }
    }

    // The annotation rect is stored under property key 9.
    public final void setRect(RectF rect) {
        synchronized (properties) {
            properties.put(9, rect);
            dirtyKeys.add(9);
            dirty = true;
        }
    }

    /**
     * Drops pending changes without reverting any values: the properties keep their contents and
     * only the change tracking resets.
     */
    public final void clear() {
        synchronized (properties) {
            dirtyKeys.clear();
            dirty = false;
        }
    }

    public final void saveToAnnotation(AnnotationProvider annotationProvider, NativeAnnotation annotation) {
        synchronized (properties) {
            // With nothing queued there is no license check and no provider call.
            if (dirtyKeys.size() == 0) {
                return;
            }

            // The license is checked only when there is something to write, and before any
            // serialization work.
            if (dirtyKeys.size() > 0 && !GlobalState.getCacheRegistry().hasAnnotationEditingLicense()) {
                throw new PSPDFInvalidLicenseException("Your license does not allow annotation editing.");
            }

            byte[] serializedProperties;
            // Serialize the dirty properties into a flat buffer.
            {
                FlatBufferBuilder builder = new FlatBufferBuilder((byte) 0);

                // d_2 writes the values of the dirty keys into the builder and returns the offset
                // that becomes the buffer's root below.
                int writeProperties = d_2
                        .writeProperties(dirtyKeys, this, builder);

                // Finish the buffer with the written properties as its root.
                builder.prep(builder.minalign, 4);
                builder.addOffset(writeProperties);
                ((Buffer) builder.bb).position(builder.space);
                builder.finished = true;

                // Copy the finished bytes out of the builder.
                int start = builder.space;
                // The builder fills its buffer from the back, so the finished data runs from space
                // to the end; e.g. capacity 1024 with space 900 gives 124 bytes.
                int length = builder.bb.capacity() - builder.space;
                if (!builder.finished) {
                    throw new AssertionError("FlatBuffers: you can only access the serialized buffer after it has been finished by FlatBufferBuilder.finish().");
                }
                byte[] output = new byte[length];
                ((Buffer) builder.bb).position(start);
                builder.bb.get(output);
                serializedProperties = output;
            }
            RectF modifiedRect = annotationProvider.setProperties(annotation, serializedProperties);

            if (modifiedRect != null) {
                // Stored directly rather than through setRect, so the rect the annotation already
                // holds is not queued as a new change.
                properties.put(9, modifiedRect);
            }

            // The queue is emptied only after the provider call returns, so an exception there
            // leaves the changes queued for a later save.
            dirtyKeys.clear();
        }
    }

    /**
     * True only while unsaved keys are queued; after a save this turns false while isDirty stays
     * true until clear().
     */
    public final boolean hasChanges() {
        synchronized (properties) {
            return dirtyKeys.size() > 0;
        }
    }

    public final boolean isDirty() {
        synchronized (properties) {
            return dirty;
        }
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        super.clone();
        // Clones the properties array, whose stored values are shared rather than copied, and the
        // key queue, and carries over the dirty flag.
        return new AnnotationPropertyDictionary(properties.clone(), (UniqueLinkedList<Integer>) dirtyKeys.clone(), dirty);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class; the dirty flag and the queued keys take no part in equality,
        // only the stored properties.
        if (other == null || AnnotationPropertyDictionary.class != other.getClass()) {
            return false;
        }

        AnnotationPropertyDictionary otherProperties = (AnnotationPropertyDictionary) other;
        final SparseArrayCompat<Object> otherMap;
        synchronized (otherProperties.properties) {
            // The other map is copied under its own lock before this lock is taken, so the two
            // locks are never held together and two dictionaries comparing each other at once
            // cannot deadlock.
            otherMap = otherProperties.properties.clone();
        }

        synchronized (properties) {
            if (properties.size() != otherMap.size()) {
                return false;
            }
            for (int i = 0; i < properties.size(); ++i) {
                final int key = properties.keyAt(i);
                if (otherMap.indexOfKey(key) < 0) {
                    return false;
                }
                // Identical references, including two nulls, skip equals; a null on this side only
                // counts as unequal.
                if (properties.get(key) != otherMap.get(key)) {
                    if (null == properties.get(key) && null != otherMap.get(key)) {
                        return false;
                    }
                    if (! properties.get(key).equals(otherMap.get(key))) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        synchronized (properties) {
            for (int i = 0; i < properties.size(); ++i) {
                // SparseArrayCompat keeps keys sorted, so dictionaries with equal contents hash
                // alike whatever order their keys were set in.
                result = 37 * result + properties.keyAt(i);
                result = 37 * result + (properties.valueAt(i) == null ? 0 : properties.valueAt(i).hashCode());
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return "AnnotationPropertyDictionary{" + properties.toString() + "}";
    }
}
