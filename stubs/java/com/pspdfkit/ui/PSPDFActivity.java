package com.pspdfkit.ui;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final String EXTRA_URI = "PSPDFKit.ActivityExtraUri";
    public static final String EXTRA_CONFIGURATION = "PSPDFKit.ActivityExtraConfiguration";

    private final PSPDFFragment fragment = new PSPDFFragment();
    private PSPDFViews views;
    private int page;
    private com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout.OnContextualToolbarLifecycleListener contextualToolbarLifecycleListener;

    /** Starts the activity set in the configuration (this one by default) for the document at uri. */
    public static void showDocument(android.content.Context context, android.net.Uri uri, com.pspdfkit.configuration.activity.PSPDFActivityConfiguration configuration) {
        String activityClass = configuration.getActivityClass();
        android.content.Intent intent = new android.content.Intent();
        intent.setClassName(context, activityClass != null ? activityClass : PSPDFActivity.class.getName());
        if (configuration.getActivityExtras() != null) intent.putExtras(configuration.getActivityExtras());
        intent.putExtra(EXTRA_URI, uri);
        intent.putExtra(EXTRA_CONFIGURATION, configuration);
        if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public PSPDFFragment getPSPDFFragment() { return fragment; }

    public PSPDFViews getPSPDFViews() {
        if (views == null) views = new PSPDFViews(null);
        return views;
    }

    public int getPage() { return page; }

    public void setPage(int page) { this.page = page; }

    public void setOnContextualToolbarLifecycleListener(com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout.OnContextualToolbarLifecycleListener listener) {
        this.contextualToolbarLifecycleListener = listener;
    }
}
