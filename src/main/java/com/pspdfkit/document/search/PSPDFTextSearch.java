/*
 * Runs full-text searches over a document through a native searcher and hands the hits out as
 * RxJava Observables. The overloads that take default options and the blocking overload all lead
 * into performSearchAsync. That method waits until subscription, then handles blank and special
 * keywords, builds a native query from the options, and turns each page's native results into
 * PSPDFSearchResult objects for the subscriber. The search runs on a background scheduler and is
 * capped at maxSearchResults. Every later search shares the document, render configuration and
 * context reference set up in the constructor.
 */
package com.pspdfkit.document.search;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;
import com.pspdfkit.datastructures.PSPDFTextBlock;
import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.framework.CommonUtils;
import com.pspdfkit.framework.GlobalState;
import com.pspdfkit.framework.jni.NativeCompareOptionsFlags;
import com.pspdfkit.framework.jni.NativeDocumentSearcher;
import com.pspdfkit.framework.jni.NativeDocumentSearcherQuery;
import com.pspdfkit.framework.jni.NativeDocumentSearcherQueryResultHandler;
import com.pspdfkit.framework.jni.NativeDocumentSearcherResult;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeLicense;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.utils.Optional;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import rx.functions.Func0;
import rx.Observable;
import rx.Subscriber;
import com.pspdfkit.framework.SchedulerProvider;

/**
 * Document text search using {@link #performSearchAsync(String)}.
 */
public final class PSPDFTextSearch {

    /**
     * The searcher reads this document's internal native document, and the annotation provider
     * reads it too.
     */
    final PSPDFDocument document;
    private final PSPDFSearchOptions defaultOptions;
    /**
     * Only its excluded annotation types are read, to decide whether annotation hits are dropped.
     */
    final AnnotationRenderConfiguration renderConfiguration;
    /**
     * A weak reference, so this object does not keep an Activity alive; it is null for any other
     * context, and then the info dialog is never shown.
     */
    final WeakReference<Context> contextRef;

    public PSPDFTextSearch(Context context, PSPDFDocument document, PSPDFConfiguration configuration) {
        this.document = document;
        // Built once from the context and reused by both one-argument overloads.
        this.defaultOptions = new PSPDFSearchOptions.Builder(context).build();
        this.renderConfiguration = CommonUtils.getRenderConfiguration(context, configuration);
        // Only an Activity context is kept, so the license dialog appears only when the caller
        // supplied an Activity.
        if (context instanceof Activity) {
            this.contextRef = new WeakReference<>(context);
        } else {
            this.contextRef = null;
        }
    }

    /**
     * Convenience method for {@link #performSearch(String, PSPDFSearchOptions)} using default search parameters.
     */
    public final List<PSPDFSearchResult> performSearch(String keyword) {
        return performSearch(keyword, defaultOptions);
    }

    /**
     * Convenience method for {@link #performSearchAsync(String, PSPDFSearchOptions)} using default search parameters.
     */
    public final Observable<PSPDFSearchResult> performSearchAsync(String keyword) {
        return performSearchAsync(keyword, defaultOptions);
    }

    /**
     * Gathers every emission into one list and waits on the calling thread while the search runs
     * on the background scheduler; a blank keyword returns an empty list.
     */
    public final List<PSPDFSearchResult> performSearch(String keyword, PSPDFSearchOptions parameters) {
        // This is going to block until the search completes.
        return performSearchAsync(keyword, parameters).toList().toBlocking().single();
    }

