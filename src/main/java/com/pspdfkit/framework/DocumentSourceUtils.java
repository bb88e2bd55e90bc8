package com.pspdfkit.framework;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.PSPDFKit;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.providers.AssetDataProvider;
import com.pspdfkit.document.providers.ContentResolverDataProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DocumentSourceUtils {

    /**
     * Prepares given {@link DocumentSource} list for opening by transforming file uris into absolute on disk paths whenever possible.
     *
     * @param context Context used for translating uris.
     * @param source  List of document sources that need to be prepared.
     * @return Emits {@link DocumentBundle} instance with all document sources prepared and ready for opening.
     */
    public static rx.Single<DocumentBundle> prepareDocuments(Context context, List<DocumentSource> source) {
        // The application context is captured so the deferred work doesn't hold on to the caller's
        // context.
        final Context appContext = context.getApplicationContext();

        return rx.Single.fromCallable(new Callable<DocumentBundle>() {
            @Override
            public DocumentBundle call() throws IOException {
                // Output keeps the input order, with exactly one entry per input source.
                final ArrayList<DocumentSource> sourceList = new ArrayList<>(source.size());

                for (int i = 0; i < source.size(); i++) {
                    final DocumentSource docSource = source.get(i);

                    // If it's not a file source we just leave it as it is for the user to handle.
                    if (!docSource.isFileSource()) {
                        sourceList.add(docSource);
                        continue;
                    }

                    final Uri uri = docSource.getFileUri();
                    // Only checked when assertions are enabled. A file source is expected to
                    // always carry a URI.
                    assert uri != null;

                    // Ensure document is in open-able.
                    if (!PSPDFKit.isOpenableUri(appContext, uri)) {
                        // One unopenable URI fails the whole batch, not just that source.
                        throw new IOException("Uri " + uri.toString() + "is not local file or content provider. Only local files are supported as documents at this moment.");
                    }

                    // Process asset URIs.
                    if (uri.toString().startsWith("file:///android_asset/")) {
                        final AssetDataProvider dataProvider = new AssetDataProvider(uri.toString().substring(22));
                        sourceList.add(new DocumentSource(dataProvider, docSource.getPassword(), docSource.getContentSignature()));
                        continue;
                    }

                    // Process file URIs.
                    final String filepath = FileNames.resolvePath(appContext, uri);
                    if (filepath == null) {
                        // We can't resolve the file name, let's wrap to plain old DataProvider and let the user handle it.
                        final ContentResolverDataProvider dataProvider = new ContentResolverDataProvider(uri);
                        sourceList.add(new DocumentSource(dataProvider, docSource.getPassword(), docSource.getContentSignature()));
                    } else {
                        // Use the on disk path whenever possible.
                        if (filepath.equals(uri.getPath())) {
                            sourceList.add(docSource);
                        } else {
                            uri.toString();
                            // A URI that resolves to a disk path is replaced by a plain file URI,
                            // keeping the password and content signature.
                            sourceList.add(new DocumentSource(Uri.fromFile(new File(filepath)), docSource.getPassword(), docSource.getContentSignature()));
                        }
                    }
                }
                return DocumentBundle.create(sourceList);
            }
        });
    }
}
