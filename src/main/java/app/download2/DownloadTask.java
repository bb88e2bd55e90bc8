/*
 * AsyncTask that runs one BaseDownloader.download call on a worker thread with the Bundle given at
 * construction, ignoring the execute arguments. On completion and on cancellation it calls
 * launchAction unless info was requested, then clears running so DownloadService can start the
 * next download.
 */
package app.download2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

public class DownloadTask extends AsyncTask<String, Void, Integer> {
    private BaseDownloader downloader;
    private Bundle args;

    public DownloadTask(BaseDownloader downloader, Bundle args, Context context) {
        this.args = args;
        this.downloader = downloader;
    }

    @Override
    protected Integer doInBackground(String... args) {
        downloader.download(this.args);
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (!downloader.isInfoRequested()) {
            downloader.launchAction();
        }
        downloader.setRunning(false);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (!downloader.isInfoRequested()) {
            downloader.launchAction();
        }
        downloader.setRunning(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        downloader.setRunning(true);
    }
}
