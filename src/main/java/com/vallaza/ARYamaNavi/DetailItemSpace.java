/*
 * An empty detail row: it only inflates the listitem_space layout, reports Type.SPACE, and keeps
 * the base class's empty setView.
 */
package com.vallaza.ARYamaNavi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetailItemSpace extends DetailItem {
    public DetailItemSpace() {
    }


    @Override
    public final int getType() {
        return Type.SPACE.ordinal();
    }

    @Override
    public final View getView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.listitem_space, parent, false);
        return view;
    }
}
