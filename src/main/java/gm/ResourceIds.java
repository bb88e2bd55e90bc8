package gm;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceIds {
    public static final int name_tv = R.id.name_tv;
    public static final int address_tv = R.id.address_tv;
}
