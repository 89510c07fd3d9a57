/*
 * A detail row that shows a picture or video inside a WebView. getView inflates the row layout.
 * setView configures the WebView, turns an "Image/" path into an asset URL and posts loadImage to
 * the main thread. loadImage wraps the source in a small HTML page loaded against the app's data
 * host as base URL. When image is null, nothing is loaded.
 */
package com.vallaza.ARYamaNavi;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.text.StringsKt;

public final class DetailItemImage extends DetailItem {
    private String image;

    public DetailItemImage(String image) {
        this.image = image;
    }

    public final String getImage() {
        return image;
    }

    @Override
    public final int getType() {
        return Type.Image.ordinal();
    }

    @Override
    public final View getView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.listitem_image, parent, false);
        return view;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    @Override
    public final void setView(View view) {
        View child = view.findViewById(R.id.listitem_webview);
        WebView webView = (WebView)child;
        // A transparent background lets the row's own background show around the content.
        webView.setBackgroundColor(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        if (this.image != null) {
            String imageURI;
            String source;
            // Bundled images are served from the app's assets.
            if (StringsKt.startsWith(this.image, "Image/", false)) {
                imageURI=this.image;
                source = "file:///android_asset/" + imageURI;
            } else {
                source = this.image;
            }

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> loadImage(view, source, webView));
        }

    }

    public static void loadImage(View view, String image, WebView webView) {
        // The data host serves as the base URL, so relative src values in the generated HTML
        // resolve against it.
        String dataHost = view.getContext().getResources().getString(R.string.datahost);
        String html;
        // Only the ending is checked, case-sensitively. For .mp4 names a muted, autoplaying video
        // element is loaded. Otherwise an img tag is scaled with object-fit contain, so it fills
        // the frame without cropping.
        if (StringsKt.endsWith(image, ".mp4", false)) {
            html = "<html><video src='/StarData/images/Saturn.mp4' width='95%' style='display: block; margin: auto;' muted autoplay/></html>";
            webView.loadDataWithBaseURL(dataHost, html, "text/html", "utf-8", null);
        } else {
            html = "<style>.example img{width:100%;height:100%;object-fit:contain;}</style><html><div class='example'><img src='" + image + "' style='display: block; margin: auto;'/></div></html>";
            webView.loadDataWithBaseURL(dataHost, html, "text/html", "utf-8", null);
        }

    }
}
