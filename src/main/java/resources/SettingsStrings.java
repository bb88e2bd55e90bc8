package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class SettingsStrings {
    public static final int settingsTitle = R.string.settings_title;
}
