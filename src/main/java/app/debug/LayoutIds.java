package app.debug;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int appUpdate = R.layout.app_update;
    public static final int homeProxy = R.layout.home_proxy;
    public static final int dialog_icon = R.layout.dialog_icon;
    public static final int gdpr_info_content = R.layout.gdpr_info_content;
    public static final int configure = R.layout.configure;
    public static final int widget = R.layout.widget;
}
