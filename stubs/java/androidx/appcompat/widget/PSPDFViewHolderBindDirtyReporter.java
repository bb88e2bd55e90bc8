package androidx.appcompat.widget;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

/** A view holder with a hook for being bound again. */
public abstract class PSPDFViewHolderBindDirtyReporter extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public PSPDFViewHolderBindDirtyReporter(android.view.View itemView) {
        super(itemView);
    }

    protected void onViewHolderBindDirty() { }
}
