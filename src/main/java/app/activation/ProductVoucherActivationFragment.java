/*
 * A retained dialog fragment that takes a voucher code and runs a three-step activation chain,
 * passing each result to the next request. msgType 4001 sends the voucher through the injected
 * facade. On success, 4003 and then 4002 are sent through an ActivationRequestFactory built from
 * the repository and request factory. The progress delegate is shown when 4001 starts and hidden
 * on any failure or when 4002 finishes; final success shows a toast, dismisses and navigates home.
 * Dependencies arrive through inject() from the application's MediaComponent, which writes the
 * protected fields.
 */
package app.activation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.di2.MediaComponent;
import app.navigation2.AppNavigation;
import app.ws.electronic.ActivationRequestFactory;

import callbacks.UserContentDeleter;

import cz.pridador.base.ktx.ActivityAnimationsKt;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.utils.ktx.FragmentManagerKt;
import cz.pridador.base.delegate.fragment.FragmentDelegate;
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.activity.activation.ProductVoucherActivationActivity;
import cz.pridador.media.common.model.request.ProductVoucherActivationRequest;

import util.StringUtils;

import res.LayoutResources;
import res.StringRes;
import res.ViewIds;

import ui.dialog.AlertDialogs;

import java.util.List;
import java.util.Objects;

/**
 * Activation Dialog
 */
public class ProductVoucherActivationFragment extends BaseTaskFragment {

  private final ProgressDialogDelegate delegate = new ProgressDialogDelegate(this);

  /**
   * Filled by the static methods of ProductVoucherActivationFragmentInjector, which sits in the
   * same package.
   */
  protected ServerRepository repository;
  protected UserContentDeleter requestFactory;
  protected ServerMsgSender facade;
  protected AppNavigation navigator;

  private FragmentManager fragmentManager;
  private int selectedMenuItem;
  private EditText codeInput;
  private String initialCode;

  @Override
  protected ServerMsgSender getFacadeInstance() {
    return facade;
  }

  @Override
  public void inject() {
    // The application context must implement ComponentProvider, or the cast throws
    // ClassCastException.
    MediaComponent.ComponentProvider applicationContext = (MediaComponent.ComponentProvider) requireActivity().getApplicationContext();
    applicationContext.getComponent(applicationContext).inject(this);
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The same tag is removed again in onDismiss.
    createWsFragment(this, "productActivationFragment");
    // Defaults to 0 when the caller did not set it.
    selectedMenuItem = requireArguments().getInt("selectedMenuItem", 0);
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }

  @Override
  public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
    fragmentManager = getFragmentManager();

    // When a retained instance recreates its dialog, the typed text is carried into the new view.
    // On first creation both are null and the field starts empty.
    if (codeInput!= null) {
      initialCode = codeInput.getText().toString();
    }
    Dialog dialog = AlertDialogs.INSTANCE.createAlertDialog(createCodeView(
            requireActivity().getLayoutInflater(), null, savedInstanceState),
            StringRes.voucherActivationTitle,
            StringRes.activate,
            android.R.string.cancel,
            this::onConfirmClicked,
            requireActivity());
    Window window = dialog.getWindow();
    // Asks for the soft keyboard to show with the dialog; requireNonNull throws if the dialog has
    // no window.
    Objects.requireNonNull(window).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    return dialog;
  }

  @Override
  protected List<FragmentDelegate> prepareDelegates(@Nullable Bundle savedInstanceState) {
    List<FragmentDelegate> delegates = super.prepareDelegates(savedInstanceState);
    delegates.add(delegate);
    return delegates;
  }

  @Override
  public void onDestroyView() {
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  @Override
  public void onDismiss(@NonNull final DialogInterface dialog) {
    FragmentManagerKt.removeFragment(fragmentManager, "productActivationFragment", true);
    if (getActivity() != null && getActivity() instanceof ProductVoucherActivationActivity && !getActivity().isDestroyed()) {
      // When hosted by ProductVoucherActivationActivity, the dialog is that activity's whole
      // purpose. The activity is finished along with it, unless the dialog is torn down with the
      // activity, as on a configuration change.
      ActivityAnimationsKt.finishWithFadeAnimation(getActivity());
    }
    super.onDismiss(dialog);
  }

  @Override
  public void onPostExecute(final int msgType, final int resultCode, @Nullable final Bundle data) {
    super.onPostExecute(msgType, resultCode, data);
    // Each success moves the chain on: 4001 leads to 4003, and 4003 leads to 4002. Any other
    // msgType is ignored.
    switch (msgType) {
      case 4001:
        if (resultCode == 0) {
          sendPostActivation();
        } else {
          delegate.showingDialog(false);
        }
        break;
      case 4003:
        if (resultCode == 0) {
          sendFinalization();
        } else {
          delegate.showingDialog(false);
        }
        break;
      case 4002:
        // Progress is hidden at the end of the chain whatever the result; a failed 4002 shows
        // nothing and leaves the dialog open.
        delegate.showingDialog(false);
        if (resultCode == 0) {
          FragmentActivity activity = getActivity();
          if (activity != null) {
            Toast.makeText(activity, StringRes.activationSucceeded, Toast.LENGTH_SHORT).show();
          }
          // dismiss() runs onDismiss, which may finish a ProductVoucherActivationActivity host, so
          // the activity is checked again before navigating.
          dismiss();
          if (getActivity() != null) {
            navigator.homeProxy(null).execute(getActivity());
          }
        }
        break;
    }
  }

  @Override
  public void onPreExecute(final int msgType, @Nullable final Bundle data) {
    super.onPreExecute(msgType, data);
    // Only the first step shows progress, so one progress dialog covers the whole chain.
    if (msgType == 4001) {
      delegate.showingDialog(true);
    }
  }

  private View createCodeView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View codeView = inflater.inflate(LayoutResources.voucherActivationDialog, parent, false);
    codeInput = codeView.findViewById(ViewIds.voucherCode);
    codeInput.setText(initialCode);
    return codeView;
  }

  private void onConfirmClicked(View view) {
    submitVoucher();
  }

  private void submitVoucher() {
    String code = codeInput.getText().toString();
    // When StringUtils.isEmpty reports the code empty, a toast is shown and no task starts.
    if (!StringUtils.isEmpty(code)) {
      Bundle result = new Bundle();
      result.putParcelable("ProductVoucherActivation", new ProductVoucherActivationRequest(code));
      result.putInt("msgType", 4001);
      startTask(result, this, facade);
    } else {
      Toast.makeText(requireActivity(), StringRes.emptyVoucherCode, Toast.LENGTH_SHORT).show();
    }
  }

  private void sendPostActivation() {
    Bundle postActivation = new Bundle();
    postActivation.putInt("msgType", 4003);
    // The follow-up steps use a new ActivationRequestFactory rather than the injected facade.
    startTask(postActivation, this, new ActivationRequestFactory(repository, requestFactory));
  }

  private void sendFinalization() {
    Bundle finalizeActivation = new Bundle();
    finalizeActivation.putInt("msgType", 4002);
    startTask(finalizeActivation, this, new ActivationRequestFactory(repository, requestFactory));
  }
}
