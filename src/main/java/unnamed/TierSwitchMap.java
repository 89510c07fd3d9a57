/*
 * Maps each Tier ordinal to case 1, 2 or 3 for Primary, Secondary and Tertiary; the table is
 * filled in a local array and only then assigned to the field.
 */
package unnamed;

public abstract class TierSwitchMap {
    public static final int[] $SwitchMap$unnamed$Tier;

    static {
        int[] map = new int[Tier.values().length];
        try {
            map[Tier.Primary.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Tier.Secondary.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Tier.Tertiary.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Tier = map;
    }
}
