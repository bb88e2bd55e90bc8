/*
 * Creates, restores and shows a dialog fragment for editing one annotation. forAnnotation picks an
 * editor class from the annotation type, reuses a fragment already registered under
 * FRAGMENT_EDITOR_TAG or instantiates one, and injects the annotation, configuration, document and
 * managers. restoreFromState instead finds the registered fragment and reattaches document,
 * configuration and, in the PSPDFFragment overload, the managers. Each wrapper relays the
 * fragment's dismissal callback to an optional OnDismissedListener. show adds the fragment under
 * the tag that both lookups depend on.
 */
package com.pspdfkit.ui.editor;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.framework.AnnotationEditorDialogFragment;
import com.pspdfkit.framework.NoteAnnotationEditor;
import com.pspdfkit.ui.PSPDFFragment;
import com.pspdfkit.utils.Optional;

import java.util.Objects;

import rx.Observable;

public class PSPDFAnnotationEditor {
    /**
     * show registers the fragment under this tag, and both createEditorFragment and
     * restoreFromState look it up by the same tag.
     */
    public static final String FRAGMENT_EDITOR_TAG = "PSPDFKit.AnnotationEditor";
    /**
     * Optional. While it is null, dismissals are dropped.
     */
    private OnDismissedListener onDismissedListener;
    AnnotationEditorDialogFragment fragment;
    private FragmentManager fragmentManager;

    public interface OnDismissedListener {
        void onAnnotationEditorDismissed(PSPDFAnnotationEditor annotationEditor, boolean saved);
    }

    /**
     * Any fragment found under the tag is cast without checking its class, so a fragment of
     * another type there throws ClassCastException. Reflective creation needs a public no-argument
     * constructor, and any failure is wrapped in IllegalStateException.
     */
    private static AnnotationEditorDialogFragment createEditorFragment(Class<? extends AnnotationEditorDialogFragment> annotationEditorClass, FragmentManager fragmentManager) {
        AnnotationEditorDialogFragment dialog = (AnnotationEditorDialogFragment) fragmentManager.findFragmentByTag(FRAGMENT_EDITOR_TAG);
        if (dialog == null) {
            try {
                return annotationEditorClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Could not instantiate annotation editor fragment. Fragment requires a public empty constructor!", e);
            }
        } else {
            return dialog;
        }
    }

    private PSPDFAnnotationEditor(AnnotationEditorDialogFragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        // Replaces the fragment's dismissedListener, so only the newest wrapper built around a
        // fragment receives its callbacks. The outer listener is read when the callback fires, so
        // it may be set after construction.
        this.fragment.dismissedListener = new AnnotationEditorDialogFragment.EditorDismissedListener() {
            @Override
            public void onEditorFragmentDismissed(AnnotationEditorDialogFragment fragment, boolean saved) {
                if (PSPDFAnnotationEditor.this.onDismissedListener != null) {
                    PSPDFAnnotationEditor.this.onDismissedListener.onAnnotationEditorDismissed(PSPDFAnnotationEditor.this, saved);
                }
            }
        };
    }

    /**
     * Returns null when the annotation type has no editor or the fragment has no document. The
     * editor is not shown until show is called.
     */
    public static PSPDFAnnotationEditor forAnnotation(Annotation annotation, PSPDFFragment pdfFragment) {
        PSPDFAnnotationEditor annotationEditor;
        Objects.requireNonNull(annotation, "Can't create annotation editor: annotation was null.");
        AnnotationEditorDialogFragment editorFragment = null;
        // Only NOTE yields an editor fragment; every other type leaves editorFragment null.
        switch (annotation.getType()) {
            case NOTE:
                editorFragment = createEditorFragment(NoteAnnotationEditor.class, pdfFragment.getFragmentManager());
                break;
        }
        // The document is checked only after the fragment is obtained, so with no document a newly
        // instantiated fragment is simply discarded.
        if (editorFragment == null || pdfFragment.getDocument() == null) {
            annotationEditor = null;
        } else {
            annotationEditor = new PSPDFAnnotationEditor(editorFragment, pdfFragment.getFragmentManager());
            editorFragment.setAnnotation(annotation);
            editorFragment.configuration = pdfFragment.getConfiguration();
            editorFragment.documentBundle = pdfFragment.getDocument().getInternal();
            editorFragment.annotationDefaultsManager = pdfFragment.getAnnotationDefaults();
            editorFragment.annotationPreferencesManager = pdfFragment.getAnnotationPreferences();
        }
        return annotationEditor;
    }

