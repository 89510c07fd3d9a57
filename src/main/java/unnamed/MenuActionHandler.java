/*
 * Routes menu callbacks to static handlers on an ARYamaNaviFragment, picking the handler by an
 * action code fixed at construction. One class serves many menus: each code maps to a single
 * handler that either prepares a whole Menu or handles one MenuItem. Menu handlers are followed by
 * a Unit result, item handlers by Boolean.TRUE, so callers that expect a boolean must only pass
 * item codes.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import com.vallaza.ARYamaNavi.ARYamaNaviFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuActionHandler implements Function1 {
   /**
    * Selects the handler in invoke; codes 0 to 28 each have their own case and every other code
    * falls to the default.
    */
   public final byte action;
   public final ARYamaNaviFragment fragment;

   /**
    * The fragment is held for this handler's whole lifetime and passed as the first argument to
    * every handler.
    */
   public MenuActionHandler(ARYamaNaviFragment aRYamaNaviFragment, byte action) {
      this.action = action;
      this.fragment = aRYamaNaviFragment;
   }

   /**
    * The cast of data depends on the code: codes 1, 4, 8, 9, 16, 17, 25, 26, 27 and 28 expect a
    * Menu, all others a MenuItem; a mismatched argument throws ClassCastException before any
    * handler runs.
    */
   @Override
   public final Object invoke(Object data) {
      byte action = this.action;
      Unit unit = Unit.INSTANCE;
      ARYamaNaviFragment fragment = this.fragment;
      switch (action) {
         // Item cases like this one return Boolean.TRUE whatever the handler did, e.g. code 0
         // passes the item to onItemSelectedForAction0 and then returns true.
         case 0:
            ARYamaNaviFragment.onItemSelectedForAction0(fragment, (MenuItem) data);
            return Boolean.TRUE;
         // Menu cases like this one return Unit.INSTANCE, since the handler gets the whole Menu
         // rather than a single item.
         case 1:
            ARYamaNaviFragment.onCompassMenuPrepared(fragment, (Menu) data);
            return unit;
         case 2:
            ARYamaNaviFragment.onItemSelectedForAction2(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 3:
            ARYamaNaviFragment.onItemSelectedForAction3(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 4:
            ARYamaNaviFragment.invokeSettingsMenu(fragment, (Menu) data);
            return unit;
         case 5:
            ARYamaNaviFragment.relaySettingsMenuItemTapSecond(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 6:
            ARYamaNaviFragment.onItemSelectedForAction6(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 7:
            ARYamaNaviFragment.onItemSelectedForAction7(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 8:
            ARYamaNaviFragment.buildMenuForAction8(fragment, (Menu) data);
            return unit;
         case 9:
            ARYamaNaviFragment.relaySettingsMenu(fragment, (Menu) data);
            return unit;
         case 10:
            ARYamaNaviFragment.relaySettingsMenuItemTap(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 11:
            ARYamaNaviFragment.onSettingsItemSelected(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 12:
            ARYamaNaviFragment.onItemSelectedForAction12(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 13:
            ARYamaNaviFragment.onItemSelectedForAction13(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 14:
            ARYamaNaviFragment.onItemSelectedForAction14(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 15:
            ARYamaNaviFragment.relaySettingsMenuItemSelect(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 16:
            ARYamaNaviFragment.buildMenuForAction16(fragment, (Menu) data);
            return unit;
         case 17:
            ARYamaNaviFragment.buildMenuForAction17(fragment, (Menu) data);
            return unit;
         case 18:
            ARYamaNaviFragment.onItemSelectedForAction18(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 19:
            ARYamaNaviFragment.relayCollectMenuItemTap(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 20:
            ARYamaNaviFragment.onItemSelectedForAction20(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 21:
            ARYamaNaviFragment.relayPopupMenuItemTap(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 22:
            ARYamaNaviFragment.relayPopupMenuItemTapSecond(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 23:
            ARYamaNaviFragment.onPopupItemSelected(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 24:
            ARYamaNaviFragment.onItemSelectedForAction24(fragment, (MenuItem) data);
            return Boolean.TRUE;
         case 25:
            ARYamaNaviFragment.relayPopupMenu(fragment, (Menu) data);
            return unit;
         case 26:
            ARYamaNaviFragment.onPopupMenuCreated(fragment, (Menu) data);
            return unit;
         case 27:
            ARYamaNaviFragment.buildMenuForAction27(fragment, (Menu) data);
            return unit;
         case 28:
            ARYamaNaviFragment.buildMenuForAction28(fragment, (Menu) data);
            return unit;
         // Takes code 29 and any other code outside 0 to 28, including negative bytes, so an
         // unexpected code still routes to openPlanisphereApp instead of failing.
         default:
            ARYamaNaviFragment.openPlanisphereApp(fragment, (MenuItem) data);
            return Boolean.TRUE;
      }
   }
}
