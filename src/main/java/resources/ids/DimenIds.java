package resources.ids;

public final class DimenIds {
    /**
     * Each name spells its value in hex, for example 0x7F0700DE = 2131165406.
     */
    public static final int ID_7F0700DE = 2131165406;
    public static final int ID_7F0702FB = 2131165947;
}
