package net.mcreator.fontswap;

import static net.mcreator.fontswap.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mcreator.fontswap.client.FontSwapState;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.FormattedCharSequence;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 12: what the mixins change in the stand-in's render paths once a setting is applied. */
class RenderEffectsTest {

	@BeforeAll
	static void startClient() throws Exception {
		start(null);
	}

	@BeforeEach
	void defaults() {
		FontSwapState.selectedFont = "Deja.ttf";
		FontSwapState.weight = 0;
		FontSwapState.lineSpacing = 0;
		FontSwapState.shadowEnabled = true;
		FontSwapState.shadowColorEnabled = false;
		FontSwapState.antialias = true;
		FontSwapState.apply();
		run("mods");
	}

	/** Each stamp of drawing {@code A} at 0,0: {x, colour}. */
	private static List<float[]> stampsOfA(int color) {
		List<float[]> stamps = new ArrayList<>();
		// The shadow stamp of each character is recorded before its glyph stamp.
		new GuiGraphics((codepoint, x, y, c) -> stamps.add(new float[] {x, c}))
				.drawString(mc.font, new FormattedCharSequence("A"), 0, 0, color, true);
		return stamps;
	}

	@Test
	void weightStampsEachGlyphAgainUpToSixTimes() {
		// At weight 0, an A with shadow gives two stamps: the shadow and the glyph.
		assertEquals(2, stampsOfA(0xFFFFFFFF).size());
		run("slide " + widget("Weight") + " 1");
		click("Apply");
		List<float[]> stamps = stampsOfA(0xFFFFFFFF);
		// The slider at 1 applies a weight of 3 px. That gives ceil(3 / 0.5) = 6 extra stamps for
		// the shadow and 6 for the glyph, so 2 + 12 = 14 stamps, and the last one is the glyph's
		// at dx 3.
		assertEquals(14, stamps.size());
		assertEquals(3.0F, stamps.get(13)[0]);
	}

	@Test
	void lineSpacingMovesWrappedLinesAndSignLinesClamped() {
		run("slide " + widget("Line spacing") + " 1");
		click("Apply");
		// The second line moves from y=9 to y=17, which is 8 px more, and both sign heights gain
		// the same amount.
		assertEquals("y=0 aa bb\ny=17 cc\n", run("wrap 40 aa bb cc"));
		assertEquals("sign line height 18, hanging sign line height 17\n", run("sign"));
		FontSwapValues.lineSpacing = -7;
		assertEquals("y=0 aa bb\ny=4 cc\n", run("wrap 40 aa bb cc"));
		assertEquals("sign line height 5, hanging sign line height 5\n", run("sign"));
	}

	@Test
	void antialiasingOffLeavesNoGreyPixel() {
		Matcher grey = Pattern.compile("(\\d+) grey pixels").matcher(mc.fontReport);
		assertTrue(grey.find() && Integer.parseInt(grey.group(1)) > 0, mc.fontReport);
		click("Antialiasing: ");
		click("Apply");
		assertTrue(mc.fontReport.endsWith(", 0 grey pixels"), mc.fontReport);
	}

	@Test
	void customShadowColourKeepsTheShadowsAlpha() {
		run("type " + widget("Shadow RRGGBB") + " ff8800");
		click("Apply");
		// The shadow, which is stamped first, takes 0xFF8800 together with the text's 0x80 alpha.
		assertEquals(0x80FF8800, (int) stampsOfA(0x80FFFFFF).get(0)[1]);
		// Text with alpha 0 draws only its glyph, with no shadow stamp.
		assertEquals(1, stampsOfA(0x00FFFFFF).size());
	}

	@Test
	void shadowOffDrawsNoShadow() {
		click("Shadow: ");
		click("Apply");
		assertEquals(1, stampsOfA(0xFFFFFFFF).size());
	}
}
