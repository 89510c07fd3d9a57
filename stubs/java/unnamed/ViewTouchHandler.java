// Stand-in for the shrinker's merged touch listener ViewTouchHandler (not in the first commit), with the
// kind that jp/obnotia/sscore/adreport/view/SSCoreAdReportView uses (1): SSCoreAdReportView.consumeTouch.
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import jp.obnotia.sscore.adreport.view.SSCoreAdReportView;

public final class ViewTouchHandler implements View.OnTouchListener {
    public final byte kind;

    public ViewTouchHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.kind != 1) {
            throw new IllegalArgumentException("kind " + this.kind);
        }
        return SSCoreAdReportView.consumeTouch(view, event);
    }
}
