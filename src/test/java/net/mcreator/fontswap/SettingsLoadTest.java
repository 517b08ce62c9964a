/*
 * Starts the client with a saved settings.json and checks what loads. The invalid size and
 * oversample fall back to 11 and 8, keys that are absent take their defaults, and the favourites
 * and weight are read. The first reload already serves the saved font.
 */
package net.mcreator.fontswap;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.fontswap.client.FontSwapState;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** settings.json as the mod loads it at start (once a JVM). */
class SettingsLoadTest {

	@Test
	void savedSettingsLoadWithFallbacksAndTheFirstReloadUsesThem() throws Exception {
		Minecraft mc = TestClient.start("{\"selectedFont\": \"Deja.ttf\", \"size\": -3, \"oversample\": 0, \"weight\": 1.0,"
				+ " \"shadowColor\": -12632257, \"favorites\": [\"Deja.ttf\"]}");
		assertEquals(11.0F, FontSwapState.size);
		assertEquals(8.0F, FontSwapState.oversample);
		// -12632257 is 0xFF3F3F3F, and only its low 24 bits are kept.
		assertEquals(0x3F3F3F, FontSwapState.shadowColor);
		assertTrue(FontSwapState.shadowEnabled && FontSwapState.antialias && !FontSwapState.supportMessageShown);
		assertTrue(FontSwapState.isFavorite("Deja.ttf"));
		assertEquals(1.0F, FontSwapValues.weight);
		assertTrue(mc.fontReport.contains("from pack fontswap_dynamic: ttf fontswap:font/active.ttf, size 11.0, oversample 8.0"), mc.fontReport);
	}
}
