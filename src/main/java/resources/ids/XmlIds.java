package resources.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class XmlIds {
    public static final int experimental_prefs = R.xml.experimental_prefs;
}
