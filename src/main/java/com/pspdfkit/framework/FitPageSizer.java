/*
 * Precomputes a size for every page fitted to the view: with fitToPage the smaller of the width
 * and height ratios is used, so the whole page fits; otherwise only the width is matched. For a
 * 1000x1600 view and a 500x1000 page, fitToPage gives scale 1.6 and 800x1600, while width-only
 * gives 1000x2000. Results are truncated to whole pixels.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

public abstract class FitPageSizer extends DocumentLayout {

    public boolean fitToPage;
    public List<Size> pageSizes;

    public FitPageSizer(DocumentView documentView, int viewWidth, int viewHeight, float minZoom, float maxZoom, int pageSpacing, boolean fitToPage) {
        super(documentView, viewWidth, viewHeight, 1.0f, minZoom, maxZoom, pageSpacing);
        this.fitToPage = fitToPage;

        // Precompute the page sizes fitted to the view.
        int pageCount = document.getPageCount();
        this.pageSizes = new ArrayList<>(pageCount);
        for (int page = 0; page < pageCount; ++page) {

            Size baseSize = document.getPageSize(page);

            int fittingWidth = this.viewWidth;
            int fittingHeight = this.viewHeight;
            float baseWidth = baseSize.width;
            float baseHeight = baseSize.height;

            float scale;
            if (this.fitToPage) {
                float widthRatio = fittingWidth / baseWidth;
                float heightRatio = fittingHeight / baseHeight;
                scale = Math.min(widthRatio, heightRatio);
            } else {
                scale = fittingWidth / baseWidth;
            }

            int width = (int) (baseWidth * scale);
            int height = (int) (baseHeight * scale);
            Size pageSize = new Size(width, height);
            this.pageSizes.add(pageSize);
        }
    }

    /**
     * -1 means the page has no facing partner.
     */
    @Override
    public final int getNeighborPage(int page) {
        return -1;
    }
}
