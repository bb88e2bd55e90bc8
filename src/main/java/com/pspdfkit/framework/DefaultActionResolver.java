/*
 * Carries out document actions for a fragment and its document view, either when called directly
 * or when a Commands.ExecuteAction event arrives on the view's event bus. Page changes are not
 * applied here: GOTO and the page-related named actions post Commands.ShowPage to that same bus,
 * after checking the target against the page count. URI actions are classified by MediaUri and
 * started as activities through the fragment's context, with PSPDFMediaDialog as the fallback for
 * media. Out-of-range targets and ActivityNotFoundException are logged instead of thrown.
 */
package com.pspdfkit.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.GoToAction;
import com.pspdfkit.annotations.actions.NamedAction;
import com.pspdfkit.annotations.actions.URIAction;
import com.pspdfkit.events.Commands;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.ui.PSPDFFragment;
import com.pspdfkit.ui.PSPDFMediaDialog;
import com.pspdfkit.ui.PSPDFYouTubeActivity;

import rx.functions.Action1;

public final class DefaultActionResolver implements ActionResolver {

    /**
     * Supplies the Context used to start activities and the configuration that holds the video
     * playback flag.
     */
    private final PSPDFFragment fragment;

    /**
     * Gives the event bus, the page count, the current page and the loaded document that
     * navigation relies on.
     */
    protected final DocumentView documentView;

    public DefaultActionResolver(PSPDFFragment fragment, DocumentView documentView) {
        this.fragment = fragment;
        this.documentView = documentView;
        // Every ExecuteAction posted on the view's bus is routed into executeAction, so actions
        // from elsewhere follow the same path as direct calls.
        documentView.getEventBus().eventsWithType(Commands.ExecuteAction.class)
                .subscribe(new Action1<Object>() {
                    @Override
                    public final void call(Object o) {
                        Commands.ExecuteAction command = (Commands.ExecuteAction) o;
                        DefaultActionResolver.this.executeAction(command.action);
                    }
                });
    }

