/*
 * A detail row holding two title/value pairs in the listitem2 layout. setLeft and setRight store
 * the strings, which all start empty. setView copies them into the four TextViews of a view made
 * by getView, finding them by id, so it must be given that layout.
 */
package com.vallaza.ARYamaNavi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class DetailItemSeparate extends DetailItem {
    private String title1="";

    private String value1="";

    private String title2="";

    private String value2="";

    public DetailItemSeparate() {
    }

    @Override
    public final int getType() {
        return Type.Separate.ordinal();
    }

    @Override
    public final View getView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.listitem2, parent, false);
        return view;
    }

    public final void setLeft(String title, String value) {
        this.title1=title;
        this.value1=value;
    }

    public final void setRight(String title, String value) {
        this.title2=title;
        this.value2=value;
    }

    /**
     * A pair that was never set shows as empty text rather than null.
     */
    @Override
    public final void setView(View view) {
        ((TextView)view.findViewById(R.id.listitem_title1)).setText(this.title1);
        ((TextView)view.findViewById(R.id.listitem_detail1)).setText(this.value1);
        ((TextView)view.findViewById(R.id.listitem_title2)).setText(this.title2);
        ((TextView)view.findViewById(R.id.listitem_detail2)).setText(this.value2);
    }
}
