/*
 * Declares extras, width, height and refresh, plus an optional click Mapper that defaults to null.
 */
package unnamed;

import java.util.Map;

public interface DisplayContainer
{
	Map getExtras();
	int getHeight();
	int getWidth();
	
	default Mapper getClickListener()
	{
		return null;
	}
	
	void refresh();
}
