/*
 * Popup fragment that shows a web page at full height under a toolbar title. The title and URL
 * come from the constructor or the setters before the view is created. onCreateView then binds the
 * layout's views by id, shows the title and loads the URL, and onDestroyView drops the binding.
 * With the no-argument constructor both values start as empty strings.
 */
package com.vallaza.ARYamaNavi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import unnamed.FragmentWebviewBinding;

public final class WebViewFragment extends PopupFragment {
    /**
     * Holds the layout's views from onCreateView until onDestroyView and is null outside that
     * span.
     */
    private FragmentWebviewBinding _binding;
    private String title;
    private String url;

    private final FragmentWebviewBinding getBinding() {
        FragmentWebviewBinding binding = this._binding;
        return binding;
    }

    @Override
    public float getDefaultHeightRatio() {
        return 1.0f;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_webview, viewGroup, false);
        int i = R.id.frameLayout2;
        // frameLayout2 is only checked for presence; the binding keeps just the root, the toolbar
        // and the webview.
        if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.frameLayout2) != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                i = R.id.webview;
                WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.webview);
                if (webView != null) {
                    // Relies on the inflated root being the ConstraintLayout itself, since the
                    // cast is made without a check.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    this._binding = new FragmentWebviewBinding(constraintLayout, toolbar, webView);
                    FragmentWebviewBinding binding = this._binding;
                    binding.toolbar.setTitle(this.title);
                    FragmentWebviewBinding binding2 = this._binding;
                    binding2.webview.loadUrl(this.url);
                    return constraintLayout;
                }
            }
        }
        // Reports the id of the first child view that is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.setBackgroundColor(requireContext().getColor(R.color.colorToolbar));
    }

    /**
     * title and url are read only in onCreateView, so setting them after the view exists changes
     * neither the toolbar nor the page.
     */
    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    /**
     * A fragment created through the no-argument constructor gets empty strings instead, and shows
     * them when its view is built.
     */
    public WebViewFragment(String str, String str2) {
        this.title = str;
        this.url = str2;
    }

    public WebViewFragment() {
        this.title = "";
        this.url = "";
    }
}
