// Stand-in for the SSCore ad SDK's SSCoreAdReportContent (not in the first commit), with the members that
// jp/obnotia/sscore/adreport/view (TableCell, AdReportContentView, ContentSelectionForwarder) use: one
// report choice, its title and, for a choice that opens a further level, its child choices.
package jp.obnotia.sscore.adreport;

import java.util.List;

import jp.obnotia.sscore.type.Optional;

public final class SSCoreAdReportContent {
    public final SSCoreAdReportContentTitle title;
    public final Optional<List<SSCoreAdReportContent>> contents;

    public SSCoreAdReportContent(SSCoreAdReportContentTitle title, Optional<List<SSCoreAdReportContent>> contents) {
        this.title = title;
        this.contents = contents;
    }
}
