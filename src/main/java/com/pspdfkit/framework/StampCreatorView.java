/*
 * Runs the editor for a custom stamp: a subject field, a color picker, date and time switches, a
 * live preview and an accept button. Each edit goes through updateCustomStamp. It replaces
 * customStamp with a new CUSTOM-type item that carries the current subject, the subtext, the
 * previous default size and the shared annotation's color, then redraws the preview from that
 * annotation. Text changes travel through a PublishSubject to two subscribers: one rebuilds the
 * stamp at once, and one is debounced by 200 ms and toggles the accept button. Nothing is rebuilt
 * until setCustomStamp supplies a stamp. Tapping the accept button passes customStamp.mutate() to
 * the listener.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.R;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.PredefinedStampType;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@SuppressLint("ViewConstructor")
public final class StampCreatorView extends RelativeLayout {

    /**
     * Applied as a LengthFilter on the subject field, so typed or pasted text is cut at 40
     * characters.
     */
    private static final int MAXIMUM_STAMP_LENGTH = 40;

    @NonNull private final OnStampCreateListener listener;
    /**
     * The single StampAnnotation behind the preview, created from customStamp in
     * buildPreviewDrawable. updateCustomStamp reads its color as the stamp's text color, so the
     * color picker only has an effect once this exists.
     */
    @Nullable private StampAnnotation annotation;
    /**
     * Replaced with a new instance on every edit, so a reference obtained earlier from
     * getCustomStamp does not follow later changes.
     */
    @Nullable private StampPickerItem customStamp;
    private ImageView previewImage;
    private FloatingActionButton floatingButton;
    private Switch dateSwitch;
    private Switch timeSwitch;
    private ColorPickerView colorPicker;
    public EditText subjectEditText;

    int backgroundColor;

    public interface OnStampCreateListener {
        void onStampCreated(StampPickerItem stampPickerItem);
    }

    public StampCreatorView(@NonNull Context context, @NonNull OnStampCreateListener listener) {
        super(context);

        this.listener = listener;

        // Getting attributes from the theme.
        TypedArray ta = StampPickerView.obtainThemeAttributes(getContext());
        // Each theme read has a fallback: white background, gray-dark text, gray hint, white icon
        // and the theme's colorAccent behind the icon.
        backgroundColor = ta.getColor(R.styleable.pspdf__StampPicker_pspdf__backgroundColor, Color.WHITE);
        int textColor = ta.getColor(R.styleable.pspdf__StampPicker_pspdf__textColor, ContextCompat.getColor(getContext(), R.color.pspdf__color_gray_dark));
        int hintColor = ta.getColor(R.styleable.pspdf__StampPicker_pspdf__hintColor, ContextCompat.getColor(getContext(), R.color.pspdf__color_gray));
        int iconColor = ta.getColor(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconColor, Color.WHITE);
        int iconBackgroundColor = ta.getColor(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIconBackgroundColor, ThemeAttributes.getThemeDataValue(getContext(), R.attr.colorAccent));
        Drawable iconDrawable = ta.getDrawable(R.styleable.pspdf__StampPicker_pspdf__acceptCustomStampIcon);
        // Without a themed icon, the bundled done icon is colored with iconColor; a themed icon is
        // tinted with the same color instead.
        if (iconDrawable == null) {
            iconDrawable = ViewUtils.getColoredDrawable(getContext(), R.drawable.pspdf__ic_done, iconColor);
        } else {
            iconDrawable = ViewUtils.tintDrawable(iconDrawable, iconColor);
        }
        // Every attribute has been read by this point; reading from the TypedArray after recycle
        // is not allowed.
        ta.recycle();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(backgroundColor);

        // Inflate the main layout for this view.
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__custom_stamp_creator_layout, this, true);

        previewImage = findViewById(R.id.pspdf__custom_stamp_creator_dialog_image);

        // Customize the edit text.
        subjectEditText = findViewById(R.id.pspdf__custom_stamp_creator_dialog_text);
        subjectEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAXIMUM_STAMP_LENGTH), TextFilters.getFilter()});
        subjectEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only Done, hides the keyboard and drops focus, and
                // returning true marks the action as consumed.
                KeyboardUtils.hideKeyboard(subjectEditText);
                subjectEditText.clearFocus();
                return true;
            }
        });
        // Relays the full text after each edit, so both pipelines below see every change.
        final rx.subjects.PublishSubject<String> textSubject = rx.subjects.PublishSubject.create();
        subjectEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty.
            }

            @Override
            public void afterTextChanged(Editable s) {
                textSubject.onNext(s.toString());
            }
        });

        // cache() shares one subscription to the subject between the two pipelines below and
        // replays earlier values to whichever subscribes later.
        final Observable<String> observable = textSubject.cache();
        // Immediate path: on each change it rebuilds the stamp with the trimmed text and keeps the
        // current subtext. The map returns null and exists only for its side effect.
        observable.observeOn(AndroidSchedulers.mainThread()).map(new rx.functions.Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                String editable = (String) o;
                if (customStamp != null) {
                    String text = editable.toString().trim();
                    // Update the customStamp to reflect the new values.
                    updateCustomStamp(text, customStamp.getSubtext());
                }
                return null;
            }
        }).subscribe();

        // Debounced path: "A" then "AB" typed within 200 ms produce a single call with "AB".
        // Debounce emits off the main thread, so observeOn is needed before the button is touched.
        observable.debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        String editable = (String) o;
                        updateFabVisibility(editable.trim(), true);
                        return null;
                    }
                })
                .subscribe();
        subjectEditText.setTextColor(textColor);
        subjectEditText.setHintTextColor(hintColor);

        // Customize the color picker.
        // Setup the Color Picker.
        colorPicker = new ColorPickerView(getContext(), AnnotationHelper.presetColors, false);
        colorPicker.setId(R.id.pspdf__custom_stamp_creator_dialog_color_picker);
        // If a custom stamp is set, set its original color.
        if (customStamp != null && customStamp.getTextColor() != null) {
            colorPicker.setSelectedColor(customStamp.getTextColor());
        }
        colorPicker.setShowSelectionIndicator(true);

        colorPicker.setOnColorPickedListener(new ColorPickerView.ColorPickedListener() {
            @Override
            public void onColorPicked(ColorPickerView colorPicker, int color) {
                // Colors picked before setCustomStamp has built an annotation are ignored.
                if (annotation == null) {
                    return;
                }
                // The color has to be set on the annotation first, because updateCustomStamp takes
                // the new text color from annotation.getColor().
                annotation.setColor(color);
                // Update the customStamp to reflect the new values.
                updateCustomStamp(subjectEditText.getText().toString().trim(), customStamp.getSubtext());
            }
        });
        // Set color picker's layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int padding = ViewUtils.dpToPx(getContext(), 16);
        params.setMargins(padding, padding, padding, 0);
        colorPicker.setLayoutParams(params);
        LinearLayout linearContainer = findViewById(R.id.pspdf__custom_stamp_creator_dialog_linear_container);
        // Index 1 places the picker right after the container's first child in the inflated
        // layout.
        linearContainer.addView(colorPicker, 1);
        // Add bottom padding on devices older than Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Bottom padding of 108 dp, applied only below API 21.
            linearContainer.setPadding(0, 0, 0, ViewUtils.dpToPx(getContext(), 108));
        }

        // Customize the date switch.
        dateSwitch = findViewById(R.id.pspdf__custom_stamp_creator_dialog_color_date_switch);
        // Both switches start checked, so the default subtext holds both date and time.
        dateSwitch.setChecked(true);
        dateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // If toggled, update the drawable preview.
                refreshPreview();
            }
        });
        tintSwitchText(dateSwitch, textColor);

        // Customize the time switch.
        timeSwitch = findViewById(R.id.pspdf__custom_stamp_creator_dialog_color_time_switch);
        timeSwitch.setChecked(true);
        timeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // If toggled, update the drawable preview.
                refreshPreview();
            }
        });
        tintSwitchText(timeSwitch, textColor);

        // Customize the floating button.
        floatingButton = findViewById(R.id.pspdf__custom_stamp_creator_dialog_floating_button);
        floatingButton.setBackgroundTintList(ColorStateList.valueOf(iconBackgroundColor));
        floatingButton.setImageDrawable(iconDrawable);
        floatingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stamp is accepted only when there is a stamp with a non-empty subject. The
                // button is also hidden while the trimmed text is empty.
                if (listener != null && customStamp != null && !TextUtils.isEmpty(customStamp.getLocalizedSubject())) {
                    listener.onStampCreated(customStamp.mutate());
                }
            }
        });

        // Applied without animation, so with empty text the button starts hidden at once.
        updateFabVisibility(subjectEditText.getText().toString().trim(), false);
        // Build the initial preview.
        refreshPreview();
    }

    /**
     * Maps the switches to a subtext: neither checked gives null (no subtext), date only gives the
     * date, time only gives the time, and both give date and time.
     */
    private String getDate() {
        if (!dateSwitch.isChecked() && !timeSwitch.isChecked()) {
            return null;
        }
        // Compute what date format we want to use.
        if (dateSwitch.isChecked() && !timeSwitch.isChecked()) {
            return StampDateFormatter.formatDate(getContext());
        } else if (!dateSwitch.isChecked() && timeSwitch.isChecked()) {
            return StampDateFormatter.formatTime(getContext());
        } else {
            return StampDateFormatter.formatDateTime(getContext());
        }
    }

    @Nullable
    public StampPickerItem getCustomStamp() {
        return customStamp;
    }

    public boolean getDateSwitchState() {return dateSwitch.isChecked();}

    public boolean getTimeSwitchState() {return timeSwitch.isChecked();}

    /**
     * Order matters here. It sets the color, builds a preview on a fresh annotation, then sets the
     * text, which fires the text watcher and updateCustomStamp. Last, it checks both switches;
     * each one that changes triggers refreshPreview.
     */
    public void setCustomStamp(@NonNull StampPickerItem customStamp) {
        this.customStamp = customStamp;
        // Update color.
        if (customStamp.getTextColor() != null) {
            colorPicker.setSelectedColor(customStamp.getTextColor());
        }
        // Refresh the annotation preview.
        final StampPreviewDrawable previewDrawable = buildPreviewDrawable(customStamp.getLocalizedSubject(), customStamp.getSubtext(), true);
        previewImage.setImageDrawable(previewDrawable);

        refreshPreview();
        if (this.customStamp != null && this.customStamp.getLocalizedSubject() != null) {
            subjectEditText.setText(this.customStamp.getLocalizedSubject().trim());
        }
        // Both switches are reset to checked here, so saved switch states must be applied after
        // this call to survive.
        dateSwitch.setChecked(true);
        timeSwitch.setChecked(true);
        updateFabVisibility(subjectEditText.getText().toString().trim(), false);
    }

    public void setDateSwitchState(boolean state) {dateSwitch.setChecked(state);}

    public void setTimeSwitchState(boolean state) {timeSwitch.setChecked(state);}

    /**
     * Updates the floating button visibility from {@link View#GONE} to {@link View#VISIBLE} or
     * the other way around, according to the current value of the stamp text.
     *
     * <p> In case the stamp text's length is <code>0</code> then the button must be hidden,
     * otherwise it must be shown.
     *
     * @param text     the current text representing the new stamp.
     * @param animated <code>true</code> if the change in visibility must be animated,
     *                 <code>false</code> otherwise.
     */
    private void updateFabVisibility(@NonNull String text, boolean animated) {
        // Callers pass trimmed text, so text made only of whitespace hides the button as well.
        if (text == null || text.isEmpty()) {
            // Acts only when the visibility actually changes, so repeated calls do not restart a
            // running animation.
            if (floatingButton.getVisibility() != View.GONE) {
                if (animated) {
                    // Completable.create runs the 100 ms hide animation only once subscribed.
                    rx.Completable.create(new AcceptButtonAnimation(floatingButton, AcceptButtonAnimation.AnimationDirection.HIDE,
                            100L)).subscribe();
                } else {
                    // Cancels any running show or hide animation so it cannot override the
                    // immediate visibility change.
                    floatingButton.clearAnimation();
                    floatingButton.setVisibility(View.GONE);
                }
            }
        } else {
            if (floatingButton.getVisibility() != View.VISIBLE) {
                if (animated) {
                    rx.Completable.create(new AcceptButtonAnimation(floatingButton, AcceptButtonAnimation.AnimationDirection.SHOW,
                            100L)).toObservable().subscribe();
                } else {
                    floatingButton.clearAnimation();
                    floatingButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Keeps the current subject and recomputes the subtext from the switches. updateCustomStamp
     * already sets a preview; the drawable is then rebuilt from the new customStamp.
     */
    private void refreshPreview() {
        if (customStamp != null) {
            String subText = getDate();
            final String subject = customStamp.getLocalizedSubject();
            updateCustomStamp(subject, subText);
            final StampPreviewDrawable previewDrawable = buildPreviewDrawable(customStamp.getLocalizedSubject(),
                    customStamp.getSubtext(), false);
            previewImage.setImageDrawable(previewDrawable);
        }
    }

    /**
     * EMPTY_STATE_SET matches every state, so enabled and disabled switches both use textColor for
     * their label.
     */
    private static void tintSwitchText(@NonNull Switch switchButton, @ColorInt int textColor) {
        ColorStateList textColors =
                new ColorStateList(new int[][] {{android.R.attr.state_enabled}, EMPTY_STATE_SET}, new int[] {textColor, textColor});
        switchButton.setTextColor(textColors);
    }

    /**
     * Returns null when there is no stamp. Otherwise it reuses the annotation unless
     * createNewAnnotation is set, and overwrites its subject and subtext. The bounding box is
     * taken as dp: a 200 by 60 box at density 2 gives a drawable of 400 by 120 px.
     */
    private StampPreviewDrawable buildPreviewDrawable(String subject, String subText, boolean createNewAnnotation) {
        if (customStamp == null) {
            // no created stamp, we can not preview it
            return null;
        }

        if (annotation == null || createNewAnnotation) {
            annotation = customStamp.createStampAnnotation(0);
        }
        annotation.setLocalizedSubject(subject);
        annotation.setSubtext(subText);
        final StampPreviewDrawable previewDrawable = new StampPreviewDrawable(getContext(), annotation);
        final RectF boundingBox = annotation.getBoundingBox();
        // sort() swaps edges so that left is at most right and top is at most bottom. Without it,
        // width() or height() could come out negative for a box whose top lies above its bottom.
        boundingBox.sort();
        previewDrawable.setSize((int) ViewUtils.dpToPxFloat(getContext(), boundingBox.width()),
                (int) ViewUtils.dpToPxFloat(getContext(), boundingBox.height()));
        return previewDrawable;
    }

    private void updateCustomStamp(String subject, String subText) {
        // The stamp becomes null if either the stamp or the annotation is missing. Otherwise it is
        // rebuilt keeping the previous default PDF width and height.
        customStamp = customStamp != null && annotation != null
                ? StampPickerItem.fromPredefinedType(getContext(), PredefinedStampType.CUSTOM)
                .withLocalizedSubject(subject)
                .withSubtext(subText)
                .withSize(customStamp.getDefaultPdfWidth(), customStamp.getDefaultPdfHeight())
                .withTextColor(annotation.getColor())
                .build()
                : null;
        final StampPreviewDrawable previewDrawable = buildPreviewDrawable(subject, subText, false);
        previewImage.setImageDrawable(previewDrawable);
    }
}
