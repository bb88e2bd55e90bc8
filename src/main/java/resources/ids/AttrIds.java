package resources.ids;

public final class AttrIds {
    /**
     * Each name spells its value in hex, for example 0x7F010030 = 2130772016.
     */
    public static final int ID_7F010030 = 2130772016;
    public static final int ID_7F010031 = 2130772017;
}
