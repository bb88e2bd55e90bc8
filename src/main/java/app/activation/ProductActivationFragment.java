/*
 * A retained dialog fragment that reads an activation state, title, message and request bundle
 * from its arguments and shows one of three dialogs. A state equal to WaitingForActivation shows a
 * code-entry dialog, Inactive shows an inactive notice, and any other state shows a default
 * notice. In the code-entry dialog, the two three-character parts are joined and sent through
 * startTask, using the facade and the nested request bundle. onPreExecute and onPostExecute toggle
 * the progress delegate, close the dialog on success, notify the listener and show a toast. Static
 * helpers map state strings onto buttons, icons and view stubs, and decide when to show a separate
 * waiting notice.
 */
package app.activation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.ConfirmDialogFragment;

import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.utils.ktx.FragmentManagerKt;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.model.request.ActivateElectronicContent;
import cz.pridador.media.common.model.request.ElectronicContentStatus;

import res.LayoutResources;
import res.StringRes;
import res.StyleResources;
import res.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Activation Dialog
 */
public class ProductActivationFragment extends BaseTaskFragment {

  /**
   * Keys in the fragment's arguments bundle: newInstance writes them and restoreState reads them
   * back.
   */
  private static final String ACTIVATION_STATE = "activationState";

  private static final String DLG_TITLE = "dialog_title";
  private static final String DLG_MESSAGE = "dialog_message";
  /**
   * Compared ignoring case in onCreateDialog; applyActivationState matches the literal "Inactive"
   * with case.
   */
  private static final String WAITING_FOR_ACTIVATION = "WaitingForActivation";
  private static final String INACTIVE = "Inactive";
  /**
   * Holds the caller's request bundle, which submitCode edits and passes to startTask.
   */
  private static final String ARGUMENTS = "arguments";

  /**
   * Interface to inform about processed activation request.
   */
  public interface ActivationListener {
    void onActivationResult(boolean success);
  }

  /**
   * Stays null unless setListener is called; onPostExecute skips the callback when it is null.
   */
  private ActivationListener listener;

  /**
   * Edited in place on each submission: the code is written in, silentFail is set and any
   * errorCode is removed.
   */
  private Bundle arguments;
  private String activationState;
  private String dialogTitle;
  private String dialogMessage;
  /**
   * Captured in onCreateDialog so onDismiss can remove this fragment by tag.
   */
  private FragmentManager fragmentManager;
  /**
   * The same tag goes to createWsFragment and to removeFragment on dismiss.
   */
  private final String tag = "productActivationFragment";

  /**
   * Shows or hides a progress dialog; it is only active because prepareDelegates registers it.
   */
  private final ProgressDialogDelegate delegate = new ProgressDialogDelegate(this);

  /**
   * Facade for communicating with server.
   */
  private ServerMsgSender facade;

  /**
   * Sets state for activation request - sets also dialog title and message.
   */
  public static ProductActivationFragment newInstance(@NonNull final String state, @NonNull final String title,
                                                      @NonNull final String message, @NonNull final Bundle arguments) {
    final ProductActivationFragment fragment = new ProductActivationFragment();
    final Bundle args = new Bundle();
    args.putString(ACTIVATION_STATE, state);
    args.putString(DLG_TITLE, title);
    args.putString(DLG_MESSAGE, message);
    args.putBundle(ARGUMENTS, arguments);
    fragment.setArguments(args);
    return fragment;
  }

  public void setFacade(@Nullable final ServerMsgSender facade) {
    this.facade = facade;
  }

  public void setListener(@Nullable final ActivationListener listener) {
    this.listener = listener;
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    createWsFragment(this, tag);
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained instance keeps the facade, listener and request bundle across activity
    // recreation, so they need not be set again.
    setRetainInstance(true);
  }

