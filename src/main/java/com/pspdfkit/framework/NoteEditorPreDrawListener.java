/*
 * Runs once, before the picker panel is drawn at full height: it starts the height animation from
 * 0 to the measured height, and returning false cancels that frame.
 */
package com.pspdfkit.framework;

import android.view.View;
import android.view.ViewTreeObserver;

final class NoteEditorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final NoteAnnotationEditor editor;

    NoteEditorPreDrawListener(NoteAnnotationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onPreDraw() {
        editor.animateVisibility(editor.pickerContainer, View.VISIBLE, 0, editor.pickerContainer.getHeight());
        return false;
    }

}
