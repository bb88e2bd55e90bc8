/*
 * Contract for writing chosen page ranges of a print job into a file descriptor and reporting
 * through the write callback.
 */
package com.pspdfkit.framework;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

interface PageWriter {
    void write(PageRange[] pageRanges, ParcelFileDescriptor descriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback);
}