  @Override
  @SuppressLint("InflateParams")
  @NonNull
  public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
    fragmentManager = getFragmentManager();
    // State is read from the arguments, not savedInstanceState, so each recreated dialog rebuilds
    // from the newInstance values.
    restoreState(requireArguments());
    final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), StyleResources.dialogTheme);
    builder.setTitle(dialogTitle);

    // For example, "waitingforactivation" still selects the code dialog, while "Active" falls
    // through to the default dialog.
    if (activationState.equalsIgnoreCase(WAITING_FOR_ACTIVATION)) {
      final LayoutInflater inflater = LayoutInflater.from(getActivity());
      // The root is null because the builder attaches the view, which is why InflateParams is
      // suppressed.
      final View view = inflater.inflate(LayoutResources.activationDialog, null);
      builder.setView(view);
      return buildWaitingDialog(view, builder);
    } else if (activationState.equalsIgnoreCase(INACTIVE)) {
      return buildInactiveDialog(builder);
    } else {
      return buildDefaultDialog(builder);
    }
  }

  @Override
  protected List<FragmentDelegate> prepareDelegates(@Nullable Bundle savedInstanceState) {
    List<FragmentDelegate> delegates = super.prepareDelegates(savedInstanceState);
    delegates.add(delegate);
    return delegates;
  }

  @Override
  public void onDestroyView() {
    // For a retained fragment, clearing the dismiss message stops view teardown during recreation
    // from reporting a dismissal.
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  @Override
  public void onDismiss(@NonNull final DialogInterface dialog) {
    // Drops this fragment from the manager captured in onCreateDialog before the base class
    // handles the dismissal.
    FragmentManagerKt.removeFragment(fragmentManager, tag, true);
    super.onDismiss(dialog);
  }

  @Override
  public void onPostExecute(final int msgType, final int resultCode, @Nullable final Bundle data) {
    super.onPostExecute(msgType, resultCode, data);
    delegate.showingDialog(false);
    // Only 0 counts as success; on any other code the dialog stays open so the user can correct
    // the code and retry.
    final boolean ok = (resultCode == 0);
    if (ok) {
      // Activated OK so we can close the dialog
      dismiss();
    }
    // The listener is called for both outcomes, after the dismissal on success.
    if (listener != null) {
      listener.onActivationResult(ok);
    }
    final int messageId = ok ? StringRes.activationSucceeded : StringRes.activationFailed;
    Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onPreExecute(final int msgType, @Nullable final Bundle data) {
    super.onPreExecute(msgType, data);
    // Progress is shown for every started task and hidden in onPostExecute.
    delegate.showingDialog(true);
  }

  @NonNull
  public static Bundle createStatusBundle(final int id, final int status) {
    final Bundle result = new Bundle();
    // Wraps the single id in a one-element array; for example, id 7 and status 2 give
    // ElectronicContentStatus([7], 2) with msgType 4000.
    result.putParcelable("ElectronicContentState", new ElectronicContentStatus(new int[]{id}, status));
    result.putInt("msgType", 4000);
    return result;
  }

  private void restoreState(final Bundle savedInstanceState) {
    // Missing keys yield null; the arguments bundle is expected to come from newInstance.
    activationState = savedInstanceState.getString(ACTIVATION_STATE);
    dialogTitle = savedInstanceState.getString(DLG_TITLE);
    dialogMessage = savedInstanceState.getString(DLG_MESSAGE);
    arguments = savedInstanceState.getBundle(ARGUMENTS);
  }

  private void submitCode(final String code) {
    if (arguments != null && facade != null) {
      ActivateElectronicContent request = arguments.getParcelable("ActivateElectronicContent");
      // The updated request is put back so that the bundle sent to startTask carries the entered
      // code.
      if (request != null) {
        request.code = code;
        arguments.putParcelable("ActivateElectronicContent", request);
      }
      arguments.putBoolean("silentFail", true);
      // The task writes a failure's errorCode into this bundle; a retry starts without the last one.
      arguments.remove("errorCode");
      startTask(arguments, this, facade);
    } else {
      // The exception message names which dependency is missing: the bundle, the facade or both.
      String facadeNamePart = "";
      String bundleNamePart = "";
      if (arguments == null && facade == null) {
        bundleNamePart = "bundle and facade are not set.";
      } else if (arguments == null) {
        bundleNamePart = "bundle is not set.";
        facadeNamePart = "Facade is set to " + facade.getClass().getName();
      } else {
        final Parcelable request = arguments.getParcelable("ActivateElectronicContent");
        facadeNamePart = "The bundle contains intId set to " + ((ActivateElectronicContent) request).mIssueId;
        bundleNamePart = "facade is not set.";
      }
      throw new RuntimeException("The "+ bundleNamePart +" Cannot process an activation request. " + facadeNamePart);
    }

  }

  public static boolean handleWaitingState(final int state, @NonNull final Bundle savedState,
                                           @NonNull final FragmentManager fm, @NonNull final Context ctx) {
    // Only state 0 acts. It returns true when saved state holds an active content entry; otherwise
    // it shows the waiting notice and returns false.
    if (state == 0) {
      if (hasActiveContentState(savedState)) {
        return true;
      } else {
        showWaitingDialog(fm, ctx);
      }
    }
    return false;
  }

  private AlertDialog.Builder withCancelButton(final AlertDialog.Builder builder) {
    // A null listener leaves the button with the dialog's default close behaviour.
    builder.setNegativeButton(StringRes.cancel, null);
    return builder;
  }

  private static void showWaitingDialog(final FragmentManager fm, final Context ctx) {
    final ConfirmDialogFragment dialog = ConfirmDialogFragment.createWithLabel(
            ctx.getString(StringRes.waitingForActivationTitle),
            ctx.getString(StringRes.waitingForActivationMessage),
            android.R.string.ok);
    // Both the dismissal and the commit allow state loss, so the notice can be shown or closed
    // after state is saved.
    dialog.setPositiveAction(dialog::dismissAllowingStateLoss);
    final FragmentTransaction ft = fm.beginTransaction();
    ft.add(dialog, "WaitingForActivation");
    ft.commitAllowingStateLoss();
  }

  private static boolean hasActiveContentState(final Bundle data) {
    // The list names keys in the same bundle, and each key's int counts as active when it is above
    // 20. For example, values 20 and 21 give true, 20 alone gives false, and a missing key reads
    // 0.
    final ArrayList<String> list = data.getStringArrayList("activationContentStateIds");
    if (list == null) {
      return false;
    }
    for (String key : list) {
      if (data.getInt(key) > 20) {
        return true;
      }
    }
    return false;
  }

  public static boolean isActivationSatisfied(final String s, final boolean needActivation) {
    // True when activation is not required, or when the state is "Active" ignoring case.
    return !needActivation || isActive(s);
  }

  private boolean isValidCode(final String prefix, final String suffix) {
    // Each part must be exactly 3 characters: "ABC" and "123" are submitted as "ABC123", while
    // "AB" and "1234" are rejected.
    return prefix != null && suffix != null && prefix.length() == 3 && suffix.length() == 3;
  }

  private AlertDialog buildWaitingDialog(final View view, final AlertDialog.Builder builder) {
    builder.setMessage(dialogMessage);
    final View progressBar = view.findViewById(ViewIds.progress);
    progressBar.setVisibility(View.VISIBLE);

    final EditText qualifierCodeText = (EditText) view.findViewById(ViewIds.codePrefix);
    final EditText codeText = (EditText) view.findViewById(ViewIds.codeSuffix);
    // A null listener here plus the click listener attached after show keeps the dialog open on an
    // invalid code, because AlertDialog's own handler would dismiss on any click.
    builder.setPositiveButton(StringRes.activate, null);
    builder.setNegativeButton(StringRes.cancel, null);

    final AlertDialog dialog = builder.create();
    dialog.setOnShowListener((final DialogInterface dial) -> {
      // The positive button only exists once the dialog is shown, so it is looked up in the show
      // listener.
      final Button activationButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
      activationButton.setOnClickListener((final View v) -> {
        final String vQualifier = qualifierCodeText.getText().toString();
        final String vCode = codeText.getText().toString();
        if (isValidCode(vQualifier, vCode)) {
          submitCode(vQualifier.concat(vCode));
        } else {
          Toast.makeText(view.getContext(), StringRes.invalidCode, Toast.LENGTH_SHORT).show();
        }
      });
    });
    return dialog;
  }

  private AlertDialog buildInactiveDialog(final AlertDialog.Builder dialogBuilder) {
    // The inactive and default dialogs differ only in message; both offer only a cancel button.
    final AlertDialog.Builder builder = withCancelButton(dialogBuilder);
    builder.setMessage(getString(StringRes.inactiveMessage));
    return builder.create();
  }

  private AlertDialog buildDefaultDialog(final AlertDialog.Builder dialogBuilder) {
    final AlertDialog.Builder builder = withCancelButton(dialogBuilder);
    builder.setMessage(getString(StringRes.defaultStateMessage));
    return builder.create();
  }

  public static void bindActivationButton(String state, ViewStub active, ViewStub inactive, Button button) {
    // The button is enabled only in the active state.
    applyActivationState(state, active, inactive, button::setEnabled);
  }

  public static void bindActivationIcon(String state, ViewStub active, ViewStub inactive, ImageView icon) {
    // The icon is VISIBLE when active and GONE otherwise.
    applyActivationState(state, active, inactive, visible -> setVisible(icon, visible));
  }

  private interface StateCallback {
    void onStateChanged(boolean active);
  }

  private static void applyActivationState(String state, ViewStub active, ViewStub inactive, StateCallback callback) {
    // Both stubs are hidden first, so at most one is visible after the call.
    active.setVisibility(View.GONE);
    inactive.setVisibility(View.GONE);

    if (isActive(state)) {
      callback.onStateChanged(true);
    } else {
      // An exact "Inactive" reveals the stub passed as active; any other non-active state reveals
      // the one passed as inactive.
      ViewStub stub = state.equals("Inactive") ? active : inactive;
      // A stub still in its parent has not been inflated yet. Inflation replaces it and sets the
      // message, while later calls only change the inflated view's visibility through the stub.
      if (stub.getParent() != null) {
        View view = stub.inflate();
        TextView msg = view.findViewById(ViewIds.stateMessage);
        if (msg != null) {
          msg.setText(view.getContext().getText(StringRes.activationStateInfo));
        }
      } else {
        stub.setVisibility(View.VISIBLE);
      }
      callback.onStateChanged(false);
    }
  }

  private static void setVisible(ImageView view, boolean b) {
    view.setVisibility(b ? View.VISIBLE : View.GONE);
  }

  public static boolean isActive(String s) {
    return s.equalsIgnoreCase("Active");
  }
}
