/*
 * Value key combining a FlagConfig, a multi flag, and per-slot int values and boolean flags, with
 * equality and hashing over all four by content.
 */
package unnamed;

import java.util.Arrays;

public final class FlagArrayKey
{
    public final boolean isMulti;
    public final FlagConfig config;
    public final int[] values;
    public final boolean[] flags;
    public final int size;

    static
    {
        int value = Util.value;
    }


    public FlagArrayKey(FlagConfig config1, boolean isMulti, int[] values, boolean[] flags)
    {
        size = config1.size;
        
        // The check demands that both arrays have exactly config.size entries.
        LegacyAssertions.check(size == values.length && size == flags.length);

        config = config1;
        // A config of size 0 or 1 can never be multi; e.g. size 1 with isMulti true stores false.
        this.isMulti = isMulti && size > 1;
        // The copies keep later changes to the caller's arrays from altering equals or hashCode.
        this.values = values.clone();
        this.flags = flags.clone();
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (other != null && FlagArrayKey.class == other.getClass())
        {
            FlagArrayKey otherKey = (FlagArrayKey)other;
            return isMulti == otherKey.isMulti
                && config.equals(otherKey.config)
                && Arrays.equals(values, otherKey.values)
                && Arrays.equals(flags, otherKey.flags);
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        int result = config.hashCode();
        result = 31 * result + (isMulti ? 1 : 0);
        result = 31 * result + Arrays.hashCode(values);
        return 31 * result + Arrays.hashCode(flags);
    }
}
