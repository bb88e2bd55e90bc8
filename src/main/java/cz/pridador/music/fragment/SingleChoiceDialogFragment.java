/*
 * Shows a picker dialog with one radio row per item, where tapping a row selects it and the
 * confirm and cancel buttons report to a ChoiceListener. newInstance packs the title, items,
 * initial selection, button texts and colours into arguments. onCreateDialog unpacks them, builds
 * a ChoiceAdapter and passes everything to createChoiceDialog, which wraps a padded ListView in an
 * AlertDialog. The adapter holds the selected position, and it is saved and restored across
 * recreation. setListener must be called before the dialog is created, because the button handlers
 * capture the listener passed in at that moment.
 */
package cz.pridador.music.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import app.res.catalog.ColorIds;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsPair;
import app.res.catalog.StringIds;
import cz.pridador.base.ktx.DialogButtonsKt;
import cz.pridador.base.utils.resource.StringResolverKt;
import cz.pridador.base.utils.resource.StringResource;
import util.StringUtils;

import java.util.ArrayList;

public class SingleChoiceDialogFragment<T extends SingleChoiceDialogFragment.PickerItem>
        extends AppCompatDialogFragment {

    /**
     * Created in onCreateDialog; onSaveInstanceState reads its selection, so it must exist by the
     * time state is saved.
     */
    private ChoiceAdapter<T> mAdapter;
    private ChoiceListener<T> mChoiceListener;

    /**
     * Can be used without the fragment. The selection is set before the adapter is attached, so
     * the first draw already shows the chosen row; an empty title leaves the dialog without one.
     */
    public static <T extends PickerItem> Dialog createChoiceDialog(
            Context context, String title, int selectedItem, String negativeText, String positiveText,
            int negativeTextColor, int positiveTextColor, ChoiceListener<T> listener, ChoiceAdapter<T> adapter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        adapter.setSelectedPosition(selectedItem);

        int pad = context.getResources().getDimensionPixelSize(ResIdsPair.pairFirstId);
        ListView view = new ListView(context);
        view.setDivider(null);
        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        view.setPadding(pad, pad, pad, pad);
        // Choice mode is off because the adapter draws each radio state itself from
        // selectedPosition and handles the clicks per row.
        view.setChoiceMode(ListView.CHOICE_MODE_NONE);
        view.setAdapter(adapter);
        builder.setView(view);

        builder.setPositiveButton(positiveText,
                (di, which) -> onPositiveClick(listener, adapter, di, which));
        builder.setNegativeButton(negativeText,
                (di, which) -> onNegativeClick(listener, di, which));
        AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog. Button colours are applied in the show
        // listener, once the buttons exist.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(di ->
                applyButtonStyles(dialog, positiveTextColor, negativeTextColor, context, di));
        return dialog;
    }

    /**
     * Reports the adapter's current selection; a position outside the list reports that position
     * with a null item.
     */
    private static void onPositiveClick(ChoiceListener listener, ChoiceAdapter adapter, DialogInterface di, int which) {
        if (listener != null) {
            listener.onConfirmed(adapter.getSelectedPosition(), adapter.getSelectedItem());
        }
    }

    /**
     * With a null listener, both buttons only close the dialog.
     */
    private static void onNegativeClick(ChoiceListener listener, DialogInterface di, int which) {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    private static void applyButtonStyles(AlertDialog dialog, int positiveTextColor, int negativeTextColor, Context context, DialogInterface di) {
        DialogButtonsKt.setDialogButtons(dialog, positiveTextColor, negativeTextColor, context.getResources().getDimension(ResIdsPair.pairSecondId));
    }

    private static class ChoiceAdapter<T extends PickerItem> extends BaseAdapter {

        private ArrayList<T> items;
        private Context context;
        /**
         * Index of the checked row, 0 until set. It is not checked against the list size when set;
         * getSelectedItem does the range check.
         */
        private int selectedPosition;

        ChoiceAdapter(Context context, ArrayList<T> items) {
            this.items = items;
            this.context = context;
        }

        private void onItemClicked(int position, View v) {
            setSelectedPosition(position);
        }

        public T getSelectedItem() {
            if (selectedPosition < 0 || selectedPosition >= items.size()) {
                return null;
            }
            return items.get(selectedPosition);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        /**
         * notifyDataSetChanged redraws every row, so the previously checked button is cleared;
         * moving from 2 to 4 unchecks row 2 and checks row 4.
         */
        void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Recycled rows are reused as they are. Each row's checked state is recomputed from
         * selectedPosition and its click listener is replaced, so a reused view never keeps an old
         * state or position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RadioButton view;

            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(LayoutIds.choiceItem, parent, false);
                view = (RadioButton) convertView;
            } else {
                view = (RadioButton) convertView;
            }

            String name = StringResolverKt.resolve(getItem(position).getPickerName(), view.getContext());

            view.setText(name);
            view.setChecked(position == selectedPosition);

            view.setOnClickListener(v -> onItemClicked(position, v));

            return view;

        }
    }

    public interface PickerItem extends Parcelable {

        StringResource getPickerName();
    }

    public interface ChoiceListener<T> {

        void onConfirmed(int selectedPosition, T selectedItem);

        void onCancelled();
    }

    /**
     * Null button texts are left out. A missing negative text falls back to the default label in
     * onCreateDialog, while a missing positive text reaches the builder as null. The colours are
     * always stored, so the colour defaults in onCreateDialog apply only to bundles built
     * elsewhere.
     */
    public static <T extends PickerItem> SingleChoiceDialogFragment<T> newInstance(
            String title, ArrayList<T> items, int selectedItem, String positiveText, String negativeText,
            int positiveColor, int negativeColor) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelableArrayList("items", items);
        bundle.putInt("selectedItem", selectedItem);
        if (positiveText != null) {
            bundle.putString("positiveButton", positiveText);
        }
        if (negativeText != null) {
            bundle.putString("negativeButton", negativeText);
        }

        bundle.putInt("positiveButtonColor", positiveColor);
        bundle.putInt("negativeButtonColor", negativeColor);

        SingleChoiceDialogFragment<T> dialogFragment = new SingleChoiceDialogFragment<>();

        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void setListener(ChoiceListener<T> mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // parameters
        Bundle args = getArguments();

        // Missing arguments or a missing item list throw instead of showing an empty picker.
        if (args == null) {
            throw new IllegalArgumentException("No arguments provided");
        }

        String title = args.getString("title");
        int defaultSelectedItem = args.getInt("selectedItem", 0);
        // A selection saved by onSaveInstanceState wins over the one given to newInstance, so a
        // recreated dialog keeps the user's pick.
        int selectedItem = savedInstanceState != null ? savedInstanceState.getInt("selectedItem",
                defaultSelectedItem) : defaultSelectedItem;

        ArrayList<T> items = args.getParcelableArrayList("items");

        if (items == null) {
            throw new IllegalArgumentException("No items provided");
        }

        int negativeTextButtonColor = args.getInt("negativeButtonColor",
                ContextCompat.getColor(requireActivity(), ColorIds.choiceDialogNegative));

        int positiveTextButtonColor = args.getInt("positiveButtonColor",
                ContextCompat.getColor(requireActivity(), ColorIds.choiceDialogPositive));

        Context context = requireContext();

        mAdapter = new ChoiceAdapter<>(context, items);

        // create dialog
        return createChoiceDialog(context, title, selectedItem,
                args.getString("negativeButton", context.getString(StringIds.choiceDialogNegative)),
                args.getString("positiveButton"), negativeTextButtonColor, positiveTextButtonColor,
                mChoiceListener, mAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live adapter selection, which differs from the argument value once the user
        // has tapped another row.
        outState.putInt("selectedItem", mAdapter.getSelectedPosition());
    }
}
