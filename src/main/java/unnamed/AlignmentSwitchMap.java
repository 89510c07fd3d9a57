/*
 * Maps each Alignment constant's ordinal to a fixed case number (START 1, END 2, CENTER 3) once at
 * class load; a constant missing at run time leaves its slot 0.
 */
package unnamed;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$unnamed$Alignment = new int[Alignment.values().length];

    static {
        try {
            $SwitchMap$unnamed$Alignment[Alignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
