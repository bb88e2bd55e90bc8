/*
 * Shows a note annotation in a dialog: its text sits on a background in the annotation's color,
 * under a toolbar with edit, share and delete. Edit toggles a panel of color and icon pickers
 * whose height is animated open and closed. Each picker choice is written straight to the
 * annotation and to the preferences, and the text is saved on every keystroke. setAnnotation and
 * onCreateView may run in either order, because refreshViews fills the views only once both the
 * annotation and the views exist. Whether the picker panel is open survives recreation through the
 * saved instance state.
 */
package com.pspdfkit.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsColorProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsNoteIconProvider;
import com.pspdfkit.document.DocumentPermission;
import com.pspdfkit.document.sharing.DocumentSharingManager;

public final class NoteAnnotationEditor extends AnnotationEditorDialogFragment {

    /**
     * Light gray background used when the annotation's color is 0, which refreshViews treats as
     * unset.
     */
    private static final int DEFAULT_COLOR = Color.rgb(230, 230, 230);
    private int[] colors;
    /**
     * Default icon list; replaced in onCreateView when a note defaults provider offers its own
     * names.
     */
    private String[] iconNames = AnnotationHelper.noteIconNames;
    /**
     * Null until setAnnotation is called, which is why the text listener and refreshViews check it
     * first.
     */
    private Annotation annotation;

    private ScrollView scrollView;
    private EditText editText;
    private Toolbar toolbar;
    /**
     * Package-private so NoteEditorPreDrawListener can read its measured height once the panel is
     * laid out.
     */
    LinearLayout pickerContainer;

    /**
     * Non-null only while a height animation runs; toggleEditing ignores taps during that time,
     * and onAnimationEnd clears it.
     */
    private ValueAnimator animator;
    /**
     * Parallel to iconNames: the view at index i shows the icon named iconNames[i], so
     * updateIconSelection can walk both arrays together.
     */
    private View[] iconViews;

    /**
     * Recomputed in refreshViews from the configuration and document permissions; the text watcher
     * reads it to decide whether to update the share item.
     */
    private boolean textSharingAllowed;

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Treat cancelling like a dismissal.
        super.onCancel(dialog);
        onDismiss(dialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create the base view.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.pspdf__note_annotation_editor, container);

