package net.mcreator.fontswap;

/**
 * Plain holder of the public FontSwap settings as {@code public static volatile} fields.
 */
public final class FontSwapValues {

	private FontSwapValues() {
	}

	/** Whether text shadows are enabled. */
	public static volatile boolean shadowEnabled = true;

	/** Whether {@link #shadowColor} is in use. */
	public static volatile boolean shadowColorEnabled = false;

	/** Shadow color in {@code 0xRRGGBB}. */
	public static volatile int shadowColor = 0x3F3F3F;

	/** Extra line spacing. */
	public static volatile float lineSpacing = 0.0f;

	/** Faux-bold weight; {@code 0} is off. */
	public static volatile float weight = 0.0f;

	/** Whether text is rendered with smoothing. */
	public static volatile boolean antialias = true;

	/** {@link #lineSpacing} rounded to the nearest integer. */
	public static int lineSpacingInt() {
		// Math.round rounds halves upward, so 0.5 gives 1, -0.5 gives 0 and -1.5 gives -1.
		return Math.round(lineSpacing);
	}
}
