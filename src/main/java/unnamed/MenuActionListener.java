/*
 * Kotlin Function1 that passes its argument, cast to MenuItem, to one static DetailFragment
 * handler picked by the action byte fixed at construction. It returns Boolean.TRUE on every path.
 * An argument that is not a MenuItem throws ClassCastException.
 */
package unnamed;

import android.view.MenuItem;

import com.vallaza.ARYamaNavi.DetailFragment;

import kotlin.jvm.functions.Function1;

public final class MenuActionListener implements Function1 {
    public final DetailFragment fragment;
    public final byte action;

    public MenuActionListener(DetailFragment detailFragment, byte b) {
        this.action = b;
        this.fragment = detailFragment;
    }


    @Override
    public final Object invoke(Object obj) {
        byte action = this.action;

        DetailFragment detailFragment = fragment;
        // Codes 0 to 6 each select a distinct handler, and any other code falls through to
        // handleMenuItem after the switch.
        switch (action) {
            case 0:
                DetailFragment.handleMenuAction(detailFragment, (MenuItem) obj);
                return Boolean.TRUE;
            case 1:
                DetailFragment.handleMenuSelection(detailFragment, (MenuItem) obj);
                return Boolean.TRUE;
            case 2:
                DetailFragment.onContextItemSelected(detailFragment, (MenuItem) obj);
                return Boolean.TRUE;
            case 3:
                DetailFragment.onOptionsItemSelected(detailFragment, (MenuItem) obj);
                return Boolean.TRUE;
            case 4:
                DetailFragment.clearCanvas(detailFragment, (MenuItem) obj);
                return Boolean.TRUE;
            case 5:
                DetailFragment.startMulticastSender(detailFragment, (MenuItem) obj);
                return Boolean.TRUE;
            case 6:
                DetailFragment.stopMulticastSender(detailFragment, (MenuItem) obj);
                return Boolean.TRUE;
        }
        DetailFragment.handleMenuItem(detailFragment, (MenuItem) obj);
        return Boolean.TRUE;
    }
}
