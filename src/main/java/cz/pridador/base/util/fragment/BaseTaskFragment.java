package cz.pridador.base.util.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bundle.MessageTaskFragment;
import app.bundle.SendMessageTask;
import app.messaging.Messenger;
import cz.pridador.media.common.util.BundleStringResourceKt;
import cz.pridador.base.delegate.fragment.DelegateActivity;
import cz.pridador.base.utils.resource.StringResolverKt;
import cz.pridador.base.utils.resource.StringResource;
import cz.pridador.base.ws.ServerMsgSender;

/**
 * Base of the screens that send web-service messages. The messages run in a retained
 * MessageTaskFragment (made by createWsFragment) so that they outlive a recreation of the screen;
 * the results come back through the MessageTaskFragment.Listener callbacks.
 */
public abstract class BaseTaskFragment extends DelegateActivity implements MessageTaskFragment.Listener {

    private MessageTaskFragment taskFragment;

    /**
     * The sender used by startTask when none is given. Screens that send messages override it.
     */
    protected ServerMsgSender getFacadeInstance() {
        return null;
    }

    /**
     * Finds the retained task fragment under tag, or adds a new one, and makes target its listener.
     */
    public void createWsFragment(Fragment target, String tag) {
        FragmentManager manager = getParentFragmentManager();
        MessageTaskFragment fragment = (MessageTaskFragment) manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new MessageTaskFragment();
            // Not commitNow: screens call this from their own lifecycle callbacks, while the manager runs a transaction.
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
        fragment.setTargetFragment(target, 0);
        fragment.reattachListener();
        taskFragment = fragment;
    }

    /** As createWsFragment(target, tag), with the target's class name as the tag. */
    public void createWsFragment(Fragment target) {
        createWsFragment(target, target.getClass().getName());
    }

    public void startTask(Bundle args, MessageTaskFragment.Listener listener) {
        startTask(args, listener, getFacadeInstance());
    }

    /**
     * Sends the message described by args with sender. Without a task fragment the message runs in a
     * task of its own that reports to listener.
     */
    public void startTask(Bundle args, MessageTaskFragment.Listener listener, Messenger sender) {
        if (taskFragment != null && taskFragment.isAdded()) {
            taskFragment.startTask(requireContext().getApplicationContext(), args, sender);
        } else {
            new SendMessageTask(requireContext().getApplicationContext(), args, listener, sender).execute();
        }
    }

    /**
     * Starts the screen's own load; screens that load override it and call it first. True when a
     * load was started, which here is always.
     */
    public boolean startTask() {
        return true;
    }

    /** Loads the screen's content again. */
    public void reload() {
        startTask();
    }

    @Override
    public void onPreExecute(int msgType, Bundle args) {
    }

    @Override
    public void onPostExecute(int msgType, int errorCode, Bundle args) {
    }

    /**
     * The error text a message task put into its result ("errorMsg"), or null when it has none.
     */
    protected String getErrorMessage(Bundle data) {
        StringResource message = BundleStringResourceKt.getStringResource(data, "errorMsg");
        return message == null ? null : StringResolverKt.resolve(message, requireContext());
    }
}
