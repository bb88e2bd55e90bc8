package app.res.values;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceLayouts {
    public static final int activityWeb = R.layout.activity_web;
    public static final int activityWebTerms = R.layout.activity_web_terms;
    public static final int dialog_web = R.layout.dialog_web;
}
