/*
 * Base for rows of a detail list: subclasses inflate their own layout in getView, fill it in
 * setView, and report their kind as a Type ordinal.
 */
package com.vallaza.ARYamaNavi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetailItem {
    public View getView(LayoutInflater inflater, ViewGroup parent){
        return null;
    }

    public void setView(View view){

    }

    /**
     * Ordinals follow the declaration order of Type, so reordering the constants renumbers every
     * item kind.
     */
    public int getType() {
        return DetailItem.Type.DEFAULT.ordinal();
    }

    public enum Type{
        DEFAULT,
        SPACE,
        Single,
        Separate,
        Wiki,
        Title,
        Image,
        StarControl,
        YamaControl
    }
}
