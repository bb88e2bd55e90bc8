/*
 * Parses one page of a magazine's issues into insert operations and reports paging results through
 * the state Bundle. The magazine id and a hide flag come from the MagazineIssues request
 * parcelable. When hiding is requested, the existing issues are first marked hidden. Each received
 * issue is then passed to the inherited insert helper with a shared timestamp.
 */
package app.reader.sync;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import callbacks.IntentProvider;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.Issue;
import cz.pridador.reader.model.Issues;
import cz.pridador.reader.model.request.MagazineIssues;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MagazineIssuesSyncOperations extends MagazineSyncBase {

    public MagazineIssuesSyncOperations(IntentProvider intentFactory) {
        super(intentFactory);
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String data, Bundle state) {
        ArrayList<ContentProviderOperation> result = new ArrayList<>();
        Gson jsonConverter = new Gson();

        Issues issues = jsonConverter.fromJson(data, Issues.class);
        // A null decode reports an empty final page, which stops further page requests.
        if (issues == null) {
            state.putInt("dataCnt", 0);
            state.putBoolean("hasNext", false);
            return result;
        }

        // The state must carry the MagazineIssues request, because its id and hide flag are read
        // directly.
        MagazineIssues magazineIssues = (MagazineIssues)state.getParcelable("MagazineIssues");



        long timeStamp = System.currentTimeMillis();
        long magazineId = magazineIssues.id;
        if (magazineIssues.hideFromUser) {
            // The hide update is placed before the inserts, so it runs first when the batch is
            // applied.
            result.add(ContentProviderOperation.newUpdate(Uri.withAppendedPath(Contract.Issues.CONTENT_URI, String.valueOf(magazineId))).withValue("hidden", 1).build());
        }

        // A missing data array is treated as empty, so dataCnt becomes 0 and only paging values
        // are reported.
        Issue[] pageData = issues.data != null ? issues.data : new Issue[0];
        String[] issuesId = new String[pageData.length];
        int k;
        StringBuilder activeIds = new StringBuilder(pageData.length * 2);
        for (k = 0; k < pageData.length; ++k) {
            Issue issue = pageData[k];
            issuesId[k] = String.valueOf(issue.id);
            addIssueInsertOp(issue, result, magazineId, timeStamp);
        }

        state.putBoolean("hasNext", issues.hasNext);
        state.putInt("total", issues.total_cnt);
        state.putInt("dataCnt", pageData.length);

        return result;
    }
}
