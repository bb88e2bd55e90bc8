package com.pspdfkit.media;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class MediaLinkUtils {
    private MediaLinkUtils() { }

    public static class VideoSettings {
        public boolean autoplay;
        public int offset;
    }

    /** Reads "autoplay:true" and "offset:N" entries from a comma, space or bracket separated option list. */
    public static VideoSettings getVideoSettingsFromOptions(String options) {
        VideoSettings settings = new VideoSettings();
        if (options == null) return settings;
        for (String entry : options.split("[\\[\\],; ]+")) {
            String[] pair = entry.split(":", 2);
            if (pair.length != 2) continue;
            if (pair[0].trim().equalsIgnoreCase("autoplay")) {
                settings.autoplay = Boolean.parseBoolean(pair[1].trim());
            } else if (pair[0].trim().equalsIgnoreCase("offset")) {
                settings.offset = Integer.parseInt(pair[1].trim());
            }
        }
        return settings;
    }
}
