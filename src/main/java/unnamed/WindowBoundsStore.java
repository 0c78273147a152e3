/*
 * Saves and restores a window's screen index and bounds as one comma-separated preference string
 * under an AppState key. loadBounds parses what saveBounds writes and shifts the position by the
 * offset. It falls back to centered default bounds when the string is missing, malformed or off
 * screen.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.StringTokenizer;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

public final class WindowBoundsStore implements ViewDescriptor
{
	private final AppState settingsKey;
	private int offset;

	public WindowBoundsStore(final AppState settingsKey, final int offset)
	{
		this.offset = offset;
		assert settingsKey != null;
		this.settingsKey = settingsKey;
	}

	public final RectKey loadBounds()
	{
		final String prefString = AppPreferences.getWithDefault(this.settingsKey, "");
		final StringTokenizer st = new StringTokenizer(prefString, ",");
		// Four tokens mean screen 0, and five include a screen index. Any other count, including
		// the zero tokens of an empty preference, gives the default bounds.
		if (st.countTokens() < 4 || st.countTokens() > 5) {
			return defaultBounds();
		}

		try {
			int screenIndex = 0;

			if (st.countTokens() == 5) {
				final String sToken = st.nextToken();
				screenIndex = parseCoordinate(sToken);
			}
			// With offset 20, "s1,x100,y50,w800,h600" yields screen 1 and bounds (120, 70, 800,
			// 600).
			final int x = parseCoordinate(st.nextToken()) + this.offset;
			final int y = parseCoordinate(st.nextToken()) + this.offset;
			final int width = parseCoordinate(st.nextToken());
			final int height = parseCoordinate(st.nextToken());
			final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

			final int n5 = 10;
			final int n6 = 10;
			// The check uses the default screen's size whatever the screen index is. Bounds are
			// rejected when less than 10 pixels of the window reach past the left or top edge, or
			// when the window starts within 10 pixels of the right or bottom edge or beyond.
			final boolean bOffScreen =
					x + width < n5 || y + height < n6
							|| x > dim.width - n5
							|| y > dim.height - n6;

			if (bOffScreen) {
				return defaultBounds();
			}
			final Rectangle rect = new Rectangle(x, y, width, height);
			return new RectKey(screenIndex, rect);
		}

		catch (Exception e) {
			return defaultBounds();
		}
	}

	/**
	 * On a 1280 by 1024 screen the result is (200, 182, 880, 660) on screen 0. On a smaller screen
	 * the size is clamped to that screen.
	 */
	private static RectKey defaultBounds()
	{
		final Toolkit toolkit = Toolkit.getDefaultToolkit();
		final Dimension ds = toolkit.getScreenSize();
		final int screenWidth = ds.width;
		final int screenHeight = toolkit.getScreenSize().height;
		final int width = Math.min(screenWidth, 880);
		final int height = Math.min(screenHeight, 660);
		final int x = screenWidth / 2 - width / 2;
		final int y = screenHeight / 2 - height / 2;
		final Rectangle windowBounds = new Rectangle(x, y, width, height);
		return new RectKey(0, windowBounds);
	}

	private static int parseCoordinate(final String token)
	{
		// Drops the one-letter prefix that saveBounds writes before each number.
		return Integer.parseInt(token.substring(1));
	}

	public final void saveBounds(final RectKey tb)
	{
		if (tb == null) {
			assert false;
			return;
		}

		final StringBuffer prefString = new StringBuffer();
		prefString.append("s");
		prefString.append(tb.index);
		prefString.append(",x");
		prefString.append(tb.bounds.x);
		prefString.append(",y");
		prefString.append(tb.bounds.y);
		prefString.append(",w");
		prefString.append(tb.bounds.width);
		prefString.append(",h");
		prefString.append(tb.bounds.height);

		AppPreferences.setPref(this.settingsKey, prefString.toString());
	}
}
