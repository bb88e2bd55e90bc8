package com.pspdfkit.document.datastore;

import android.content.Context;

import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.document.providers.WritableDataProvider;
import com.pspdfkit.framework.DataProviderAdapter;
import com.pspdfkit.framework.GlobalState;
import com.pspdfkit.framework.jni.NativeDataSink;
import com.pspdfkit.framework.jni.NativeDataSinkOption;
import com.pspdfkit.framework.jni.NativeDocumentDataStore;
import com.pspdfkit.framework.jni.NativeDocumentDataUid;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one shared default instance through getInstance, bound to datastorePath. The constructor
 * is private, so further stores cannot be created from outside.
 */
public class DocumentDataStore {
    /**
     * Holds a document UID and metadata associated to the document.
     */
    public static final class DocumentUid {
        /** Document's unique identifier. */
        public final String documentUid;
        /**
         * Milliseconds since epoch time of last access for the given document.
         */
        public final long lastAccessed;
        /**
         * The global milliseconds since epoch time of last update for any of the document
         * bounding to this document UID.
         */
        public final long lastUpdated;

        public DocumentUid(String documentUid, long lastAccessed, long lastUpdated) {
            this.documentUid = documentUid;
            this.lastAccessed = lastAccessed;
            this.lastUpdated = lastUpdated;
        }
    }

    private final String currentPath;
    private final NativeDocumentDataStore nativeStore;

    private static String datastorePath;
    private static DocumentDataStore instance;

    private DocumentDataStore(String path) {
        currentPath = path;
        // Instantiate native class.
        nativeStore = NativeDocumentDataStore.create(path);
    }

    /**
     * @return the default global {@link DocumentDataStore} instance.
     */
    public static synchronized DocumentDataStore getInstance() {
        // A new instance is built whenever datastorePath differs from the path the current one was
        // opened with. After setDatastorePath(null), the next call falls back to the default file
        // and builds a new instance.
        if (instance == null || !instance.getCurrentDatastorePath().equals(datastorePath)) {
            // Use default data store path if no other data store path has been set.
            if (datastorePath == null) {
                // getInstance needs a context from GlobalState; without one it throws
                // IllegalStateException instead of opening a store.
                Context context = GlobalState.getContext();
                if (context == null) {
                    throw new IllegalStateException("You must initialize PSPDFKit before accessing datastore.");
                }
                // Get global directory.
                File globalDir = context.getFilesDir();
                // Create file.
                File dataStorePath = new File(globalDir, "pspdfkit_data.db");
                // The default path is cached in the static field, so later calls compare equal and
                // reuse the instance.
                datastorePath = dataStorePath.getAbsolutePath();
            }
            instance = new DocumentDataStore(datastorePath);
        }
        return instance;
    }

    /**
     * @param path set a custom path for the global default DocumentDataStore instance. This must be the absolute path of a physical file location on disk.
     */
    public static synchronized void setDatastorePath(String path) {
        // Takes effect only on the next getInstance call. Instances already handed out keep the
        // path they were opened with.
        datastorePath = path;
    }

    /**
     * Clears all document UIDs and all associated document data for each document UID in this store.
     */
    public void clear() {
        nativeStore.clear();
    }

    /**
     * Clears all document values associated with an uid.
     */
    public void clearValues(String uid) {
        nativeStore.clearValues(uid);
    }

    /**
     * Copies the data of the store to the given data provider.
     */
    public void copyToDataProvider(WritableDataProvider dataProvider) {
        final DataProviderAdapter dataProviderAdapter = new DataProviderAdapter(dataProvider);
        final NativeDataSink dataSink = dataProviderAdapter.createDataSink(NativeDataSinkOption.DATA_SINK_OPTION_NEW_FILE);
        nativeStore.copyToSink(dataSink);
    }

    /**
     * Copies the data of the store to a new data store at the "storePath".
     * If a file already exists at that path it will be deleted first.
     */
    public void copyToFile(String storePath) {
        // Delete any existing file before copying.
        File file = new File(storePath);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        nativeStore.copyToFile(storePath);
    }

    /**
     * Returns the storage container where all data for documents are stored.
     */
    public String getCurrentDatastorePath() {
        return currentPath;
    }

    /**
     * Returns the {@link DocumentData} associated with {@code document}.
     *
     * @param document Document to get data for.
     * @return The document data for document.
     */
    public DocumentData getDataForDocument(PSPDFDocument document) {
        return getDataForDocument(document.getUid());
    }

    /**
     * Returns the {@link DocumentData} associated with a specific document UID.
     *
     * @param uid Document UID to get data for.
     * @return The document data for document.
     */
    public DocumentData getDataForDocument(String uid) {
        // A new DocumentData wrapper is built on every call, even for the same uid.
        return new DocumentData(nativeStore, nativeStore.get(uid));
    }

    /**
     * A list of all documents which have data associated with them.
     */
    public List<DocumentUid> getDocumentUids() {
        final List<NativeDocumentDataUid> nativeUids = nativeStore.getUids();
        // Pre-sized to the native list; the order of the native list is kept.
        final ArrayList<DocumentUid> result = new ArrayList<>(nativeUids.size());
        for (NativeDocumentDataUid nativeUid : nativeUids) {
            result.add(new DocumentUid(nativeUid.getDocumentUid(), nativeUid.getLastAccessed(), nativeUid.getLastUpdated()));
        }
        return result;
    }

    /**
     * Returns the global milliseconds since epoch time of last modification for any of the document data in the store.
     */
    public long getLastUpdatedTimestamp() {
        return nativeStore.lastUpdated();
    }

    /**
     * Prunes the documents data stored in this store, keeping {@code dataToKeepCount} of them.
     */
    public void prune(int dataToKeepCount, int keepRecentOlderThanDays) {
        nativeStore.prune(dataToKeepCount, keepRecentOlderThanDays);
    }
}
