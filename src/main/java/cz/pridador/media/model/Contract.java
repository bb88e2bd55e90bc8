package cz.pridador.media.model;

import android.net.Uri;

/**
 * This class is part of the app Content Provider
 */
public class Contract {
    public static final String AUTHORITY = "cz.pridador.media.contentprovider";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
}