    @Deprecated
    public static PSPDFAnnotationEditor forAnnotation(Annotation annotation, FragmentManager fragmentManager, PSPDFDocument document, PSPDFConfiguration viewerConfiguration) {
        PSPDFAnnotationEditor annotationEditor;
        Objects.requireNonNull(annotation, "Can't create annotation editor: annotation was null.");
        AnnotationEditorDialogFragment editorFragment = null;
        switch (annotation.getType()) {
            case NOTE:
                editorFragment = createEditorFragment(NoteAnnotationEditor.class, fragmentManager);
                break;
        }
        // Unlike the PSPDFFragment overload, this leaves annotationDefaultsManager and
        // annotationPreferencesManager unset. It also calls the document without a null check.
        if (editorFragment != null) {
            annotationEditor = new PSPDFAnnotationEditor(editorFragment, fragmentManager);
            editorFragment.setAnnotation(annotation);
            editorFragment.configuration = viewerConfiguration;
            editorFragment.documentBundle = document.getInternal();
        } else {
            annotationEditor = null;
        }
        return annotationEditor;
    }

    public static PSPDFAnnotationEditor restoreFromState(PSPDFFragment pdfFragment) {
        PSPDFAnnotationEditor annotationEditor;
        // Used after the fragment manager has recreated a shown editor. Unlike forAnnotation, it
        // sets no annotation and only reattaches the document and viewer state to the fragment it
        // finds.
        AnnotationEditorDialogFragment editorFragment = (AnnotationEditorDialogFragment) pdfFragment.getFragmentManager().findFragmentByTag(FRAGMENT_EDITOR_TAG);
        if (editorFragment == null || pdfFragment.getDocument() == null) {
            annotationEditor = null;
        } else {
            editorFragment.setDocument(pdfFragment.getDocument().getInternal());
            editorFragment.configuration = pdfFragment.getConfiguration();
            editorFragment.annotationDefaultsManager = pdfFragment.getAnnotationDefaults();
            editorFragment.annotationPreferencesManager = pdfFragment.getAnnotationPreferences();
            annotationEditor = new PSPDFAnnotationEditor(editorFragment, pdfFragment.getFragmentManager());
        }
        return annotationEditor;
    }

    @Deprecated
    public static PSPDFAnnotationEditor restoreFromState(PSPDFDocument document, FragmentManager fragmentManager, PSPDFConfiguration viewerConfiguration) {
        PSPDFAnnotationEditor annotationEditor;
        AnnotationEditorDialogFragment editorFragment = (AnnotationEditorDialogFragment) fragmentManager.findFragmentByTag(FRAGMENT_EDITOR_TAG);
        if (editorFragment != null) {
            editorFragment.setDocument(document.getInternal());
            editorFragment.configuration = viewerConfiguration;
            annotationEditor = new PSPDFAnnotationEditor(editorFragment, fragmentManager);
        } else {
            annotationEditor = null;
        }
        return annotationEditor;
    }

    public Observable<Optional<Annotation>> getAnnotation(PSPDFDocument document) {
        // Asks the fragment's annotationProvider using the document's internal form, and returns
        // the Observable it gives.
        return this.fragment.annotationProvider.getAnnotation(document.getInternal());
    }

    public void setOnDismissedListener(OnDismissedListener dismissedListener) {
        this.onDismissedListener = dismissedListener;
    }

    public void show(boolean readOnly) {
        // Once the fragment is added, further show calls do nothing, and their readOnly value is
        // ignored.
        if (!this.fragment.isAdded()) {
            if (this.fragment instanceof NoteAnnotationEditor) {
                // Only NoteAnnotationEditor receives the readOnly flag, as a boolean argument. It
                // is set before the fragment is added, because arguments cannot be changed on an
                // added fragment.
                Bundle extras = new Bundle();
                extras.putBoolean("NoteAnnotationEditor_readOnly", readOnly);
                this.fragment.setArguments(extras);
            }
            this.fragment.show(this.fragmentManager, FRAGMENT_EDITOR_TAG);
            // Runs the show transaction at once, so the fragment is findable by tag and isAdded is
            // true as soon as show returns.
            this.fragment.getFragmentManager().executePendingTransactions();
        }
    }

    public void show() {
        // Opens the editor in editable mode.
        show(false);
    }
}
