/*
 * Drives the steps of an ad report sequence: as a StartHandler it asks the sender's device
 * provider for the device, and as a ThenHandler it asks for app info and hands it, together with
 * the previous step's value, to GCPLoggingAdReportSender.completeWithAppInfo.
 */
package jp.obnotia.sscore.adreport;

import jp.obnotia.sscore.sequence.Completable;
import jp.obnotia.sscore.sequence.StartHandler;
import jp.obnotia.sscore.sequence.ThenHandler;
import jp.obnotia.sscore.type.Optional;

public final class ReportStarter implements StartHandler, ThenHandler {
    public final GCPLoggingAdReportSender sender;

    public ReportStarter(GCPLoggingAdReportSender sender) { this.sender = sender; }

    @Override
    public final void run(Completable completable) {
        sender.deviceProvider.provideDevice(new AdReportCallback(completable, (byte) 2));
    }

    @Override
    public final void run(Optional optional, Completable completable) {
        sender.appInfoProvider.provideAppInfo(
                info -> GCPLoggingAdReportSender.completeWithAppInfo(optional, completable, info)
        );
    }
}