    @Override
    public final void executeAction(Action action) {

        action.toString();

        // Dispatches on the action type; GOTO, URI and NAMED are handled, and any other type only
        // logs a warning.
        switch(action.getType()) {
            case GOTO:
                final int pageIndex = ((GoToAction) action).getPageIndex();
                // Valid indexes run from 0 to pageCount-1; with 10 pages, index 9 is shown and
                // index 10 only logs a warning.
                if (pageIndex >= 0 && pageIndex <= documentView.getPageCount()-1) {
                    documentView.getEventBus().post(new Commands.ShowPage(pageIndex));
                } else {
                    PDFLog.warn(7, "PSPDFKit.ActionResolver", "Go to page action executed, but the target page doesn't exist in the current document.", new Object[0]);
                }
                break;
            case URI:
                URIAction uriAction = (URIAction) action;

                // A URI action with no URI does nothing.
                if (uriAction.getUri() == null) {
                    break;
                }

                final Context context = fragment.getContext();
                // When the fragment has no Context, nothing can be started, so the action is
                // dropped.
                if (context == null) {
                    break;
                }

                // The parsed MediaUri's type picks the launch path below, and the MediaUri itself
                // travels to the started activity as an extra.
                final MediaUri mediaUri = MediaUri.parse(uriAction.getUri());

                Intent intent;
                switch (mediaUri.getType()) {
                    // Gallery, web and video media all open PSPDFMediaDialog with the URI and the
                    // playback flag; if the activity cannot be found, the error is logged.
                    case GALLERY:
                    case WEB:
                    case VIDEO_MEDIA:
                        intent = new Intent(context, PSPDFMediaDialog.class);
                        intent.putExtra("PSPDFKit.MediaURI", mediaUri);
                        intent.putExtra("PSPDFKit.VideoPlaybackEnabled", fragment.getConfiguration().isVideoPlaybackEnabled());
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            PDFLog.error("PSPDFKit.ActionResolver", e, "Activity PSPDFMediaDialog doesn't exist (make sure it's declared in manifest).");
                        }
                        break;
                    case VIDEO_YOUTUBE:
                        // With video playback disabled in the configuration, a video URI of this
                        // kind does nothing at all.
                        if (fragment.getConfiguration().isVideoPlaybackEnabled()) {
                            try {
                                // Loading the class first means a missing dependency fails here
                                // with ClassNotFoundException. That case, and an
                                // ActivityNotFoundException from starting PSPDFYouTubeActivity,
                                // both fall back to the same PSPDFMediaDialog launch.
                                Class.forName("com.pspdfkit.ui.PSPDFYouTubeActivity");

                                intent = new Intent(context, PSPDFYouTubeActivity.class);
                                intent.putExtra("PSPDFKit.MediaURI", mediaUri);
                                context.startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                PDFLog.info("PSPDFKit.ActionResolver", e, "YouTube API dependency not found, opening video with PSPDFMediaDialog.");

                                intent = new Intent(context, PSPDFMediaDialog.class);
                                intent.putExtra("PSPDFKit.MediaURI", mediaUri);
                                intent.putExtra("PSPDFKit.VideoPlaybackEnabled", fragment.getConfiguration().isVideoPlaybackEnabled());
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException notFound2) {
                                    PDFLog.error("PSPDFKit.ActionResolver", notFound2, "Activity PSPDFMediaDialog doesn't exist (make sure it's declared in manifest).");
                                }

                            } catch (ActivityNotFoundException e) {
                                PDFLog.info("PSPDFKit.ActionResolver", e, "PSPDFYouTubeActivity not found - make sure it's declared in manifest, opening video with PSPDFMediaDialog.");

                                intent = new Intent(context, PSPDFMediaDialog.class);
                                intent.putExtra("PSPDFKit.MediaURI", mediaUri);
                                intent.putExtra("PSPDFKit.VideoPlaybackEnabled", fragment.getConfiguration().isVideoPlaybackEnabled());
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException notFound2) {
                                    PDFLog.error("PSPDFKit.ActionResolver", notFound2, "Activity PSPDFMediaDialog doesn't exist (make sure it's declared in manifest).");
                                }
                            }
                        }
                        break;
                    case OTHER:
                        // Any other URI goes to a generic ACTION_VIEW intent, so the system picks
                        // the handler; when none exists, the URI is logged.
                        intent = new Intent(Intent.ACTION_VIEW, mediaUri.getParsedUri());
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException notFound) {
                            PDFLog.error("PSPDFKit.ActionResolver", notFound, "Could not find an activity to open " + mediaUri.getUri());
                        }
                        break;
                    default:
                        // Ignore unknown URIs.
                }
                break;
            case NAMED:
                NamedAction namedAction = (NamedAction) action;

                // Named actions need a loaded document; without one they are ignored.
                if (documentView.getDocument() == null) {
                    break;
                }

                // The current page and the page count are read once, and every named case below
                // works from these two values.
                int currentPage = documentView.getPage();
                int pageCount = documentView.getPageCount();

                EventBus eventBus = documentView.getEventBus();
                switch (namedAction.getNamedActionType()) {
                    case GOFORWARD:
                    // GOFORWARD moves one page ahead, just as NEXTPAGE does; at index 4 of 5
                    // pages, 4 < 4 fails and a warning is logged.
                    case NEXTPAGE:
                        if (currentPage < pageCount-1) {
                            eventBus.post(new Commands.ShowPage(currentPage + 1));
                        } else {
                            PDFLog.warn(7, "PSPDFKit.ActionResolver", "Go to next page action executed, but the current page is already the last one.", new Object[0]);
                        }
                        break;

                    case GOBACK:
                    case PREVIOUSPAGE:
                        // GOBACK moves one page back, just as PREVIOUSPAGE does; at index 0 there
                        // is no earlier page, so it only warns.
                        if (currentPage > 0) {
                            eventBus.post(new Commands.ShowPage(currentPage - 1));
                        } else {
                            PDFLog.warn(7, "PSPDFKit.ActionResolver", "Go to previous page action executed, but the current page is already the first one.", new Object[0]);
                        }
                        break;

                    case FIRSTPAGE:
                        eventBus.post(new Commands.ShowPage(0));
                        break;

                    case LASTPAGE:
                        // With 12 pages this posts index 11; this case runs no range check.
                        eventBus.post(new Commands.ShowPage(pageCount - 1));
                        break;

                    case GOTOPAGE:
                        try {
                            // The action string is read as a decimal zero-based index, so "3"
                            // targets index 3 after the range check. A string such as "abc" raises
                            // NumberFormatException, which is logged.
                            final int targetPage = Integer.parseInt(namedAction.getActionString());
                            if (targetPage >= 0 && targetPage <= pageCount-1) {
                                eventBus.post(new Commands.ShowPage(targetPage));
                            } else {
                                PDFLog.warn(7, "PSPDFKit.ActionResolver", "Go to page action executed, but the target page doesn't exist in the current document.", new Object[0]);
                            }
                        } catch (NumberFormatException e) {
                            PDFLog.error("PSPDFKit.ActionResolver", e, "Invalid GOTOPAGE named action page: " + namedAction.getActionString());
                        }
                        break;

                    default:
                        // Named types not listed above are logged with their type and otherwise
                        // ignored.
                        PDFLog.warn("PSPDFKit.ActionResolver", "Unknown named action type: " + namedAction.getNamedActionType());
                }
                break;
            default:
                PDFLog.warn("PSPDFKit.ActionResolver", "Unknown action " + action + " of type " + action.getType());
        }
    }
}
