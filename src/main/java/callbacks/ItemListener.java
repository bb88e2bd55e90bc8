package callbacks;

import android.os.Bundle;

/**
 * Told when the action button of an album that is not active yet is tapped. The bundle holds
 * parent, listIndex, activationState and name.
 */
public interface ItemListener {
    void onActivationRequested(Bundle bundle);
}
