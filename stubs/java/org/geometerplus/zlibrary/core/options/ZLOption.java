/*
 * Stand-in for FBReader's options (org.geometerplus.zlibrary.core.options): one value of the reader's
 * settings, kept in memory by Config.
 */
package org.geometerplus.zlibrary.core.options;

public class ZLOption<T> {

    private T value;

    public ZLOption(T defaultValue) {
        value = defaultValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
