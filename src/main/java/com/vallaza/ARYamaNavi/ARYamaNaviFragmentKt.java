/*
 * Adds a menu-item click helper that logs the item's title to Crashlytics before passing the item
 * to a Kotlin function, whose result becomes the listener's return value.
 */
package com.vallaza.ARYamaNavi;

import android.view.MenuItem;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class ARYamaNaviFragmentKt {

    public static final MenuItem setOnMenuItemClickUserListener(final MenuItem $this$setOnMenuItemClickUserListener, final Function1 xy) {
        return $this$setOnMenuItemClickUserListener.setOnMenuItemClickListener(
                (new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem it) {
                        FirebaseCrashlytics.getInstance().log("MenuClick:" + it.getTitle());
                        Objects.toString(it.getTitle());
                        Log.INSTANCE.getClass();
                        // The function must return a Boolean. A null or non-Boolean result throws
                        // here.
                        return ((Boolean) xy.invoke(it)).booleanValue();
                    }
                }));
    }
}
