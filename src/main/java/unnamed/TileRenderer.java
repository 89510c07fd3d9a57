package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws cached tiles onto a canvas
 */
public final class TileRenderer extends RenderTask {
	public final RenderContext renderContext;
	public Canvas canvas;

	public TileRenderer(RenderContext renderContext) {
		this.renderContext = renderContext;
	}

	@Override
	public final void drawTile(int x, int y, long key) {
		final RenderContext context = this.renderContext;
		Drawable tileDrawable;

		// Retrieve tile from cache manager
		tileDrawable = context.cache.get(key);

		// Set tile status variables
		final RenderStats stats = context.stats;
		stats.requested++;
		if (tileDrawable == null) {
			stats.empty++;
		} else {
			final int state = DrawableRef.state(tileDrawable);
			switch (state) {
				case -4:
					stats.empty++;
					break;

				case -3:
					stats.expired++;
					break;

				case -2:
					stats.failed++;
					break;

				case -1:
					stats.loading++;
					break;

				default:
					Log2.log("Unknown state: " + state);
					return;
			}
		}

		// Exit if canvas is not set
		if (canvas == null) {
			return;
		}

		boolean refDrawable = tileDrawable instanceof DrawableRef;
		DrawableRef drawableRef = refDrawable ? (DrawableRef) tileDrawable : null;

		Drawable tile;
		if (tileDrawable == null) {
			tile = context.placeholder();
		} else {
			tile = tileDrawable;
		}
		if (tile != null) {
			context.loader.prepare(context.bounds, x, y);

			if (refDrawable) {
				drawableRef.incrementRef();
			}
			try {
				// A recycled tile is replaced by the placeholder and not released afterwards
				if (refDrawable && drawableRef.isRecycled()) {
					tile = context.placeholder();
					refDrawable = false;
				}

				final Canvas canvas = this.canvas;
				Rect bounds = context.bounds;

				// Set tile bounds
				if (tile != null) {
					tile.setColorFilter(null);
					tile.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);

					tile.draw(canvas);
				}
			} finally {
				if (refDrawable) {
					drawableRef.release();
				}
			}
		}

		if (AppConfig.get().debugOverlay) {
			// Draw tile key on canvas
			context.loader.prepare(context.bounds, x, y);
			this.canvas.drawText(Assertions.describe(key), context.bounds.left + 1, context.bounds.top + context.paint.getTextSize(), context.paint);

			// Draw tile borders on canvas
			this.canvas.drawLine(context.bounds.left, context.bounds.top, context.bounds.right, context.bounds.top, context.paint);
			this.canvas.drawLine(context.bounds.left, context.bounds.top, context.bounds.left, context.bounds.bottom, context.paint);
		}
	}

	@Override
	public final void finish() {
		RenderStats stats = renderContext.stats;
		stats.finished = true;

		for (Runnable action : stats.pending) {
			if (action != null) {
				action.run();
			}
		}
	}

	@Override
	public final void reset() {
		// Compute total tiles in render pass
		final Rect r = area;
		int limit = (r.right - r.left + 1) * (r.bottom - r.top + 1);

		final RenderContext context = this.renderContext;
		final DrawableCache cache = context.cache;

		// Add cache slack (number of extra tiles to cache)
		limit += AppConfig.get().cacheSlack;

		CacheBudget budget = cache.budget;
		if (budget.limit < limit) {
			budget.limit = limit;
		}

		// Reset tile status stats
		RenderStats stats = context.stats;
		stats.finished = false;
		stats.requested = 0;
		stats.loading = 0;
		stats.failed = 0;
		stats.expired = 0;
		stats.empty = 0;
	}
}
