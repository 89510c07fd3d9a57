// Stand-in for the shrinker's merged callback SelectionCallback (not in the first commit), with the kind
// that jp/obnotia/sscore/adreport/view/AdReportContentView uses (16): a tapped TableCell's content goes to
// the AdReportContentView.Listener it was made with.
package unnamed;

import jp.obnotia.sscore.adreport.SSCoreAdReportContent;
import jp.obnotia.sscore.adreport.view.AdReportContentView;
import jp.obnotia.sscore.adreport.view.TableCell;

public final class SelectionCallback implements TableCell.Listener {
    public final Object target;
    public final byte kind;

    public SelectionCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(SSCoreAdReportContent content) {
        if (this.kind != 16) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        ((AdReportContentView.Listener) this.target).onSelectedAdReportContent(content);
    }
}
