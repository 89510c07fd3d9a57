/*
 * A detail row with a text summary and a button that opens a link held by the owning
 * DetailFragment. setView shows the text, or a placeholder with a hidden button when the text is
 * null or empty. Otherwise the button gets a TaggedClickListener bound to this item. openLink
 * builds a view intent from the fragment's link and starts it from the fragment.
 */
package com.vallaza.ARYamaNavi;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import unnamed.TaggedClickListener;

public final class DetailItemWiki extends DetailItem {
    private final DetailFragment fragment;
    private String text;
    private String title;

    public DetailItemWiki(DetailFragment fragment) {
        this.fragment = fragment;
    }

    public final DetailFragment getFragment() {
        return this.fragment;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int getType() {
        return DetailItem.Type.Wiki.ordinal();
    }

    @Override
    public final View getView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.listitem_wiki, parent, false);
        return view;
    }

    public final void set(String text, String title) {
        this.text = text;
        this.title = title;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final void setView(View view) {
        TextView textView = (TextView)view.findViewById(R.id.listitem_text);
        Button button = (Button)view.findViewById(R.id.wiki_button);
        if (this.text == null || this.text.length() == 0) {
            // 4 is View.INVISIBLE: the button keeps its space in the layout but is not shown.
            button.setVisibility(4);
            textView.setText("No summary available.");
        } else {
            button.setVisibility(0);
            // The trailing newline leaves an empty line below the summary.
            textView.setText(this.text + "\n");
            TaggedClickListener listener = new TaggedClickListener(this, (byte) 4);
            button.setOnClickListener(listener);
        }
    }

    // Opens the fragment's link in an external viewer.
    public static void openLink(DetailItemWiki wiki, View view) {
        // If the link is null, the intent is still started, just without data.
        Intent intent = new Intent("android.intent.action.VIEW", (Uri) null);
        String link = wiki.fragment.getLink();
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        wiki.fragment.startActivity(intent);
    }
}
