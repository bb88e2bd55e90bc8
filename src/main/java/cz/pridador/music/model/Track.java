/*
 * Playable track model passed between Android components as a Parcelable and sorted by list
 * position. The long constructor normalises the artist and parses the original order from a
 * string, writeToParcel and the Parcel constructor must keep the same field order, and equals and
 * hashCode agree on one set of fields. compareTo uses position alone, so it can return 0 for
 * tracks that equals treats as different.
 */
package cz.pridador.music.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Track implements Parcelable, Comparable<Track> {

    public String id;

    public String artist;

    public String title;

    public String album;

    public String path;

    public long duration;

    /**
     * Set by the long constructor but not carried through a Parcel.
     */
    public int progress;

    public int position;

    public int order;

    public String img;

    public String imgBig;

    public String parentId;

    public int category;

    public String url;

    public boolean activated;

    /**
     * Set from a numeric string in the long constructor.
     */
    public int trackOriginalOrder;

    public int downloadProgress;

    public String downloadStatus;

    public String code;

    public boolean isInFavorites;

    public int insertTime;

    public String playlistId;

    public int seekPos;

    public int sourceType;

    public boolean canUserStream;

    public String supplierCode;

    /**
     * Raw Creator type; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, with booleans stored as int 1
     * for true; progress is not in the parcel, so it stays 0 here. Adding a field means adding it
     * at the same point in both methods.
     */
    public Track(Parcel parcel) {
        id = parcel.readString();
        artist = parcel.readString();
        title = parcel.readString();
        album = parcel.readString();
        path = parcel.readString();
        duration = parcel.readLong();
        position = parcel.readInt();
        order = parcel.readInt();
        img = parcel.readString();
        imgBig = parcel.readString();
        parentId = parcel.readString();
        category = parcel.readInt();
        activated = parcel.readInt() == 1;
        url = parcel.readString();
        trackOriginalOrder = parcel.readInt();
        downloadProgress = parcel.readInt();
        downloadStatus = parcel.readString();
        insertTime = parcel.readInt();
        code = parcel.readString();
        canUserStream = parcel.readInt() == 1;
        supplierCode = parcel.readString();
        playlistId = parcel.readString();
        sourceType = parcel.readInt();
        seekPos = parcel.readInt();
        isInFavorites = parcel.readInt() == 1;
    }

    /**
     * Sets every field except downloadProgress, which stays 0. Argument order differs from field
     * order, e.g. duration comes before path and order after parentId, so callers must match this
     * signature.
     */
    public Track(String id, String artist, String title, String album, long duration, String path, int progress, int position, String img, String imgBig, String parentId, int order, int category, boolean activated, String url, String trackOriginalOrder, String downloadStatus, int insertTime, String code, boolean canUserStream, String supplierCode, int seekPos, String playlistId, int sourceType, boolean isInFavorites) {
        this.id = id;
        // TextUtils.isEmpty is true for null or "", so null, empty or the text "null" in any case,
        // e.g. "NULL", becomes an empty string; other values are kept.
        if (TextUtils.isEmpty(artist) || artist.equalsIgnoreCase("null")) this.artist = "";
        else this.artist = artist;
        this.title = title;
        this.album = album;
        this.path = path;
        this.progress = progress;
        this.position = position;
        this.img = img;
        this.imgBig = imgBig;
        this.parentId = parentId;
        this.order = order;
        this.category = category;
        this.duration = duration;
        this.activated = activated;
        this.url = url;
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric input, e.g.
        // "3" gives 3 but "" fails and stops construction.
        this.trackOriginalOrder = Integer.parseInt(trackOriginalOrder);
        this.downloadStatus = downloadStatus;
        this.insertTime = insertTime;
        this.code = code;
        this.canUserStream = canUserStream;
        this.supplierCode = supplierCode;
        this.seekPos = seekPos;
        this.playlistId = playlistId;
        this.sourceType = sourceType;
        this.isInFavorites = isInFavorites;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(artist);
        parcel.writeString(title);
        parcel.writeString(album);
        parcel.writeString(path);
        parcel.writeLong(duration);
        parcel.writeInt(position);
        parcel.writeInt(order);
        parcel.writeString(img);
        parcel.writeString(imgBig);
        parcel.writeString(parentId);
        parcel.writeInt(category);
        parcel.writeInt(activated ? 1 : 0);
        parcel.writeString(url);
        parcel.writeInt(trackOriginalOrder);
        parcel.writeInt(downloadProgress);
        parcel.writeString(downloadStatus);
        parcel.writeInt(insertTime);
        parcel.writeString(code);
        parcel.writeInt(canUserStream ? 1 : 0);
        parcel.writeString(supplierCode);
        parcel.writeString(playlistId);
        parcel.writeInt(sourceType);
        parcel.writeInt(seekPos);
        parcel.writeInt(isInFavorites ? 1 : 0);
    }

    /**
     * Parses path as given; Uri.parse does no validation.
     */
    public Uri getURI() {
        return Uri.parse(path);
    }

    public String getImgUrl(boolean isBigImage) {

        return isBigImage ? imgBig : img;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Track)) return false;

        Track track = (Track) o;

        if (id != null ? !id.equals(track.id) : track.id != null) return false;
        if (activated != track.activated) return false;
        if (category != track.category) return false;
        if (duration != track.duration) return false;
        if (album != null ? !album.equals(track.album) : track.album != null) return false;
        if (artist != null ? !artist.equals(track.artist) : track.artist != null) return false;
        if (img != null ? !img.equals(track.img) : track.img != null) return false;
        if (imgBig != null ? !imgBig.equals(track.imgBig) : track.imgBig != null) return false;
        if (parentId != null ? !parentId.equals(track.parentId) : track.parentId != null)
            return false;
        if (title != null ? !title.equals(track.title) : track.title != null) return false;
        if (code != null ? !code.equals(track.code) : track.code != null) return false;

        return isInFavorites == track.isInFavorites;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (artist != null ? artist.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (album != null ? album.hashCode() : 0);
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (img != null ? img.hashCode() : 0);
        result = 31 * result + (imgBig != null ? imgBig.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + category;
        result = 31 * result + (activated ? 1 : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + Boolean.valueOf(isInFavorites).hashCode();
        return result;
    }

    @Override
    public int compareTo(Track track) {
        return Integer.valueOf(position).compareTo(track.position);
    }
}
