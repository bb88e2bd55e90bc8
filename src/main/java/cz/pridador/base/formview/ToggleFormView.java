/*
 * Shows a vertical form section made of a header row with a switch, plus an optional content group
 * that is visible only while the switch is on. The constructor builds the header first, then
 * applies XML attributes for the content layout, expanded state and title. Header taps go to the
 * switch, whose listener calls setFieldsEnabled; that method updates the switch without
 * re-triggering the listener and shows or hides the content. Instance state is handled at this
 * view's level only: the children's states travel inside SavedState along with visibility,
 * expanded and fieldsEnabled.
 */
package cz.pridador.base.formview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import cz.pridador.base.widget.misc.view.SuperStateSavedState;

public class ToggleFormView extends LinearLayout {

    private ViewGroup content;

    private SwitchCompat switchView;

    protected View header;

    private boolean expanded;

    private boolean fieldsEnabled;

    /**
     * Kept in a field so setFieldsEnabled can detach and reattach this exact listener.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (button, isChecked) -> onSwitchChanged(button, isChecked);

    public ToggleFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run before the attributes below, because setExpanded dereferences header and the
        // switch must already exist.
        initViews();

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.ToggleFormView, 0, 0);
            try {
                // A missing attribute yields 0, which setContentLayout ignores; otherwise content
                // is added after the header and, since fieldsEnabled is still false here, starts
                // GONE.
                setContentLayout(typedArray.getResourceId(StyleableIds.ToggleFormView_contentLayout, 0));
                // Defaults to true when the attribute is absent; false hides the header and forces
                // fields on.
                setExpanded(typedArray.getBoolean(StyleableIds.ToggleFormView_expanded, true));
                setTitle(typedArray.getString(StyleableIds.ToggleFormView_title));
            } finally {
                typedArray.recycle();
            }
        }
    }

    private void initViews() {
        setOrientation(VERTICAL);

        // Inflated with attachToRoot false and added explicitly, so the header is the first child.
        header = LayoutInflater.from(getContext()).inflate(FormLayouts.switchRowLayout, this, false);
        header.setOnClickListener(view -> onHeaderClicked(view));
        switchView = header.findViewById(ViewIds.switchId);
        switchView.setOnCheckedChangeListener(checkedChangeListener);
        addView(header);
    }

    private void onHeaderClicked(View view) {
        // performClick toggles the switch, which then fires checkedChangeListener, so a header tap
        // and a direct switch tap follow the same path.
        switchView.performClick();
    }

    private void onSwitchChanged(CompoundButton button, boolean enabled) {
        setFieldsEnabled(enabled);
    }

    /**
     * The id argument is not used; every field gets the same default title string.
     */
    protected String getDefaultTitle(int id) {
        return getResources().getString(FormStrings.defaultTitle);
    }

    //region xml attrs

    public void setContentLayout(int layoutId) {
        // Non-positive ids add nothing and leave content unchanged.
        if (layoutId > 0) {
            content = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            content.setVisibility(fieldsEnabled ? View.VISIBLE : View.GONE);
            addView(content);
        }
    }

    //endregion

    //region instance state

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Children are not dispatched to here: their states are stored in this view's own
        // SavedState, so equal child ids in two instances don't collide in the shared container.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    private static class SavedState extends SuperStateSavedState {
        SparseArray childStates;
        int visibility;
        boolean expanded;
        boolean fieldsEnabled;

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
            out.writeInt(fieldsEnabled ? 1 : 0);
            out.writeInt(expanded ? 1 : 0);
            out.writeSparseArray(childStates);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Reads in the same order writeToParcel writes: visibility, fieldsEnabled, expanded,
            // then child states; booleans travel as 1 or 0.
            visibility = in.readInt();
            fieldsEnabled = in.readInt() == 1;
            expanded = in.readInt() == 1;
            childStates = in.readSparseArray(loader);
        }

        public static final ClassLoaderCreator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel parcel) {
                // With no loader, null is passed on to readSparseArray.
                return createFromParcel(parcel, null);
            }

            @Override
            public SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
                return new SavedState(parcel, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperStateCompat());

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).restoreHierarchyState(ss.childStates);
        }
        setVisibility(ss.visibility);
        // Runs before setFieldsEnabled because a collapsed form forces fields on; the saved
        // fieldsEnabled is applied last and wins, e.g. expanded false with fieldsEnabled false
        // ends with content GONE.
        setExpanded(ss.expanded);
        setFieldsEnabled(ss.fieldsEnabled);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // A fresh array per save holds only this view's children, keyed by their ids.
        ss.childStates = new SparseArray();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(ss.childStates);
        }
        ss.visibility = getVisibility();
        ss.expanded = this.expanded;
        ss.fieldsEnabled = this.fieldsEnabled;
        return ss;
    }

    //endregion

    public void setFieldsEnabled(boolean enabled) {
        // Detaching first stops setChecked from calling onSwitchChanged, which would re-enter this
        // method.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(enabled);
        switchView.setOnCheckedChangeListener(checkedChangeListener);

        fieldsEnabled = enabled;
        if (content != null) {
            content.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // With the header hidden there is no switch to tap, so a collapsed form keeps its fields
        // on.
        if (!expanded) {
            setFieldsEnabled(true);
        }
        header.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(ViewIds.title)).setText(title);
    }

    protected String getValidatedValue(FormFieldView fieldView) throws MandatoryFormFieldException {
        String value = null;
        // Fields that are not VISIBLE (GONE or INVISIBLE) are skipped and give null. A visible
        // field that fails validate throws.
        if (fieldView.getVisibility() == View.VISIBLE) {
            if (fieldView.validate()) {
                value = fieldView.getValue();
            } else {
                throw new MandatoryFormFieldException(fieldView, getDefaultTitle(fieldView.getId()));
            }
        }
        return value;
    }

    public ViewGroup getContent() {
        return content;
    }

    public boolean getFieldsEnabled() {
        return fieldsEnabled;
    }
}
