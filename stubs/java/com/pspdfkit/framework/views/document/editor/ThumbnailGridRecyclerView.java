package com.pspdfkit.framework.views.document.editor;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ThumbnailGridRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public interface ThumbnailSelectionListener {
    
        void onPageSelectionStateChanged();

        void onPageClick(int pageIndex);

        void onPageLongClick(int pageIndex);
}

    public ThumbnailGridRecyclerView(android.content.Context context) {
        super(context);
    }
}
