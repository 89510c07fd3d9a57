/*
 * Completion callback for an ad report send: onComplete wraps the report and its result in a
 * PostedTask and posts it to a handler on the main looper, so that task runs on the main thread
 * whichever thread delivered the result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import jp.obnotia.sscore.adreport.SSCoreAdReport;
import jp.obnotia.sscore.adreport.SSCoreAdReportSendable;
import jp.obnotia.sscore.type.Optional;

public final class ReportCompletionListener implements SSCoreAdReportSendable.Completable {

  public final SSCoreAdReport report;

  public ReportCompletionListener(SSCoreAdReport sSCoreAdReport) {
    super();
    this.report = sSCoreAdReport;
  }

  @Override
  public void onComplete(Optional result) {
    Handler handler = new Handler(Looper.getMainLooper());
    SSCoreAdReport sSCoreAdReport = report;
    handler.post(
        new PostedTask(sSCoreAdReport, result, (byte) 14));
  }
}
