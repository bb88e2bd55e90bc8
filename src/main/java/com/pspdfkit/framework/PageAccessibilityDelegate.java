/*
 * Adds the text of one document page to the accessibility events raised for a page view, after the
 * default population. The document and page index are fixed at construction, so a delegate
 * describes only the page it was built for. Nothing is added when the page text is null or empty.
 */
package com.pspdfkit.framework;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;

import com.pspdfkit.document.PSPDFDocument;

public final class PageAccessibilityDelegate extends AccessibilityDelegateCompat {
    private final int pageIndex;
    private final PSPDFDocument document;
    private final PageView pageView;

    public PageAccessibilityDelegate(@NonNull final PageView pageView, @NonNull final PSPDFDocument document, final int pageIndex) {
        this.pageView = pageView;
        this.document = document;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onPopulateAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        event.toString();
        String pageText = document.getPageText(pageIndex);
        if (!TextUtils.isEmpty(pageText)) {
            event.getText().add(pageText);
        }
    }
}
