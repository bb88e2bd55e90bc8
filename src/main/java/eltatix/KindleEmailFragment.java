/*
 * Shows a dialog where the user types the part of an address before the @, picks one of three
 * domain suffixes and sets a compression option. It then asks the server to send the item named by
 * the "intId" and "url" arguments to that address. Send builds a SendKindleEmail request and
 * starts it as message type 1008 through the inherited task machinery, using the facade field.
 * onPreExecute and onPostExecute show and hide the progress dialog, and only a status of 0 closes
 * the dialog. The instance is retained across configuration changes, and a helper fragment tagged
 * "kindleTaskFragment" is created in onActivityCreated and removed in onDismiss.
 */
package eltatix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.ktx.DialogButtonsKt;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.utils.ktx.FragmentManagerKt;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.reader.model.request.SendKindleEmail;

import app.reader.ReaderComponent;
import screen.name.ScreenNamed;

import resources.ids.LayoutIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

import androidx.core.text.HtmlCompat;

import java.util.List;

/**
 * Kindle email dialog. Allows user to choose Kindle email address and send the file to it
 */
public class KindleEmailFragment extends BaseTaskFragment implements AdapterView.OnItemSelectedListener, ScreenNamed {

    /**
     * Package-private so FacadeBinder can assign it. The same reference is passed to startTask and
     * returned by getFacadeInstance, so it must be set before Send is pressed.
     */
    ServerMsgSender facade;
    /**
     * The spinner shows these in this order, and index 0 is selected by default.
     */
    private final String[] domainSuffixes = new String[]{"@kindle.com", "@free.kindle.com", "@pbsync.com"};
    private final String wsFragmentTag = "kindleTaskFragment";

    /**
     * selected domain. Passed to server msg
     */
    protected String selectedSuffix = "";
    private FragmentManager fm;

    /**
     * The only place the "intId" and "url" arguments are set. sendEmail reads both, so the
     * fragment must be created through this method.
     */
    public static KindleEmailFragment newInstance(String intId, String url) {
        KindleEmailFragment fragment = new KindleEmailFragment();
        Bundle args = new Bundle();
        args.putString("intId", intId);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * is used in order to show progress
     */
    private final ProgressDialogDelegate progressDelegate = new ProgressDialogDelegate(this);

    private void sendEmail(String emailFirstPart, String domain, boolean compression) {

        String emailAdress = emailFirstPart + domain;

        Bundle args = getArguments();
        String intId = args.getString("intId");
        String url = args.getString("url");

        Bundle bndl = new Bundle();
        // The second constructor argument is always passed as null.
        bndl.putParcelable("SendKindleEmail", new SendKindleEmail(intId, null, emailAdress, url, compression));
        // 1008 is the message type that onPreExecute and onPostExecute filter on, so changing it
        // here means changing both of them.
        bndl.putInt("msgType", 1008);
        startTask(bndl, this, facade);
    }

    @Override
    protected ServerMsgSender getFacadeInstance() {
        return facade;
    }

    @Override
    public void inject() {
        // The application object must implement ReaderComponent.ComponentProvider, otherwise this
        // cast throws ClassCastException.
        ReaderComponent.ComponentProvider provider = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
        provider.getComponent(provider).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        createWsFragment(this, wsFragmentTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment, its facade and its selected suffix when the activity is recreated;
        // onDestroyView checks this flag.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored for onDismiss, which needs a manager to remove the helper fragment.
        fm = getFragmentManager();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(StringIds.kindle_dialog_title);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View eltaTixView = inflater.inflate(LayoutIds.kindle_dialog, null);
        builder.setView(eltaTixView);

        final EditText emailField = (EditText) eltaTixView.findViewById(ViewIds.kindle_email);
        final CheckBox compressionCb = (CheckBox) eltaTixView.findViewById(ViewIds.kindle_compression);
        TextView txtNote = (TextView) eltaTixView.findViewById(ViewIds.kindle_note);

        txtNote.setText(HtmlCompat.fromHtml(getString(StringIds.kindle_dialog_note), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Without this movement method, links in the HTML note would not respond to taps.
        txtNote.setMovementMethod(LinkMovementMethod.getInstance());

        final Spinner domainPicker = (Spinner)
                eltaTixView.findViewById(ViewIds.kindle_domain);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, domainSuffixes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        domainPicker.setAdapter(adapter);
        domainPicker.setOnItemSelectedListener(this);
        // set default selected domain
        domainPicker.setSelection(0);

        // The null listener only creates the button, and its real click handler is attached in
        // onShow. Because of this, a click does not close the dialog by itself, and the dialog
        // stays open on empty input or while the request runs.
        builder.setPositiveButton(StringIds.send, null);

        // Cancel button
        builder.setNegativeButton(StringIds.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing, this listener is attached only to dismiss() dialog
            }
        });


// Create the AlertDialog
        final AlertDialog eltaTix = builder.create();
        // attach listeners to the buttons when dialog is displayed.
        eltaTix.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // Done inside onShow because the dialog's buttons can only be fetched once it is
                // shown.
                DialogButtonsKt.setDialogButtons(eltaTix);

                Button positiveButton = eltaTix.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //send the send-to-kindle request here

                        if (!TextUtils.isEmpty(emailField.getText().toString())) {
                            // Only non-empty input is sent, and the compression checkbox is read
                            // at the moment of the click.
                            sendEmail(emailField.getText().toString(), selectedSuffix, compressionCb.isChecked());

                        } else {
                            Toast.makeText(MediaBaseApplication.getContext(), getString(StringIds.kindle_email_empty), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });


        return eltaTix;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps the view teardown during a configuration change from
        // closing the retained dialog.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removes the helper fragment created in onActivityCreated, using the manager captured in
        // onCreateDialog.
        FragmentManagerKt.removeFragment(fm, wsFragmentTag, true);
        super.onDismiss(dialog);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // detect the selected item for domain
        if (view != null) {
            // Takes the suffix from the selected row's text rather than from the adapter position.
            // A null view leaves the previous suffix in place.
            TextView tv = (TextView) view.findViewById(android.R.id.text1);
            selectedSuffix = tv.getText().toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // another interface callback
    }

    @Override
    public void onPostExecute(int msgType, int status, Bundle bndl) {
        super.onPostExecute(msgType, status, bndl);
        // clear the progress
        if (msgType == 1008) {
            progressDelegate.showingDialog(false);
            // A non-zero status only hides the progress, which leaves the dialog open so the user
            // can press Send again.
            if (status == 0) {
                Toast.makeText(MediaBaseApplication.getContext(), StringIds.kindle_email_sent, Toast.LENGTH_SHORT).show();
                // dismissAllowingStateLoss does not throw when called after the activity has saved
                // its state, which a late server reply can cause.
                dismissAllowingStateLoss();

            }
        }
    }

    @Override
    public void onPreExecute(int msgType, Bundle bndl) {
        super.onPreExecute(msgType, bndl);
        if (msgType == 1008) {
            progressDelegate.showingDialog(true);
        }

    }

    @Override
    protected List<FragmentDelegate> prepareDelegates(Bundle savedInstanceState) {
        List<FragmentDelegate> delegates = super.prepareDelegates(savedInstanceState);
        // Adds the progress delegate to the list the base class builds, alongside its own
        // delegates.
        delegates.add(progressDelegate);
        return delegates;
    }

    @Override
    public String getScreenName() {
        return "EbookToKindle";
    }
}
