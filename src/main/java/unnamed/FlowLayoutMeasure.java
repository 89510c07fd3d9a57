/*
 * Measures and places the children of a multi-pane layout inside the incoming constraints. invoke
 * sorts the children into four groups with measureChildren. It then picks bounds for the main
 * panes: a flowing row, obstacle-split segments, a ratio split or a divider-offset split. It sizes
 * an optional divider between two panes and finally places panes, overlays, divider, overflow
 * content, centered and anchored children in that sequence. Split state on layoutState is written
 * only on non-lookahead passes, so a lookahead pass measures without changing the recorded width,
 * offset or divider position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FlowLayoutMeasure implements ObjectFunction {
	/**
	 * Packed constraints, read only through ConstraintsUtil.maxWidth and maxHeight.
	 */
	public final long constraints;
	public final PaneLayoutState layoutState;
	public final PaneScope density;
	public final PaneContent startContent;
	public final PaneContent centerContent;
	public final PaneContent endContent;
	public final PaneContent separatorContent;
	public final PaneContent overflowContent;

	public FlowLayoutMeasure(long constraints, PaneLayoutState layoutState, PaneScope density, PaneContent startContent,
			PaneContent centerContent, PaneContent endContent, PaneContent separatorContent,
			PaneContent overflowContent) {
		this.constraints = constraints;
		this.layoutState = layoutState;
		this.density = density;
		this.startContent = startContent;
		this.centerContent = centerContent;
		this.endContent = endContent;
		this.separatorContent = separatorContent;
		this.overflowContent = overflowContent;
	}

	@Override
	public final Object invoke(Object obj) {
		PaneLayoutState layoutState = this.layoutState;
		ChildRegistry registry = layoutState.registry;
		StateHolder configState = layoutState.configState;
		StateHolder styleState = layoutState.styleState;
		MeasureContext scope = (MeasureContext) obj;
		// Without coordinates nothing is measured or placed, and the unit result is still
		// returned.
		if (scope.coordinates() != null) {
			long constraints = this.constraints;
			// Packs maxWidth into the high 32 bits and maxHeight into the low 32, e.g. 800 by 600
			// gives (800 << 32) | 600; the registry and all four measureChildren calls share this
			// value.
			long childConstraints = (long) ConstraintsUtil.maxWidth(constraints) << 32
					| ConstraintsUtil.maxHeight(constraints) & 0xffffffffL;
			SplitState split = layoutState.split;
			registry.constraints = childConstraints;
			int width = ConstraintsUtil.maxWidth(constraints);
			int height = ConstraintsUtil.maxHeight(constraints);
			PixelBounds bounds = new PixelBounds(0, 0, width, height);
			PaneStyle centerStyle = (PaneStyle) styleState.getValue();
			PaneConfig startConfig = (PaneConfig) configState.getValue();
			PaneAlignment startAlignment = PaneAlignments.START;
			AlignmentPredicate startFilter = new AlignmentPredicate(startAlignment, (byte) 20);
			PaneScope density = this.density;
			PaneContent startContent = this.startContent;
			PaneContent centerContent = this.centerContent;
			PaneContent endContent = this.endContent;
			// The four calls differ only in their filter and yield the panes, overlays, centered
			// and anchored groups; style and config are re-read for each call.
			ChildList panes = layoutState.measureChildren(density, centerStyle, startContent, startConfig,
					centerContent, endContent, childConstraints, startFilter);
			ChildList overlays = layoutState.measureChildren(density, (PaneStyle) styleState.getValue(), startContent,
					(PaneConfig) configState.getValue(), centerContent, endContent, childConstraints,
					new ChildPredicate((byte) 17));
			ChildList centered = layoutState.measureChildren(density, (PaneStyle) styleState.getValue(), startContent,
					(PaneConfig) configState.getValue(), centerContent, endContent, childConstraints,
					new ChildPredicate((byte) 18));
			PaneStyle endStyle = (PaneStyle) styleState.getValue();
			PaneConfig endConfig = (PaneConfig) configState.getValue();
			PaneAlignment endAlignment = PaneAlignments.END;
			ChildList anchored = layoutState.measureChildren(density, endStyle, startContent, endConfig, centerContent,
					endContent, childConstraints, new AlignmentPredicate(endAlignment, (byte) 20));
			PaneContent separatorContent = this.separatorContent;
			DividerState divider;
			// Divider state exists only when separator content is given, and every later divider
			// step checks it for null.
			if (separatorContent != null) {
				divider = new DividerState(separatorContent, density);
			} else {
				divider = null;
			}

			int gap = scope.roundToPx(layoutState.metrics().gap);
			int padding = scope.roundToPx(layoutState.metrics().padding);
			// Split state is recomputed only on a non-lookahead pass, and only when width, scope
			// or layout direction changed since the last recompute.
			if (!density.isLookahead()) {
				int newWidth = bounds.width();
				LayoutDir layoutDirection = density.getLayoutDirection();
				IntStateHolder widthState = split.widthState;
				if (newWidth != widthState.intValue() || !Equality.areEqual(split.scope, density)
						|| split.direction != layoutDirection) {
					widthState.setIntValue(newWidth);
					split.scope = density;
					split.direction = layoutDirection;
					StateSnapshot snapshot = SnapshotScopes.current();
					ObjectFunction readObserver;
					if (snapshot != null) {
						readObserver = snapshot.readObserver();
					} else {
						readObserver = null;
					}

					// The snapshot is made current for the rearrangement and restored in finally,
					// so an exception from arrange cannot leave it current.
					StateSnapshot previous = SnapshotScopes.makeCurrent(snapshot);

					try {
						PaneArranger.arrange((List) split.panes.getValue(), newWidth, density, split.direction);
						if (!split.isResizing() && split.spec().anchor() != null) {
							SplitAnchor anchor = split.spec().anchor();
							anchor.getClass();
							LayoutDir direction = split.direction;
							int offset = anchor.offsetFor(newWidth, density);
							// An anchor offset is mirrored in right-to-left layouts: width 1000
							// and offset 300 put the split at 700. Without an anchor, or while
							// resizing, a stored divider offset is reapplied unchanged.
							split.setOffset(direction == LayoutDir.Rtl ? newWidth - offset : offset);
						} else if (split.dividerOffset() != -1) {
							split.setOffset(split.dividerOffset());
						}
					} finally {
						SnapshotScopes.restoreCurrent(snapshot, previous, readObserver);
					}
				}
			}

			// && binds tighter than ||, so the flowing layout is used whenever there aren't
			// exactly two panes, and also with two panes when no primary size, ratio or divider
			// offset is set.
			if (split.primarySize() == -1 && Float.isNaN(split.spec().ratio.floatValue())
					&& split.dividerOffset() == -1 || panes.count() != 2) {
				if (!((Collection) layoutState.metrics().obstacles).isEmpty()) {
					// split the free width into segments around the obstacles
					ArrayList segments = new ArrayList<>();
					int start = 0;
					for (Obstacle obstacle : (List<Obstacle>) layoutState.metrics().obstacles) {
						NodeCoordinates coordinates = scope.coordinates();
						coordinates.getClass();
						PixelBounds obstacleBounds = RectUtil
								.toPixelBounds(obstacle.boundsIn(coordinates.windowBounds()));
						int obstacleRight = obstacleBounds.right;
						int obstacleLeft = obstacleBounds.left;
						// Obstacles are taken in list order. One at or before the current start
						// pushes start past its right edge, and one reaching the right edge trims
						// width. One in between closes a segment and restarts at least gap past
						// its left edge. Width 1000, gap 16 and an obstacle at 400..440 give
						// segments 0..400 and 440..1000.
						if (obstacleLeft <= start) {
							start = Math.max(start, obstacleRight);
						} else if (obstacleRight >= width) {
							// This trims the local width, which also ends the final segment;
							// bounds keeps the full width.
							width = Math.min(obstacleLeft, width);
						} else {
							segments.add(new PixelBounds(start, 0, obstacleLeft, height));
							start = Math.max(obstacleRight, obstacleLeft + gap);
						}
					}

					if (start < width) {
						segments.add(new PixelBounds(start, 0, width, height));
					}

					if (!segments.isEmpty()) {
						// One segment holds every pane as a row. With fewer segments than panes,
						// panes 0 to 2 are split so that the pair goes into the wider of the first
						// two segments. Otherwise pane i gets segment i and any extra segments
						// stay empty.
						if (segments.size() == 1) {
							layoutState.layoutRow((PixelBounds) segments.get(0), gap, padding, panes, overlays,
									density.isLookahead());
						} else if (segments.size() < panes.count()) {
							if (((PixelBounds) segments.get(0)).width() > ((PixelBounds) segments.get(1)).width()) {
								PixelBounds firstSegment = (PixelBounds) segments.get(0);
								List firstPanes = panes.subList(0, 2);
								boolean lookahead = density.isLookahead();
								layoutState.layoutRow(firstSegment, gap, padding, firstPanes, overlays, lookahead);
								layoutState.layoutPane((PixelBounds) segments.get(1), padding,
										(PaneChild) panes.get(2), overlays, density.isLookahead());
							} else {
								layoutState.layoutPane((PixelBounds) segments.get(0), padding,
										(PaneChild) panes.get(0), overlays, density.isLookahead());
								layoutState.layoutRow((PixelBounds) segments.get(1), gap, padding,
										panes.subList(1, 3), overlays, density.isLookahead());
							}
						} else {
							int count = panes.count();
							for (int i = 0; i < count; i++) {
								PaneChild pane = (PaneChild) panes.get(i);
								layoutState.layoutPane((PixelBounds) segments.get(i), padding, pane, overlays,
										density.isLookahead());
							}
						}
					}
				} else {
					// With no obstacles, all panes flow as one row over the full bounds.
					layoutState.layoutRow(bounds, gap, padding, panes, overlays, density.isLookahead());
				}
			} else if (split.dividerOffset() == -1) {
				int maxWidth = ConstraintsUtil.maxWidth(constraints);
				// Two panes with no divider offset: a zero primary size or zero ratio gives the
				// whole area to pane 1. A primary size of at least width minus gap, or a ratio of
				// 1 or more, gives the whole area to pane 0.
				if (split.primarySize() != 0 && split.spec().ratio.floatValue() != 0.0F) {
					int primarySize = split.primarySize();
					int available = maxWidth - gap;
					if (primarySize < available && !(split.spec().ratio.floatValue() >= 1.0F)) {
						// A set primary size wins over the ratio; width 1000, gap 20 and ratio 0.4
						// give available 980 and primary 392, and pane 1's bounds are built from
						// 412.
						int primary = split.primarySize() != -1 ? split.primarySize()
								: (int) (split.spec().ratio.floatValue() * available);
						layoutState.layoutPane(PixelBounds.copy(bounds, 0, 0, primary, 0, 11), padding,
								(PaneChild) panes.get(0), overlays, density.isLookahead());
						layoutState.layoutPane(PixelBounds.copy(bounds, primary + gap, 0, 0, 0, 14), padding,
								(PaneChild) panes.get(1), overlays, density.isLookahead());
					} else {
						layoutState.layoutPane(bounds, padding, (PaneChild) panes.get(0), overlays,
								density.isLookahead());
					}
				} else {
					layoutState.layoutPane(bounds, padding, (PaneChild) panes.get(1), overlays,
							density.isLookahead());
				}
			} else {
				// With a divider offset, halfGap of space sits on each side of it. Within halfGap
				// of either edge only the pane on the far side is laid out, with bounds derived
				// from twice the offset while resizing. Width 1000, gap 20 and offset 600 pass 590
				// to pane 0's bounds and 610 to pane 1's.
				int halfGap = gap / 2;
				if (split.dividerOffset() <= halfGap) {
					layoutState.layoutPane(
							split.isResizing() ? PixelBounds.copy(bounds, split.dividerOffset() << 1, 0, 0, 0, 14)
									: bounds,
							padding, (PaneChild) panes.get(1), overlays, density.isLookahead());
				} else if (split.dividerOffset() >= bounds.width() - halfGap) {
					layoutState.layoutPane(
							split.isResizing()
									? PixelBounds.copy(bounds, 0, 0, (split.dividerOffset() << 1) - width, 0, 11)
									: bounds,
							padding, (PaneChild) panes.get(0), overlays, density.isLookahead());
				} else {
					layoutState.layoutPane(PixelBounds.copy(bounds, 0, 0, split.dividerOffset() - halfGap, 0, 11),
							padding, (PaneChild) panes.get(0), overlays, density.isLookahead());
					layoutState.layoutPane(PixelBounds.copy(bounds, split.dividerOffset() + halfGap, 0, 0, 0, 14),
							padding, (PaneChild) panes.get(1), overlays, density.isLookahead());
				}
			}

			if (panes.count() == 2 && divider != null) {
				int dividerX;
				// While resizing, the live offset is used as is. Otherwise the divider sits midway
				// between the first pane's right edge and the second's left edge, e.g. 392 and 412
				// give 402. It falls back to the first pane's edge, to 0 when only the second pane
				// has bounds, or to -1 when neither has.
				if (split.isResizing() && split.dividerOffset() != -1) {
					dividerX = split.dividerOffset();
				} else {
					PaneChild first = (PaneChild) panes.get(0);
					PaneChild second = (PaneChild) panes.get(1);
					PixelBounds firstBounds = first.bounds;
					if (firstBounds != null && second.bounds != null) {
						int firstLeft = firstBounds.left;
						int firstEnd = Math.max(firstBounds.width(), 0) + firstLeft;
						PixelBounds secondBounds = second.bounds;
						dividerX = ((secondBounds != null ? secondBounds.left : 0) + firstEnd) / 2;
					} else if (firstBounds != null) {
						int firstLeft = firstBounds.left;
						dividerX = Math.max(firstBounds.width(), 0) + firstLeft;
					} else if (second.bounds != null) {
						dividerX = 0;
					} else {
						dividerX = -1;
					}

					// The recorded position is written only on non-lookahead passes.
					if (!density.isLookahead()) {
						split.dividerPosition = dividerX;
					}
				}

				int halfGap = gap / 2;
				if (dividerX != -1) {
					int left = bounds.left;
					int right = bounds.right;
					// Clamping keeps the divider at least halfGap inside the bounds. Near an edge
					// its width grows, because shift binds looser than subtraction: thickness 24
					// at 10 from the edge gives (24 - 10) << 1 = 28.
					int clamped = MathUtil.clamp(dividerX, left + halfGap, right - halfGap);
					int edgeDistance = Math.min(clamped - left, right - clamped);
					int thickness = divider.thickness;
					int dividerWidth = edgeDistance < thickness / 2 ? thickness - edgeDistance << 1 : thickness;
					divider.visible = true;
					divider.width = dividerWidth;
					divider.height = bounds.height();
					int centerX = bounds.width() / 2 + left;
					int centerY = bounds.height() / 2 + bounds.top;
					// Packs the clamped x into the high 32 bits and the vertical center into the
					// low 32 bits.
					divider.center = new PixelOffset((long) clamped << 32
							| (int) (((long) centerX << 32 | centerY & 0xffffffffL) & 0xffffffffL) & 0xffffffffL);
				}
			} else if (!density.isLookahead()) {
				// Without a two-pane divider, the recorded position is reset to -1 outside
				// lookahead.
				split.dividerPosition = -1;
			}

			LayoutDir layoutDirection = density.getLayoutDirection();
			boolean lookahead = density.isLookahead();
			int centeredCount = centered.count();
			for (int i = 0; i < centeredCount; i++) {
				PaneChild child = (PaneChild) centered.get(i);
				// Each centered child is capped to the bounds and offset by half the leftover
				// space. Bounds of 1000 by 600 and a 300 by 200 child give 350, 200, and a
				// leftover half pixel rounds up.
				long childSize = (long) Math.min(child.width, bounds.width()) << 32
						| Math.min(child.height, bounds.height()) & 0xffffffffL;
				long areaSize = bounds.size();
				int childWidth = (int) (childSize >> 32);
				float offsetX = ((int) (areaSize >> 32) - childWidth) / 2.0F;
				int childHeight = (int) (childSize & 0xffffffffL);
				float offsetY = ((int) (areaSize & 0xffffffffL) - childHeight) / 2.0F;
				float bias = layoutDirection == LayoutDir.Ltr ? 0.0F : -0.0F;
				int x = Math.round((1.0F + bias) * offsetX);
				int y = Math.round(offsetY * 1.0F);
				long position = (long) x << 32 | y & 0xffffffffL;
				int left = (int) (position >> 32);
				int top = (int) (position & 0xffffffffL);
				layoutState.placeCentered(new PixelBounds(left, top, left + childWidth, top + childHeight), child,
						lookahead);
			}

			int anchoredCount = anchored.count();
			for (int i = 0; i < anchoredCount; i++) {
				PaneChild child = (PaneChild) anchored.get(i);
				// Detached anchored children keep their previous bounds.
				if (!child.attached) {
					continue;
				}

				// Bounds come from the registry entry: left and top from the packed offset, bottom
				// as top plus the packed height, and zIndex set 0.1 below the entry's.
				ChildBounds childBounds = registry.boundsOf(child.key);
				long offset = childBounds.offset;
				child.bounds = new PixelBounds((int) (offset >> 32), (int) (offset & 0xffffffffL),
						BoundsUtil.rightOf(childBounds),
						(int) (childBounds.offset & 0xffffffffL) + (int) (childBounds.size & 0xffffffffL));
				child.zIndex = childBounds.zIndex + -0.1F;
			}

			// Placement starts only after every group's bounds are set, in the sequence panes,
			// overlays, divider, overflow, centered, anchored.
			int paneCount = panes.count();
			for (int i = 0; i < paneCount; i++) {
				((PaneChild) panes.get(i)).place(scope, bounds);
			}

			int overlayCount = overlays.count();
			for (int i = 0; i < overlayCount; i++) {
				((PaneChild) overlays.get(i)).place(scope, bounds);
			}

			// The divider is measured at its computed width and height and placed so that its
			// middle lands on the packed center, or around 0 when there is no center.
			if (divider != null && divider.visible) {
				MeasuredContent measured = divider.content
						.measure(ConstraintsFactory.create(divider.width, 0, divider.height, 6));
				PixelOffset center = divider.center;
				scope.place(measured, (center != null ? (int) (center.packed >> 32) : 0) - measured.width / 2,
						(center != null ? (int) (center.packed & 0xffffffffL) : 0) - measured.height / 2, 0.0F);
			}

			PaneContent overflowContent = this.overflowContent;
			if (overflowContent != null) {
				int overflowWidth = bounds.width();
				int overflowHeight = bounds.height();
				// Overflow content is measured at exactly the full bounds size and placed at the
				// origin; a negative size goes to Checks.illegalArgument first.
				if (!(overflowWidth >= 0 & overflowHeight >= 0)) {
					Checks.illegalArgument("width and height must be >= 0");
				}

				scope.place(overflowContent.measure(
						ConstraintsFactory.of(overflowWidth, overflowWidth, overflowHeight, overflowHeight)),
						0, 0, 0.0F);
			}

			int centeredPlaceCount = centered.count();
			for (int i = 0; i < centeredPlaceCount; i++) {
				((PaneChild) centered.get(i)).place(scope, bounds);
			}

			int anchoredPlaceCount = anchored.count();
			for (int i = 0; i < anchoredPlaceCount; i++) {
				((PaneChild) anchored.get(i)).place(scope, bounds);
			}
		}

		return UnitValue.INSTANCE;
	}
}
