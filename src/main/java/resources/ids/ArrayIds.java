package resources.ids;

public final class ArrayIds {
    /**
     * Each name spells its value in hex, for example 0x7F160002 = 2132148226.
     */
    public static final int ID_7F160002 = 2132148226;
    public static final int ID_7F160005 = 2132148229;
}
