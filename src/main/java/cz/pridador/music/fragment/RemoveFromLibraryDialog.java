/*
 * Confirmation dialog for removing one item from the library. newInstance stores the item id under
 * "intId". onCreateDialog builds an AlertDialog and, once it is shown, replaces the button
 * handlers. The positive button wraps the id in a RemoveFromLibrary request with message type 558
 * and starts it on the parent fragment with this dialog's facade, which inject fills in.
 */
package cz.pridador.music.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.res.catalog.StringIds;

import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.music.model.request.RemoveFromLibrary;

import music.MusicComponent;

/**
 * Potvrzovaci dialog pro odstraneni z knihovny
 */
public class RemoveFromLibraryDialog extends BaseTaskFragment {

    private String itemId;
    protected ServerMsgSender facade;

    /**
     * Vraci instaci objektu.
     * @param itemId identifikator polozky
     * @return nova instance objektu
     */
    public static RemoveFromLibraryDialog newInstance(String itemId) {
        RemoveFromLibraryDialog fragment = new RemoveFromLibraryDialog();
        // Datove argumenty
        Bundle args = new Bundle();
        // Storing the id in the arguments lets it survive recreation. onCreateDialog assumes the
        // arguments were set this way.
        args.putString("intId", itemId);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected ServerMsgSender getFacadeInstance() {
        return facade;
    }

    @Override
    public void inject() {
        final MusicComponent.ComponentProvider component = (MusicComponent.ComponentProvider) requireActivity().getApplicationContext();
        component.getComponent(component).inject(this);
    }

    /**
     * Builds dialog.
     * @param savedInstanceState saved state of dialog.
     * @return a new confirmation dialog for removing the item from the library.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        itemId = getArguments().getString("intId");

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringIds.removeTitle)
                .setMessage(StringIds.removeMessage)
                .setPositiveButton(StringIds.removeConfirm, null)
                .setNegativeButton(StringIds.cancel, null)
                .create();
        // Buttons exist only once the dialog is shown, so the listeners are attached here.
        // Replacing them stops the automatic dismiss, so each handler dismisses explicitly.
        dialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dlg) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("RemoveFromLibrary", new RemoveFromLibrary(itemId));
                        bundle.putInt("msgType", 558);
                        // The parent must be a BaseTaskFragment. Without a parent, the request is
                        // not sent, but the dialog still closes.
                        if (getParentFragment() != null) {
                            ((BaseTaskFragment) getParentFragment()).startTask(bundle, (BaseTaskFragment) getParentFragment(), facade);
                        }
                        dismiss();
                    }
                });
                button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Back press and outside touches can also close the dialog without sending anything.
        dialog.setCancelable(true);

        return dialog;
    }
    
    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps the dialog's dismiss message
        // from being sent when its view is destroyed.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }
}
