/*
 * Builds shared PlatformSelector constants, each wrapping one engine created with the same byte
 * argument. Each selector picks its EnginePolicy when it is constructed.
 */
package unnamed;

public final class PlatformSelector {

    public final EnginePolicy implementation;
    public static final PlatformSelector ARM_ALPHA;
    public static final PlatformSelector ARM_BETA;
    public static final PlatformSelector ARM_GAMMA;
    public static final PlatformSelector ARM_DELTA;
    public static final PlatformSelector ARM_EPSILON;
    public static final PlatformSelector ARM_ZETA;

    static {
        ARM_ALPHA = new PlatformSelector(new AlphaEngine((byte) 24));
        ARM_BETA = new PlatformSelector(new BetaEngine((byte) 24));
        ARM_GAMMA = new PlatformSelector(new GammaEngine((byte) 24));
        ARM_DELTA = new PlatformSelector(new DeltaEngine((byte) 24));
        new PlatformSelector(new EtaEngine((byte) 24));
        ARM_EPSILON = new PlatformSelector(new EpsilonEngine((byte) 24));
        ARM_ZETA = new PlatformSelector(new ZetaEngine((byte) 24));
    }

    /**
     * The checks run in order. A strict ModeCheck wins even on Android; otherwise a java.vendor of
     * exactly "The Android Project" selects AndroidPolicy, and any other runtime gets
     * OverlayCallback.
     */
    public PlatformSelector(EngineSource version) {
        if (ModeCheck.isStrict())
            this.implementation = new StrictPolicy(version, (byte) 21);
        else if ("The Android Project".equals(System.getProperty("java.vendor")))
            this.implementation = new AndroidPolicy(version, (byte) 24);
        else
            this.implementation = new OverlayCallback(version, (byte) 16);

    }
}
