/*
 * A detail row holding one title and its value. Both strings start empty and can be set together
 * with set or one at a time. setView writes them into the title and detail TextViews of the
 * listitem1 view that getView inflates.
 */
package com.vallaza.ARYamaNavi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class DetailItemSingle extends DetailItem {
    private String title="";

    private String value="";


    public DetailItemSingle() {
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int getType() {
        return Type.Single.ordinal();
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final View getView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.listitem1, parent, false);
        return view;
    }

    public final void set(String title, String value) {
        this.title=title;
        this.value=value;
    }

    public final void setTitle(String title) {
        this.title=title;
    }

    public final void setValue(String value) {
        this.value=value;
    }

    /**
     * The view passed in must come from getView's layout, because both TextViews are found there
     * by id.
     */
    @Override
    public final void setView(View view) {
        ((TextView)view.findViewById(R.id.listitem_title)).setText(this.title);
        ((TextView)view.findViewById(R.id.listitem_detail)).setText(this.value);
    }
}
