/*
 * Static int drawable ids. As compile-time constants, they are inlined into callers, so changing a
 * value means recompiling its users.
 */
package app.resources.ids2;

public final class DrawableIds {

    public static final int ICON_BACKGROUND = 2131231062;
    public static final int ICON_BADGE = 2131231315;
    public static final int ICON_FOREGROUND = 2131231085;
    public static final int ICON_SHADOW = 2131231140;
}
