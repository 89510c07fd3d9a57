/*
 * Holds one shared ProvidedState, created with the instance and wrapped in a ValueHolder; get
 * returns the holder's value cast to ProvidedState.
 */
package unnamed;

public final class ProviderHolder implements ValueSupplier2 {
    public static final ProviderHolder instance = new ProviderHolder();

    public final ValueHolder holder;

    public ProviderHolder()
    {
        holder = new ValueHolder(
                new ProvidedState()
        );
    }

    @Override
    public final Object get()
    {
        return (ProvidedState) holder.value;
    }

}
