package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains various list and configuration helper methods.
 */
public final class CommonUtils {

    /**
     * Created lazily on first need, from the context of that first call, and then shared by all
     * later callers.
     */
    private static AnnotationRenderConfiguration defaultRenderConfiguration;
    private static AnnotationEditingConfiguration defaultEditingConfiguration;

    /**
     * Null until the first check. Afterwards it holds the cached result.
     */
    private static AtomicBoolean espressoDetected;

    /**
     * Generic interface for comparing an object with an index.
     *
     * @param <T> Type of object, which will be compared.
     */
    public interface IndexedComparator<T> {
        /**
         * Compares object with specified index.
         *
         * @param object      Object to be compared.
         * @param objectIndex Index to compare with.
         * @return Comparison result.
         */
        int compare(T object, int objectIndex);
    }

    /**
     * Makes safe list item retrieval.
     *
     * @param array Array, from which the item should be retrieved.
     * @param index Index of object to be retrieved.
     * @param <T>   Type of item.
     * @return Item from provided array with given index or null if array
     * is null or index is not below the array size.
     */
    public static <T> T getItemAt(List<T> array, int index) {
        // A null list or an index at or past size gives null. The index must be non-negative,
        // since only the upper bound is checked.
        if (array == null) {
            return null;
        }
        if (array.size() <= index) {
            return null;
        }
        return array.get(index);
    }

    /**
     * Returns either provided list or an unmodifiable empty list if the list is null.
     * This can be used to simplify iteration over lists in cases where the list is an optional nullable field.
     */
    public static <T> List<T> orEmpty(List<T> list) {
        // The empty list returned for null input is immutable, so callers must not add to the
        // result.
        return list == null ? Collections.<T>emptyList() : list;
    }

    /**
     * Creates new list as a shallow copy of given list.
     */
    public static <T> List<T> copyList(List<T> list) {
        if (list == null) {
            return null;
        } else {
            return new ArrayList<T>(list);
        }
    }

    /**
     * The configuration's own render setting wins. Otherwise a process-wide default is built once
     * and reused.
     */
    public static AnnotationRenderConfiguration getRenderConfiguration(Context context, PSPDFConfiguration configuration) {
        AnnotationRenderConfiguration annotationRenderConfiguration = configuration.getAnnotationRenderConfiguration();
        if (annotationRenderConfiguration == null) {
            if (defaultRenderConfiguration == null) {
                defaultRenderConfiguration = new AnnotationRenderConfiguration.Builder(context).build();
            }
            annotationRenderConfiguration = defaultRenderConfiguration;
        }
        return annotationRenderConfiguration;
    }

    /**
     * An ArrayList input is returned as the same instance, not copied, so changes to the result
     * show in the input. Other lists are copied.
     */
    public static <T> ArrayList<T> toArrayList(List<T> from) {
        if (from == null) {
            return null;
        } else if (from instanceof ArrayList) {
            return (ArrayList<T>) from;
        } else {
            return new ArrayList<T>(from);
        }
    }

    /**
     * Null yields null rather than an empty list. Otherwise the result holds exactly one element.
     */
    public static <T> ArrayList<T> wrapInList(T from) {
        if (from == null) {
            return null;
        } else {
            ArrayList<T> list = new ArrayList<T>(1);
            list.add(from);
            return list;
        }
    }

    public static AnnotationEditingConfiguration getEditingConfiguration(Context context, PSPDFConfiguration configuration) {
        AnnotationEditingConfiguration annotationEditingConfiguration = configuration.getAnnotationEditingConfiguration();
        if (annotationEditingConfiguration == null) {
            if (defaultEditingConfiguration == null) {
                defaultEditingConfiguration = new AnnotationEditingConfiguration.Builder(context).build();
            }
            annotationEditingConfiguration = defaultEditingConfiguration;
        }
        return annotationEditingConfiguration;
    }

    /**
     * Detects if the Espresso class is present in the class path. The result is cached.
     */
    public static synchronized boolean isEspressoPresent() {
        // The method is synchronized, so the class lookup runs at most once.
        if (espressoDetected == null) {
            boolean detected = false;
            try {
                // Only the AndroidX Espresso class name is probed. A missing class means not
                // present.
                Class.forName("androidx.test.espresso.Espresso");
                detected = true;
            } catch (ClassNotFoundException ignored) {
            }
            espressoDetected = new AtomicBoolean(detected);
        }
        return espressoDetected.get();
    }

    public static final class Pair2<K, V> {

        public final K first;
        public final V second;

        /**
         * Private, so instances come from create(). The referenced objects are not copied.
         */
        private Pair2(K first, V second) {
            this.first = first;
            this.second = second;
        }

        public static <K, V> Pair2<K, V> create(K key, V value) {
            return new Pair2<K, V>(key, value);
        }
    }
}
