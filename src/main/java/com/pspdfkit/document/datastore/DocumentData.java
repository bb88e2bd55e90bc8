package com.pspdfkit.document.datastore;

import com.pspdfkit.framework.jni.Converters;
import com.pspdfkit.framework.jni.NativeDocumentData;
import com.pspdfkit.framework.jni.NativeDocumentDataStore;

import java.util.List;

/** Provides access to document specific data. */
public class DocumentData {

    private final NativeDocumentDataStore dataStore;
    private final NativeDocumentData documentData;

    /* package */ DocumentData(NativeDocumentDataStore dataStore, NativeDocumentData documentData) {
        // Each wrapper reads and writes through the native documentData handle; nothing is cached
        // on the Java side.
        this.dataStore = dataStore;
        this.documentData = documentData;
    }

    /**
     * Clears all keys from the document data.
     */
    public void clear() {
        // This clears only this document's keys; DocumentDataStore.clear removes data for every
        // document UID.
        documentData.clear();
    }

    /**
     * Clear the value at the given key if it was set.
     */
    public void clearValue(String key) {
        documentData.clearKey(key);
    }

    /**
     * Returns the value associated with {@code key} or {@code defaultValue} if there is no such key or if the value is not a float.
     *
     * @param key          Key used to look up the associated value.
     * @param defaultValue Value to return if there is no associated float value.
     * @return The value associated with {@code key}.
     */
    public float getFloat(String key, float defaultValue) {
        // A null from the native getter, for a missing key or a value of another type, falls back
        // to defaultValue.
        Float ret = documentData.getFloat(key);
        if (ret == null) {
            ret = defaultValue;
        }
        // ret is non-null here, so unboxing cannot throw.
        return ret;
    }

    /**
     * Returns the value associated with {@code key} or {@code 0.0f} if there is no such key or if the value is not a float.
     *
     * @param key Key used to look up the associated value.
     * @return The value associated with {@code key}.
     */
    public float getFloat(String key) {
        // A stored 0.0f and an absent key both read as 0.0f; use getKeys to tell them apart.
        return getFloat(key, 0.0f);
    }

    /**
     * Returns the value associated with {@code key} or {@code null} if there is no such key or if the value is not a float list.
     *
     * @param key Key used to look up the associated value.
     * @return The list associated with {@code key}.
     */
    public List<Float> getFloatList(String key) {
        // May be null, so callers must check before iterating.
        return documentData.getFloatList(key);
    }

    /**
     * Returns the value associated with {@code key} or {@code defaultVal} if there is no such key or if the value is not an integer.
     *
     * @param key        Key used to look up the associated value.
     * @param defaultVal Value to return if there is no associated integer value.
     * @return The value associated with {@code key}.
     */
    public int getInt(String key, int defaultVal) {
        Integer ret = documentData.getInt(key);
        if (ret == null) {
            ret = defaultVal;
        }
        return ret;
    }

    /**
     * Returns the value associated with {@code key} or {@code 0} if there is no such key or if the value is not an integer.
     *
     * @param key Key used to look up the associated value.
     * @return The value associated with {@code key}.
     */
    public int getInt(String key) {
        // A stored 0 and an absent key both read as 0; use getKeys to tell them apart.
        return getInt(key, 0);
    }

    /**
     * Returns the value associated with {@code key} or {@code null} if there is no such key or if the value is not an integer list.
     *
     * @param key Key used to look up the associated value.
     * @return The list associated with {@code key}.
     */
    public List<Integer> getIntList(String key) {
        return documentData.getIntList(key);
    }

    /**
     * A list of all the keys in the document data.
     *
     * @return A new list of strings.
     */
    public List<String> getKeys() {
        return documentData.getKeys();
    }

    /**
     * Returns the string associated with {@code key} or {@code null} if there is no such key.
     *
     * @param key Key used to look up the associated value.
     * @return The value associated with {@code key}.
     */
    public String getString(String key) {
        // Returns null for a missing key, with no default overload.
        return documentData.getString(key);
    }

    /**
     * Returns the list of strings associated with {@code key} or {@code null} if there is no such key or if the value is not a string list.
     *
     * @param key Key used to look up the associated value.
     * @return The list associated with {@code key}.
     */
    public List<String> getStringList(String key) {
        return documentData.getStringList(key);
    }

    /**
     * Associates {@code key} with a floating point numeric {@code value}.
     *
     * @param key   The key to set.
     * @param value The value.
     */
    public void putFloat(String key, float value) {
        documentData.putFloat(key, value);
    }

    /**
     * Associates {@code key} with a {@code value}.
     *
     * @param key   The key to set.
     * @param value The list of float values to be added under the given key.
     */
    public void putFloatList(String key, List<Float> value) {
        // The list is converted with Converters.listToArrayList before it reaches the native
        // setter; the same holds for the other list setters.
        documentData.putFloatList(key, Converters.listToArrayList(value));
    }

    /**
     * Associates {@code key} with an integer {@code value}.
     *
     * @param key   The key to set.
     * @param value The value.
     */
    public void putInt(String key, int value) {
        documentData.putInt(key, value);
    }

    /**
     * Associates {@code key} with a {@code value}.
     *
     * @param key   The key to set.
     * @param value The list of integer values to be added under the given key.
     */
    public void putIntList(String key, List<Integer> value) {
        documentData.putIntList(key, Converters.listToArrayList(value));
    }

    /**
     * Associates {@code key} with a string {@code value}.
     *
     * @param key   The key to set.
     * @param value The value.
     */
    public void putString(String key, String value) {
        documentData.putString(key, value);
    }

    /**
     * Associates {@code key} with a {@code value}.
     *
     * @param key   The key to set.
     * @param value The list of string values to be added under the given key.
     */
    public void putStringList(String key, List<String> value) {
        documentData.putStringList(key, Converters.listToArrayList(value));
    }
}
