/*
 * Abstract ViewBase subtype that declares no members of its own.
 */
package unnamed;

public abstract class ChildBase extends ViewBase {}
