package cz.pridador.reader.activity.library;

import cz.pridador.base.delegate.toolbar.ToolbarDelegate;

import java.util.ArrayList;

/**
 * DetailBookActivity subclass whose only override returns an empty toolbar delegate list, the same
 * as its parent, so it behaves identically.
 */
public class DetailBookProxyActivity extends DetailBookActivity {
    @Override
    protected ArrayList<ToolbarDelegate> getToolbarDelegates() {
        return new ArrayList<>();
    }
}
