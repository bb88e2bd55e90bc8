package debugres;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DebugStrings {
    public static final int domainDialogTitle = R.string.domain_dialog_title;
    public static final int proxyChanged = R.string.proxy_changed;
}
