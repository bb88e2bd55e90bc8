package com.pspdfkit.document.providers;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.pspdfkit.framework.DataHasher;
import com.pspdfkit.framework.PDFLog;

/**
 * Retrieves a document from an existing memory object (a valid PDF byte array).
 */
public class MemoryDataProvider implements Parcelable, DataProvider {

    /**
     * Holds the PDF data handed over through parcels, keyed by the provider's UID.
     * Only the UID is written to the parcel itself.
     */
    private static ArrayMap<String, byte[]> parcelCache = new ArrayMap<>();

    private String uid = null;
    private byte[] readBuffer = new byte[8192];

    /**
     * The raw PDF data.
     */
    private byte[] data;

    public static final Parcelable.Creator<MemoryDataProvider> CREATOR = new Parcelable.Creator<MemoryDataProvider>() {
        @Override
        public final MemoryDataProvider createFromParcel(Parcel in) {
            return new MemoryDataProvider(in);
        }

        @Override
        public final MemoryDataProvider[] newArray(int size) {
            return new MemoryDataProvider[size];
        }
    };

    /**
     * Create a provider from a raw PDF data array.
     *
     * @param data the PDF data (valid PDF byte array)
     */
    public MemoryDataProvider(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("PDF data must not be null!");
        }
        this.data = data;
    }

    @Override
    public long getSize() {
        return data.length;
    }

    @Override
    public byte[] read(long maxLength, long offset) {
        // The buffer is reused across calls and only grows. The returned array may be longer than
        // maxLength, and the next read overwrites its contents.
        if (maxLength > readBuffer.length) {
            readBuffer = new byte[(int) maxLength];
        }

        System.arraycopy(data, (int) offset, readBuffer, 0, (int) maxLength);
        return readBuffer;
    }

    @Override
    public String getUid() {
        // The hash is computed once and then cached. It also serves as the parcel cache key.
        if (uid == null) {
            uid = DataHasher.hash(data);
        }
        return uid;
    }

    @Override
    public void release() {
        // Empty the internal buffer.
        data = new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The data stays in the in-process cache; only its key is written to the parcel.
        String uid = getUid();
        // Writing the same provider again uses the same key, so the cache keeps one entry per
        // provider.
        parcelCache.put(uid, data);
        out.writeString(uid);
    }

    protected MemoryDataProvider(Parcel in) {
        String key = in.readString();
        // A missing key means the static cache no longer holds the data, for example after the
        // process was recreated. The provider then holds empty data.
        if (parcelCache.containsKey(key)) {
            data = parcelCache.get(key);
            // Remove the data from the cache once it has been restored.
            parcelCache.remove(key);
            return;
        }
        PDFLog.error(7, "PSPDFKit", "Could not restore PDF activity - memory PDF data is not valid after process death.");
        data = new byte[0];
    }

    @Override
    public String getTitle() {
        return null;
    }
}
