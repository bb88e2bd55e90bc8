/*
 * Exposes one int constant, assigned once in the static initializer from a plurals entry.
 */
package cz.pridador.base.time;

public final class TimeResourceIds {
    public static final int resourceId;

    static {
        resourceId = R.plurals.basetime_formatSecondsMinutes;
    }
}
