/*
 * Stand-in for the Radaee PDF SDK's PDFViewVert (com.radaee.view): the vertical page layout, the
 * view kind 0 of PDFReader.PDFSetView.
 */
package com.radaee.view;

import android.view.View;

public class PDFViewVert extends PDFView {

    public PDFViewVert(View host) {
        super(host);
    }
}
