/*
 * Vertical base view for one tab's content, which subclasses fill with a document and theme and
 * expose with a title and tab button id. Content can ask its host to hide it through the callback.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.widget.LinearLayout;

import com.pspdfkit.configuration.theming.OutlineThemeConfiguration;
import com.pspdfkit.document.PSPDFDocument;

public abstract class TabContentView<T> extends LinearLayout {

    public interface Callback {
        void hide();
    }

    /**
     * Set by the host via setCallback and null until then, so subclasses must check it before
     * calling hide.
     */
    protected Callback callback;

    public TabContentView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract void setDocument(PSPDFDocument document);

    public abstract void show();

    public abstract void onHide();

    public abstract void setThemeConfiguration(OutlineThemeConfiguration configuration);

    public abstract String getTitle();

    public abstract int getTabButtonId();

    public interface ItemTapListener<S> {
        public void onItemTapped(TabContentView<S> tabContentView, S item);
    }
}