    /**
     * Performs the search.
     *
     * @return Observable emitting the search results. The request is started as soon as the Observable is subscribed to.
     */
    public final Observable<PSPDFSearchResult> performSearchAsync(final String keyword, final PSPDFSearchOptions options) {
        // Because of defer, nothing here runs until subscription, and each new subscription starts
        // a fresh search with its own native searcher.
        return Observable.defer(new Func0<Observable<PSPDFSearchResult>>() {
            @Override
            public Observable<PSPDFSearchResult> call() {
                // A keyword of only whitespace, such as "  ", trims to length 0 and completes at
                // once with no results; a null keyword throws a NullPointerException here.
                if (keyword.trim().length() == 0) {
                    // Don't search something that's literally nothing.
                    return Observable.empty();
                }

                // This literal keyword is never passed to the searcher; it opens a dialog showing
                // the raw license JSON, and the Observable completes empty.
                if (keyword.equals("pspdf:info")) {
                    // Show the license information in a dialog.
                    final Context context;
                    if (contextRef != null) {
                        context = contextRef.get();
                    } else {
                        context = null;
                    }
                    // If no Activity was given, or it has already been garbage collected, the
                    // dialog is skipped and the result is still empty.
                    if (context != null) {
                        // The dialog is built and shown on the module registry's executor rather
                        // than on the thread that subscribed.
                        GlobalState.getModuleRegistry().executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(context)
                                        .setTitle("PSPDFKit for Android 2.9.1")
                                        .setMessage(NativeLicense.rawJsonString())
                                        .setPositiveButton("Dismiss", null)
                                        .create()
                                        .show();
                            }
                        });
                    }
                    return Observable.empty();
                }

                Observable<PSPDFSearchResult> resultsObservable = Observable.create(new Observable.OnSubscribe<PSPDFSearchResult>() {
                    @Override
                    public void call(final Subscriber<? super PSPDFSearchResult> subscriber) {
                        EnumSet<NativeCompareOptionsFlags> compareOptionsFlags = EnumSet.allOf(NativeCompareOptionsFlags.class);
                        // A snippet length of 0 or less turns previews off, so every result then
                        // carries a null snippet.
                        final boolean previewsEnable = options.snippetLength > 0;

                        // The same maxSearchResults is enforced again on the Observable below, so
                        // the emitted count stays within the cap whatever the native side returns.
                        NativeDocumentSearcherQuery query = new NativeDocumentSearcherQuery(keyword,
                                compareOptionsFlags, previewsEnable, options.searchAnnotations, options.maxSearchResults,
                                true,
                                false,
                                options.priorityPages,
                                new Range(20, options.snippetLength)
                        );

                        // Created per subscription, so cancelSearches only stops the search that
                        // belongs to this subscriber.
                        final NativeDocumentSearcher searcher = NativeDocumentSearcher.create();

                        searcher.searchDocument(document.getInternal().nativeDocument, query, new NativeDocumentSearcherQueryResultHandler() {
                            @Override
                            public void pageResultHandler(NativeDocumentSearcherQuery query,
                                                          String queryID,
                                                          long pageIndex,
                                                          ArrayList<NativeDocumentSearcherResult> searchResults) {
                                // A page with no hits emits nothing and skips the unsubscription
                                // check, so cancellation is noticed only at the next page that has
                                // hits.
                                if ((!searchResults.isEmpty())) {
                                    if (subscriber.isUnsubscribed()) {
                                        // Stop the search if the Observable gets unsubscribed.
                                        searcher.cancelSearches();
                                        return;
                                    }

                                    // Created once for each page batch and used to resolve
                                    // annotation hits into Annotation objects.
                                    AnnotationProvider annotationManager = new AnnotationProvider(document.getInternal());

                                    for (NativeDocumentSearcherResult result : searchResults) {
                                        long page = result.getPageIndex();
                                        PSPDFSearchResult.PSPDFSnippet previewText = previewsEnable ? new PSPDFSearchResult.PSPDFSnippet(
                                                result.getPreviewText(), result.getRangeInPreviewText()) : null;
                                        PSPDFTextBlock textBlock;

                                        Annotation annotation = null;
                                        Range matchRangeInText = result.getRangeInText();
                                        if (result.getIsAnnotation()) {
                                            // While NOTE is among the excluded types, every
                                            // annotation hit is dropped, whatever type its
                                            // annotation has.
                                            if (renderConfiguration.getExcludedAnnotationTypes().contains(AnnotationType.NOTE)) {
                                                // Skip this result.
                                                continue;
                                            }
                                            NativeAnnotation nativeAnnotation = result.getAnnotation();
                                            Optional<Annotation> annotationOptional = annotationManager.getAnnotation(
                                                    nativeAnnotation.getAbsolutePageIndex(),
                                                    (int) nativeAnnotation.getAnnotationID()
                                            );
                                            // If the lookup finds nothing, annotation stays null
                                            // and the text block is created with a null
                                            // annotation.
                                            if (annotationOptional.isPresent()) {
                                                annotation = annotationOptional.get();
                                            }
                                            textBlock = PSPDFTextBlock.create(document, annotation, matchRangeInText);
                                        } else {
                                            // A plain text hit is located by page and by the match
                                            // range in that page's text.
                                            textBlock = PSPDFTextBlock.create(document, (int) page, matchRangeInText);
                                        }
                                        // The native page index is a long and is cast to int for
                                        // the result.
                                        subscriber.onNext(new PSPDFSearchResult((int) page, textBlock, previewText, annotation));
                                    }
                                }
                            }

                            @Override
                            public void searchCompleteHandler(NativeDocumentSearcherQuery query, String queryID) {
                                // The native completion callback ends the Observable; nothing else
                                // calls onCompleted.
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
                GlobalState.getModuleRegistry();
                // subscribeOn moves the OnSubscribe call, and with it the native search, onto the
                // background scheduler.
                resultsObservable = resultsObservable.subscribeOn(SchedulerProvider.background());
                // Integer.MAX_VALUE means there is no cap. Otherwise take(n) unsubscribes after n
                // items. For example, with n = 5 and 12 hits, the rest of the current page's hits
                // are ignored after the fifth, and the next page with hits triggers
                // cancelSearches.
                if (options.maxSearchResults != Integer.MAX_VALUE) {
                    return resultsObservable.take(options.maxSearchResults);
                } else {
                    return resultsObservable;
                }
            }
        });
    }
}
