/*
 * Adapts ARYamaNaviFragment's menu handlers to a Kotlin one-argument function, so one class can
 * serve many menu callbacks. The mode fixed at construction chooses which static fragment method
 * receives the argument.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import com.vallaza.ARYamaNavi.ARYamaNaviFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuItemDispatcher implements Function1
{
	public final byte mode;
	public final ARYamaNaviFragment fragment;
	
	public MenuItemDispatcher(ARYamaNaviFragment fragment, byte mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke(Object item)
	{
		byte mode = this.mode;
		Unit unit = Unit.INSTANCE;
		ARYamaNaviFragment fragment = this.fragment;
		// Modes 5 to 7 cast the argument to Menu and return Unit. Every other mode casts it to
		// MenuItem and returns Boolean true, so an argument of the wrong type for the mode throws
		// ClassCastException. Values outside 0 to 11 go to onDefaultItemSelected.
		switch (mode)
		{
			case 0:
				ARYamaNaviFragment.onMainItemSelected(fragment, (MenuItem)item);
				break;
			case 1:
				ARYamaNaviFragment.onSortItemSelected(fragment, (MenuItem)item);
				break;
			case 2:
				ARYamaNaviFragment.onSearchItemSelected(fragment, (MenuItem)item);
				break;
			case 3:
				ARYamaNaviFragment.onModeItemSelected(fragment, (MenuItem)item);
				break;
			case 4:
				ARYamaNaviFragment.onPopupItemSelected2(fragment, (MenuItem)item);
				break;
			case 5:
				ARYamaNaviFragment.populateDisplayMenu(fragment, (Menu)item);
				return unit;
			case 6:
				ARYamaNaviFragment.onDisplayMenuInflated(fragment, (Menu)item);
				return unit;
			case 7:
				ARYamaNaviFragment.onMenuPrepared(fragment, (Menu)item);
				return unit;
			case 8:
				ARYamaNaviFragment.onFilterItemSelected(fragment, (MenuItem)item);
				break;
			case 9:
				ARYamaNaviFragment.onOverflowItemSelected(fragment, (MenuItem)item);
				break;
			case 10:
				ARYamaNaviFragment.onRefreshItemSelected(fragment, (MenuItem)item);
				break;
			case 11:
				ARYamaNaviFragment.invokeSettingsMenuItem(fragment, (MenuItem)item);
				break;
			default:
				ARYamaNaviFragment.onDefaultItemSelected(fragment, (MenuItem)item);
				break;
		}
		return Boolean.valueOf(true);
	}
}
