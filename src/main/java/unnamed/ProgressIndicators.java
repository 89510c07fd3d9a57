/*
 * Draws an indeterminate circular spinner through a composer. drawSpinner resolves styling
 * defaults and drives three repeating animations from one remembered transition. It then remembers
 * a SpinnerDrawer that paints on a canvas sized 40. drawStrokeArc paints one arc inset by half the
 * stroke width.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ProgressIndicators {
    public static final EasingCurve keyframeEasing = EasingCurves.defaultCurve;

    public static final void drawSpinner(final UiModifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize, ComposerHandle composerHandle, int changed) {
        ComposerState composer = (ComposerState) composerHandle;
        composer.startGroup(333154241);
        // dirty merges the caller's change bits with whether modifier changed. shouldRun uses it
        // to decide between running the body and skipping the whole group.
        int dirty = changed | (composer.changed(modifier) ? 4 : 2) | 0x36590;
        if (composer.shouldRun(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            // When the caller set the defaults bit and the defaults are still valid, the default
            // block is skipped. Otherwise the theme colour, a transparent track, and fixed cap,
            // gap and width replace whatever the caller passed.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipGroup();
            } else {
                ColorRole role = SpinnerDefaults.colorRole;
                long themeColor = ThemeColors.resolve((ColorPalette) composer.read(ThemeColors.localPalette), role);
                trackColor = ColorValue.transparent;
                color = themeColor;
                strokeCap = 1;
                gapSize = 4.0f;
                strokeWidth = 4.0f;
            }
            composer.endDefaults();
            // The stroke width is converted to pixels with the current density before the stroke
            // is built.
            float strokePx = ((DensityScale) composer.read(Locals.density)).toPx(strokeWidth);
            StrokeStyle stroke = new StrokeStyle(strokePx, 0.0f, strokeCap, 0, 26);
            Object remembered = composer.remembered();
            EmptyMarker empty = SlotMarkers.empty;
            // empty marks a slot that is not yet filled, so the transition is created on the first
            // run and reused afterwards; all three animations below use it.
            if (remembered == empty) {
                remembered = new RepeatingTransition();
                composer.remember(remembered);
            }
            RepeatingTransition transition = (RepeatingTransition) remembered;
            transition.run(composer, 0);
            // Runs 0 to 1080 over 6000 ms, linear and repeated forever, which is three times 360
            // per cycle.
            AnimatedFloat rotation = TransitionAnimations.animateFloat(transition, 0.0f, 1080.0f, Specs.repeatForever(Specs.tween(6000, Easings.linear, 2)), composer);
            SpinnerLambda baseConfig = new SpinnerLambda((byte) 22);


            KeyframesConfig baseKeyframes = new KeyframesConfig();
            baseConfig.invoke(baseKeyframes);

            AnimatedFloat baseRotation = TransitionAnimations.animateFloat(transition, 0.0f, 360.0f, Specs.repeatForever(new KeyframeSpec(baseKeyframes)), composer);
            KeyframesConfig sweepKeyframes = new KeyframesConfig();
            sweepKeyframes.durationMillis = 6000;

            // The sweep reaches 0.87 at 3000 ms and returns to 0.1 at 6000 ms, so the arc grows
            // and shrinks once per cycle.
            sweepKeyframes.at(3000, 0.87f).easing = keyframeEasing;

            sweepKeyframes.at(6000, 0.1f);

            AnimatedFloat sweep = TransitionAnimations.animateFloat(transition, 0.1f, 0.87f, Specs.repeatForever(new KeyframeSpec(sweepKeyframes)), composer);
            SpinnerLambda semanticsConfig = new SpinnerLambda((byte) 23);
            AtomicInteger idCounter = IdCounter.nextId;
            UiModifier sized = SizeModifiers.size(modifier.then(new SemanticsElement(true, semanticsConfig)), 40.0f);
            // The drawer is rebuilt on the first run or when any animated value, either colour or
            // the stroke changes; otherwise the remembered drawer is reused.
            boolean invalid = composer.changed(sweep) | composer.changed(rotation) | composer.changed(baseRotation)
                    | composer.changedLong(trackColor) | composer.changedInstance(stroke) | composer.changedLong(color);
            Object drawer = composer.remembered();
            if (invalid || drawer == empty) {
                drawer = new SpinnerDrawer(sweep, strokeCap, gapSize, strokeWidth, rotation, baseRotation, trackColor, stroke, color);
                composer.remember(drawer);
            }
            CanvasHost.canvas(sized, (Mapper) drawer, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.endGroup();
        // A non-null restart scope gets a block holding the same arguments, so this group can be
        // rerun on its own.
        if (scope != null) {
            scope.block = new SpinnerRestarter(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, changed);
        }
    }

    public static final void drawStrokeArc(DrawTarget target, float startAngle, float sweepAngle, long color, StrokeStyle stroke) {
        float halfWidth = stroke.width / 2.0f;
        // size() holds the width's float bits in its high 32 bits, and the diameter is that width
        // less one stroke width. Only the width is read, so the arc stays circular. Example: width
        // 100 and stroke 8 give halfWidth 4 and diameter 92, so the arc spans (4,4) to (96,96) and
        // the stroke stays inside the bounds.
        float diameter = Float.intBitsToFloat((int) (target.size() >> 32)) - (halfWidth * 2.0f);
        // Offset and size are each packed as two floats in one long.
        target.drawArc(color, startAngle, sweepAngle, (long) Float.floatToRawIntBits(halfWidth) << 32 | (Float.floatToRawIntBits(halfWidth) & 4294967295L), (long) Float.floatToRawIntBits(diameter) << 32 | (Float.floatToRawIntBits(diameter) & 4294967295L), stroke);
    }
}
