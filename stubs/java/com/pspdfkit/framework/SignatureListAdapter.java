package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class SignatureListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    public interface Listener {
        void onSignatureClicked(com.pspdfkit.annotations.signatures.Signature signature);

        void onAddSignatureRequested();

        void onFirstSignatureAdded();
    }

    public java.util.List<com.pspdfkit.annotations.signatures.Signature> signatures = new java.util.ArrayList<>();
    public java.util.List<com.pspdfkit.annotations.signatures.Signature> selectedSignatures = new java.util.ArrayList<>();
    public Listener listener;

    public void setSignatures(java.util.List<com.pspdfkit.annotations.signatures.Signature> signatures) {
        this.signatures = signatures;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedSignatures.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return signatures.size(); }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new androidx.recyclerview.widget.RecyclerView.ViewHolder(new android.view.View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) { }
}
