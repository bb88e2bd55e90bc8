/*
 * Holds two compile-time int constants named as resource ids.
 */
package app.ids.core;

public final class StringIds {

    public static final int resourceIdFirst = 2131558583;

    public static final int resourceIdSecond = 2131558704;

}
