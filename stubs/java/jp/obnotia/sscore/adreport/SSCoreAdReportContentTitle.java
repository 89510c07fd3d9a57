// Stand-in for the SSCore ad SDK's SSCoreAdReportContentTitle (not in the first commit), with the members
// that jp/obnotia/sscore/adreport/view (SSCoreAdReportView.Strings, AdReportContentView, TableCell) use: a
// title in Japanese and English (in that order, as SSCoreAdReportView.Strings builds it); getLocalizedString
// gives the Japanese one on a Japanese device and the English one elsewhere, the other when one is absent.
package jp.obnotia.sscore.adreport;

import java.util.Locale;

import jp.obnotia.sscore.type.Optional;

public final class SSCoreAdReportContentTitle {
    public final Optional<String> ja;
    public final Optional<String> en;

    public SSCoreAdReportContentTitle(Optional<String> ja, Optional<String> en) {
        this.ja = ja;
        this.en = en;
    }

    public String getLocalizedString() {
        boolean japanese = "ja".equals(Locale.getDefault().getLanguage());
        Optional<String> first = japanese ? this.ja : this.en;
        Optional<String> second = japanese ? this.en : this.ja;
        return first.orElse(second.orElse(""));
    }
}
