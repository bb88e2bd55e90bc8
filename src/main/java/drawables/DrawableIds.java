package drawables;

public final class DrawableIds {
    /**
     * Compile-time constant inlined into callers, so callers need recompiling after a change.
     */
    public static final int ID = 2131165890;
}
