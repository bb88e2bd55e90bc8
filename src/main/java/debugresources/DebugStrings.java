package debugresources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DebugStrings {
    public static final int changePortSubmit = R.string.change_port_submit;
    public static final int changePortTitle = R.string.change_port_title;
}