        // The top toolbar.
        toolbar = (Toolbar) root.findViewById(R.id.pspdf__note_annotation_editor_toolbar);
        toolbar.inflateMenu(R.menu.pspdf__menu_note_annotation_editor);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // Falls back to the bundled back arrow when the theme gives the toolbar no navigation
        // icon, so there is always something to tint white.
        if (navigationIcon == null) {
            navigationIcon = getResources().getDrawable(R.drawable.pspdf__ic_arrow_back);
        }
        toolbar.setNavigationIcon(ViewUtils.tintDrawable(navigationIcon, Color.WHITE));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.pspdf__note_annotation_editor_toolbar_edit) {
                    toggleEditing();
                } else if (item.getItemId() == R.id.pspdf__note_annotation_editor_toolbar_delete) {
                    // Mark annotation as deleted.
                    deleted = true;
                    dismiss();
                } else if (item.getItemId() == R.id.pspdf__note_annotation_editor_toolbar_share) {
                    // Shares the text currently in the field, which can include typing that has
                    // not yet reached the annotation.
                    DocumentSharingManager.shareText(getContext(), editText.getText().toString());
                }
                return true;
            }
        });

        Menu menu = toolbar.getMenu();

        // Theme attributes may swap the three toolbar icons, with the bundled drawables as
        // fallbacks; the TypedArray must be recycled once the resource ids have been read.
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(null, R.styleable.pspdf__AnnotationEditingToolbarIcons, R.attr.pspdf__annotationEditingToolbarIconsStyle, 0);
        int editDrawable = attributes.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__editIcon, R.drawable.pspdf__ic_edit);
        int shareDrawable = attributes.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__shareIcon, R.drawable.pspdf__ic_share);
        int deleteDrawable = attributes.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__deleteIcon, R.drawable.pspdf__ic_delete);
        attributes.recycle();

        Drawable icon;
        // All three icons are tinted white so they contrast with the colored toolbar set in
        // refreshViews.
        icon = ViewUtils.getColoredDrawable(getContext(), editDrawable, Color.WHITE);
        menu.findItem(R.id.pspdf__note_annotation_editor_toolbar_edit).setIcon(icon);
        icon = ViewUtils.getColoredDrawable(getContext(), shareDrawable, Color.WHITE);
        menu.findItem(R.id.pspdf__note_annotation_editor_toolbar_share).setIcon(icon);
        icon = ViewUtils.getColoredDrawable(getContext(), deleteDrawable, Color.WHITE);
        menu.findItem(R.id.pspdf__note_annotation_editor_toolbar_delete).setIcon(icon);

        // Scroll view.
        scrollView = (ScrollView) root.findViewById(R.id.pspdf__note_annotation_editor_contents_scrollview);

        // Edit text. The top part which can be scrolled.
        editText = (EditText) root.findViewById(R.id.pspdf__note_annotation_editor_contents);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text collapses the picker panel, so the keyboard and the pickers
                // are not shown at the same time.
                if (hasFocus) {
                    hidePickers();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While sharing is not allowed, typing leaves the share item as refreshViews set
                // it.
                if (textSharingAllowed) {
                    setShareEnabled(!TextUtils.isEmpty(s));
                }
                // Contents are saved on every keystroke. Before an annotation is set, typing
                // changes only the field. The setText in refreshViews also fires this listener, but
                // text equal to the stored contents is not written back.
                if (annotation != null) {
                    String text = editText.getText().toString();
                    String contents = annotation.getContents();
                    // Null contents compare as an empty string: with null stored and an empty
                    // field nothing is written, and typing "a" writes "a".
                    if (!text.equals(contents != null ? contents : "")) {
                        annotation.setContents(text);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Picker container for icons and color.
        pickerContainer = (LinearLayout) root.findViewById(R.id.pspdf__note_annotation_editor_pickers);
        // Reads the same key that onSaveInstanceState writes; the panel is otherwise hidden until
        // edit is tapped.
        if (savedInstanceState != null && savedInstanceState.getBoolean("NoteAnnotationEditor_pickerShown", false)) {
            pickerContainer.setVisibility(View.VISIBLE);
        }

        // Create color rows.
        this.colors = AnnotationHelper.colorPaletteShort;
        // A note defaults provider overrides the short palette; an empty array from it leaves no
        // color row.
        if (annotationDefaultsManager != null) {
            AnnotationDefaultsColorProvider provider =
                    annotationDefaultsManager.getAnnotationDefaultsProvider(AnnotationType.NOTE, AnnotationDefaultsColorProvider.class);
            if (provider != null) {
                colors = provider.getAvailableColors();
            }
        }
        // The color row is added before the icon rows; the icon rows are later inserted at indexes
        // 0, 1, and so on, which pushes this row to the bottom.
        if (colors != null && colors.length > 0) {
            ColorPickerView colorPicker = new ColorPickerView(getContext(), colors, true);
            ColorPickerContainer colorRow = new ColorPickerContainer(getContext(), colorPicker);
            pickerContainer.addView(colorRow);
            colorPicker.setOnColorPickedListener(new ColorPickerView.ColorPickedListener() {
                @Override
                public void onColorPicked(ColorPickerView view, int color) {
                    // The chosen color is stored as the preference, then applied to the
                    // annotation, then cross-faded into every colored view by applyColors.
                    if (annotationPreferencesManager != null) {
                        annotationPreferencesManager.setColor(AnnotationType.NOTE, color);
                    }
                    annotation.setColor(color);
                    applyColors();
                }
            });
        }

        // Create icon rows.
        if (annotationDefaultsManager != null) {
            // Provider icon names replace the default list, and the icon views and selection below
            // all index into the replacement.
            AnnotationDefaultsNoteIconProvider provider =
                    annotationDefaultsManager.getAnnotationDefaultsProvider(AnnotationType.NOTE, AnnotationDefaultsNoteIconProvider.class);
            if (provider != null) {
                iconNames = provider.getAvailableIconNames();
            }
        }
        iconViews = new View[iconNames.length];
        final int iconsPerRow = 6;
        // Rows hold six icons each, rounded up: 14 icons give ceil(14 / 6.0) = 3 rows of 6, 6 and
        // 2.
        int rowCount = (int) Math.ceil(iconNames.length / (float) iconsPerRow);
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.pspdf__note_annotation_editor_picker_row, pickerContainer, false);
            pickerContainer.addView(row, rowIndex);
            // column is the flat index into iconNames, running from rowIndex * 6 to just below
            // min(length, (rowIndex + 1) * 6); with 14 icons the third row covers 12 and 13.
            for (int column = rowIndex * iconsPerRow; column < Math.min(iconNames.length, (rowIndex + 1) * iconsPerRow); column++) {
                final String iconName = iconNames[column];
                final int resId = AnnotationHelper.getNoteIconResId(iconName);

                ImageView iconView = (ImageView) inflater.inflate(R.layout.pspdf__note_annotation_editor_icon_item, row, false);
                // The tag keeps the drawable resource id shown by this view.
                iconView.setTag(resId);
                row.addView(iconView);
                iconViews[column] = iconView;

                iconView.setImageResource(resId);
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (annotationPreferencesManager != null) {
                            // Stores the icon as the preference, sets it on the annotation (which
                            // is cast as a note), then refreshes which view is marked selected.
                            annotationPreferencesManager.setNoteAnnotationIcon(AnnotationType.NOTE, iconName);
                        }
                        ((NoteAnnotation) annotation).setIconName(iconName);
                        updateIconSelection();
                    }
                });
            }
        }

        // Ensure that we can see the latest data.
        refreshViews();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The text is focused only while the pickers are closed; post defers the work until the
        // view is attached and laid out, so the focus request and the keyboard take effect.
        if (pickerContainer.getVisibility() != View.VISIBLE) {
            editText.post(new Runnable() {
                @Override
                public void run() {
                    if (annotation != null && (annotation.getContents() == null || annotation.getContents().isEmpty())) {
                        // Only focus the text and show the keyboard when the note has no text yet.
                        editText.requestFocus();
                        // Puts the caret at the end of any text already in the field.
                        editText.setSelection(editText.getText().length(), editText.getText().length());
                        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under the key that onCreateView reads, so a recreated dialog reopens the panel
        // if it was open.
        outState.putBoolean("NoteAnnotationEditor_pickerShown", pickerContainer.getVisibility() == View.VISIBLE);
    }

    private void hidePickers() {
        // A no-op when the panel is already hidden; otherwise it shrinks from its current height
        // to 0 and then becomes GONE.
        if (pickerContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        animateVisibility(pickerContainer, View.GONE, pickerContainer.getHeight(), 0);
    }

    @Override
    public void setAnnotation(Annotation annotation) {
        // Setting an annotation equal to the current one skips refreshViews, so the field's text
        // and caret are not reset.
        if ((this.annotation != null) && this.annotation.equals(annotation)) {
            return;
        }

        this.annotation = annotation;
        refreshViews();
    }

    private void setShareEnabled(boolean shareEnabled) {
        MenuItem shareItem = toolbar.getMenu().findItem(R.id.pspdf__note_annotation_editor_toolbar_share);
        Drawable shareIcon = shareItem.getIcon();
        // A disabled share item is dimmed to alpha 100 of 255 and marked disabled, and the changed
        // icon is set back on the item.
        shareIcon.setAlpha(shareEnabled ? 255 : 100);
        shareItem.setEnabled(shareEnabled);
        shareItem.setIcon(shareIcon);
    }

    private void updateIconSelection() {
        // Assumes a note annotation; refreshViews reaches this only after its instanceof check. A
        // null icon name leaves no view selected.
        String selectedIcon = ((NoteAnnotation) this.annotation).getIconName();
        for (int i = 0; i < iconNames.length; i++) {
            iconViews[i].setSelected(iconNames[i].equals(selectedIcon));
        }
    }

    private void refreshViews() {
        // Runs from both onCreateView and setAnnotation; only the later of the two finds both the
        // annotation and the views in place.
        if (annotation == null || editText == null) {
            return;
        }
        // Color 0 counts as unset and gets the gray default, and the text, scroll view and toolbar
        // shades are all derived from the result.
        int annotationColor = annotation.getColor() != 0 ? annotation.getColor() : DEFAULT_COLOR;
        editText.setText(annotation.getContents());
        editText.setTextColor(ColorUtils.getTextColor(getContext(), annotationColor));
        scrollView.setBackgroundColor(annotationColor);
        toolbar.setTitle(annotation.getSubject());
        toolbar.setBackgroundColor(ColorUtils.getLightColor(annotationColor));

        boolean readOnly = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read-only mode comes only from the fragment arguments and defaults to editable.
            readOnly = arguments.getBoolean("NoteAnnotationEditor_readOnly", false);
        }

        // Read-only mode and non-note annotations both hide edit and delete and disable the text
        // field, so the pickers can never be opened.
        if (readOnly || !(annotation instanceof NoteAnnotation)) {
            toolbar.getMenu().findItem(R.id.pspdf__note_annotation_editor_toolbar_edit).setVisible(false);
            toolbar.getMenu().findItem(R.id.pspdf__note_annotation_editor_toolbar_delete).setVisible(false);
            editText.setEnabled(false);
        } else {
            // Show any picker only when we're not in read-only mode.
            pickerContainer.setBackgroundColor(ColorUtils.getDarkColor(annotationColor));
            updateIconSelection();

            // With no colors and no icons the panel would be empty, so the edit item that opens it
            // is hidden.
            if ((colors == null || colors.length == 0) && (iconNames == null || iconNames.length == 0)) {
                // If no annotation choices are available, hide edit functionality.
                toolbar.getMenu().findItem(R.id.pspdf__note_annotation_editor_toolbar_edit).setVisible(false);
            }

        }

        MenuItem shareItem = toolbar.getMenu().findItem(R.id.pspdf__note_annotation_editor_toolbar_share);
        if (configuration != null && configuration.isTextSharingEnabled()) {
            // Sharing needs the configuration switch and the document's extract permission; the
            // item is then enabled only while the field has text.
            textSharingAllowed = documentBundle != null && documentBundle.permissions.clone().contains(DocumentPermission.EXTRACT);
            setShareEnabled(textSharingAllowed && !TextUtils.isEmpty(editText.getText()));
        } else {
            textSharingAllowed = false;
            // With sharing switched off the item is hidden entirely, not just dimmed.
            shareItem.setVisible(false);
        }
    }

    /**
     * Drives the view's layout height through the given values, re-laying out on each frame, and
     * sets the final visibility only at the end. The height stays at the last value (0 after
     * hiding), which is why toggleEditing resets it to wrap content before showing.
     */
    void animateVisibility(final View view, final int finalVisibility, int... values) {
        animator = ValueAnimator.ofInt(values);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(finalVisibility);
                // Clearing the animator lets toggleEditing respond again.
                animator = null;
            }
        });
        animator.start();
    }

    private void applyColors() {
        // Derives the same three shades as refreshViews, base for the text area, dark for the
        // pickers and light for the toolbar, but cross-fades them instead of setting them at once.
        final int annotationColor = annotation.getColor();
        final int backgroundColor = ColorUtils.getDarkColor(annotationColor);
        final int lightBackgroundColor = ColorUtils.getLightColor(annotationColor);
        final int textColor = ColorUtils.getTextColor(getContext(), annotationColor);
        editText.setTextColor(textColor);
        ViewUtils.crossFadeBackground(scrollView, new ColorDrawable(annotationColor));
        ViewUtils.crossFadeBackground(pickerContainer, new ColorDrawable(backgroundColor));
        ViewUtils.crossFadeBackground(toolbar, new ColorDrawable(lightBackgroundColor));
    }

    private void toggleEditing() {
        // Taps during a running animation are ignored, so a hide and a show never overlap on the
        // same view.
        if (animator != null) {
            return;
        }

        boolean pickerVisible = pickerContainer.getVisibility() == View.VISIBLE;

        if (pickerVisible) {
            hidePickers();
        } else if (pickerContainer.getVisibility() != View.VISIBLE) {
            // Hide keyboard.
            Context context = getContext();
            Dialog dialog = getDialog();
            // Hiding the keyboard needs the window token of the focused view, so it is skipped
            // when the dialog has no focus.
            if (context != null && dialog != null && dialog.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
            }

            // Remove focus from edit text.
            editText.clearFocus();

            // Animate picking UI into view.
            pickerContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            pickerContainer.setVisibility(View.VISIBLE);
            View v = pickerContainer;
            v.getViewTreeObserver().addOnPreDrawListener(new ViewPreDrawCallback(v, new NoteEditorPreDrawListener(this)));
        }
    }
}
