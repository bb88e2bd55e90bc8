package app.res.string;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Styleables {
    public static final int[] ChatMotionLayout = R.styleable.ChatMotionLayout;
    public static final int ChatMotionLayout_targetRef = R.styleable.ChatMotionLayout_targetRef;
}
