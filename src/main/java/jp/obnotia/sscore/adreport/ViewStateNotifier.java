/*
 * Runnable that reports the ad report view opening or closing to the API server client held by the
 * parent's this$0, and does so only if that client is present. eventType 0 means opened; every
 * other value is handled as closed.
 */
package jp.obnotia.sscore.adreport;

import jp.obnotia.sscore.logger.SSCoreLogger;

import unnamed.ClientNotifier;

public final class ViewStateNotifier implements Runnable {
    public final byte eventType;
    public final SSCoreAdReport$1 parent;

    public ViewStateNotifier(SSCoreAdReport$1 parent, byte eventType) {
        this.eventType = eventType;
        this.parent = parent;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0: {
                SSCoreLogger.DEFAULT.debug("AdReport view has been opened.");
                this.parent.this$0.apiServerClient.ifPresent(new ClientNotifier((byte) 2));
                break;
            }
            default: {
                SSCoreLogger.DEFAULT.debug("AdReport view has been closed.");
                this.parent.this$0.apiServerClient.ifPresent(new AdReportCallback(this.parent, (byte) 3));
            }
        }
    }
}
