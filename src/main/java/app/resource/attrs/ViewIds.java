/*
 * Four view ids as compile-time int constants; callers inline them, so a change needs recompiling.
 */
package app.resource.attrs;

/**
 * Compiled resource ids.
 */
public final class ViewIds {

    public static final int viewHeader = 2131361977;
    public static final int viewFooter = 2131362746;
    public static final int viewList = 2131362772;
    public static final int viewEmpty = 2131363643;
}
