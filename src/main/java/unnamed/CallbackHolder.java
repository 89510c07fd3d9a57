/*
 * Declares a slot that implementers keep for a DisplayCallback, with a setter and a getter.
 */
package unnamed;

public interface CallbackHolder
{
	void setCallback(DisplayCallback callback);
	
	DisplayCallback getCallback();
}
