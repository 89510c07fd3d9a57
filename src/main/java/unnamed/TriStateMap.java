/*
 * Maps each TriState ordinal to a 1-based case number for switch statements; an entry stays 0 if
 * its constant is missing at run time, since NoSuchFieldError is caught.
 */
package unnamed;

public abstract class TriStateMap
{
	public static final int[] $SwitchMap$unnamed$TriState;

	public TriStateMap()
	{
		
	}

	static
	{
		int[] is=new int[TriState.values().length];
		try
		{
			is[TriState.On.ordinal()]=1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			is[TriState.Off.ordinal()]=2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			is[TriState.Indeterminate.ordinal()]=3;
		}
		catch (NoSuchFieldError e)
		{
		}
		$SwitchMap$unnamed$TriState=is;
	}
}
