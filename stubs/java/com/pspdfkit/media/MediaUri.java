package com.pspdfkit.media;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class MediaUri implements android.os.Parcelable {
    public enum UriType { GALLERY, WEB, VIDEO_MEDIA, VIDEO_YOUTUBE, OTHER }

    private final String uri;
    private final String options;

    private MediaUri(String uri, String options) {
        this.uri = uri;
        this.options = options;
    }

    /** An optional "[options]" prefix is split off the link, e.g. "[autoplay:true]https://...". */
    public static MediaUri parse(String value) {
        if (value != null && value.startsWith("[") && value.indexOf(']') > 0) {
            int end = value.indexOf(']');
            return new MediaUri(value.substring(end + 1), value.substring(1, end));
        }
        return new MediaUri(value, null);
    }

    public String getUri() { return uri; }

    public android.net.Uri getParsedUri() { return android.net.Uri.parse(uri == null ? "" : uri); }

    public UriType getType() {
        if (uri == null) return UriType.OTHER;
        String lower = uri.toLowerCase(java.util.Locale.ROOT);
        if (lower.contains("youtube.com/") || lower.contains("youtu.be/")) return UriType.VIDEO_YOUTUBE;
        if (lower.matches(".*\\.(mp4|m4v|3gp|webm|mkv|mov)(\\?.*)?$")) return UriType.VIDEO_MEDIA;
        if (lower.matches(".*\\.(png|jpe?g|gif|bmp|webp)(\\?.*)?$")) return UriType.GALLERY;
        if (lower.startsWith("http://") || lower.startsWith("https://")) return UriType.WEB;
        return UriType.OTHER;
    }

    public MediaLinkUtils.VideoSettings getVideoSettingsFromOptions() {
        return MediaLinkUtils.getVideoSettingsFromOptions(options);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeString(options);
    }

    public static final Creator<MediaUri> CREATOR = new Creator<MediaUri>() {
        @Override
        public MediaUri createFromParcel(android.os.Parcel in) { return new MediaUri(in.readString(), in.readString()); }

        @Override
        public MediaUri[] newArray(int size) { return new MediaUri[size]; }
    };
}
