/*
 * A Mapper that takes a Long delay and starts TimedActions on the ActionTarget currently in
 * source.value. It passes along the scale, both steps and the callback captured at construction,
 * then returns UnitValue.
 */
package unnamed;

public final class TimedActionInvoker implements Mapper
{
	public final ObjectRef source;
	public final float scale;
	public final FirstStep first;
	public final SecondStep second;
	public final Mapper callback;
	
	public TimedActionInvoker(ObjectRef source, float scale, FirstStep first, SecondStep second, Mapper callback)
	{
		this.source = source;
		this.scale = scale;
		this.first = first;
		this.second = second;
		this.callback = callback;
	}
	
	@Override
	public final Object invoke(Object delay)
	{
		long delayLong = ((Long)delay).longValue();
		Object value = source.value;
		// Calling getClass makes a null value fail here with NullPointerException rather than
		// later inside TimedActions.start.
		value.getClass();
		TimedActions.start((ActionTarget)value, delayLong, scale, first, second, callback);
		return UnitValue.INSTANCE;
	}
}
