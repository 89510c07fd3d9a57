/*
 * Bundles the root, toolbar and web view of the webview layout as handed to the constructor;
 * nothing is looked up here.
 */
package unnamed;

import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout fragment_webview. */
public final class FragmentWebviewBinding {
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final WebView webview;

    public FragmentWebviewBinding(ConstraintLayout rootView, Toolbar toolbar, WebView webview) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webview = webview;
    }
}
