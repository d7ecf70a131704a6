/*
 * Handles the server's reply to an ANR report upload. When the reply has no error and its JSON
 * body has success set to true, it deletes the file behind every report it was built with. Any
 * other reply leaves the files on disk.
 */
package app.anr;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import crashguard.ErrorHandler;

import instrument.AnrReport;
import instrument.ReceiptStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnrReportCallback implements GraphRequest.Callback {
    public final List<AnrReport> reports;

    public AnrReportCallback(List<AnrReport> reports) {
        this.reports = reports;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        //Remove the loaded reports
        if (ErrorHandler.isSuppressed(AnrReporter.class)) {
            return;
        }
        try {
            if (response.getError() != null) {
                return;
            }
            JSONObject jsonObject = response.getJsonObject();
            if (jsonObject == null) {
                return;
            }
            // getBoolean throws JSONException when success is missing or is not a boolean. That
            // case is caught below and, like false, keeps the files.
            if (jsonObject.getBoolean("success")) {
                for (AnrReport report : reports) {
                    ReceiptStore.deleteFile(report.file);
                }
            }
        } catch (JSONException ignored) {
        } catch (Throwable th) {
            ErrorHandler.handleThrowable(th, AnrReporter.class);
        }
    }
}
