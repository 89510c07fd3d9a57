/*
 * Composable body that wraps content in a theme. When the composer says the group must run, it
 * resolves layout, colors, typography and shapes for the first state, falling back to defaults
 * where none is found. It then shows the second state's content inside ThemeContainer; otherwise
 * the composer skips the group. The two kind branches are identical except for the lambda key and
 * the ContentLambda kind they build.
 */
package unnamed;

public final class ComposableLambdaWrapper implements Block {

    public final byte kind;
    public final ContentHost owner;
    public final ContentState first;
    public final ContentState second;

    public ComposableLambdaWrapper(ContentHost owner, ThemeResolver carrier, ContentState first, ContentState second, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        byte kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        ContentState second = this.second;
        ContentState first = this.first;
        switch (kind) {
            case 0: {
                UiComposer composer = (UiComposer) composerObj;
                int changed = (Integer) changedObj;
                // The low two bits of changed decide whether work is needed. A value of 2 in those
                // bits, for example changed = 6, gives mustRun false, so shouldRun may skip.
                // changed = 0 or 1 makes mustRun true. Bit 0 is passed on separately as the force
                // flag.
                boolean mustRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldRun(forceFlag, mustRun)) {
                    ContentHost owner = this.owner;
                    LayoutSpec layout = ThemeResolver.resolveLayout(owner, first);
                    ColorSpec foundColors = ThemeResolver.findColors(first);
                    // Missing colors are built by SpecDefaults from the owner's current source
                    // value and config. Typography below uses the same fallback, and missing
                    // shapes use ShapeDefaults.DEFAULT.
                    ColorSpec colors = foundColors == null
                            ? SpecDefaults.colors(owner.source.current(), owner.config) : foundColors;
                    TypeSpec foundTypography = ThemeResolver.findTypography(first);
                    TypeSpec typography = foundTypography == null
                            ? SpecDefaults.typography(owner.source.current(), owner.config) : foundTypography;
                    ShapeSpec foundShapes = ThemeResolver.findShapes(first);
                    ThemeContainer.show(owner, layout, colors, typography,
                            foundShapes == null ? ShapeDefaults.DEFAULT : foundShapes,
                            LambdaFactory.composable(-1918113722, new ContentLambda(second, (byte) 1), composerImpl),
                            composerImpl, 1572864);
                } else {
                    // When the group is not run, no theme lookups happen and the composer skips
                    // the remaining work of this group.
                    composerImpl.skipRemaining();
                }
                return unitValue;
            }
            default: {
                UiComposer composer = (UiComposer) composerObj;
                int changed = (Integer) changedObj;
                boolean mustRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldRun(forceFlag, mustRun)) {
                    ContentHost owner = this.owner;
                    LayoutSpec layout = ThemeResolver.resolveLayout(owner, first);
                    ColorSpec foundColors = ThemeResolver.findColors(first);
                    ColorSpec colors = foundColors == null
                            ? SpecDefaults.colors(owner.source.current(), owner.config) : foundColors;
                    TypeSpec foundTypography = ThemeResolver.findTypography(first);
                    TypeSpec typography = foundTypography == null
                            ? SpecDefaults.typography(owner.source.current(), owner.config) : foundTypography;
                    ShapeSpec foundShapes = ThemeResolver.findShapes(first);
                    ThemeContainer.show(owner, layout, colors, typography,
                            foundShapes == null ? ShapeDefaults.DEFAULT : foundShapes,
                            LambdaFactory.composable(-1568919426, new ContentLambda(second, (byte) 0), composerImpl),
                            composerImpl, 1572864);
                } else {
                    composerImpl.skipRemaining();
                }
                return unitValue;
            }
        }
    }
}
