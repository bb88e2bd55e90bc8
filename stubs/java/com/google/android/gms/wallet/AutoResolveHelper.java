// Stand-in for Google Pay's AutoResolveHelper (play-services-wallet, not served): the stand-in
// PaymentsClient's tasks end at once, a failed one is answered to the activity as cancelled.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {}

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            PendingIntent result = activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT);
            try {
                result.send(done.isSuccessful() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone; nobody waits for the answer.
            }
        });
    }
}
