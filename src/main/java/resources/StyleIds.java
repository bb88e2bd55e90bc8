package resources;

public final class StyleIds {

    /**
     * Compile-time constant inlined into callers, so callers need recompiling after a change.
     */
    public static final int ID = 2131887015;
}
