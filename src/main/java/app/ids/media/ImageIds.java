package app.ids.media;

// Android resource identifiers
public final class ImageIds {

	/**
	 * This equals DrawableIds.DRAWABLE_TWO, so both cannot be case labels in one switch.
	 */
	public static final int MEDIA_IMAGE = 2131230978;
}
