/*
 * Drives the mod through TestClient's typed commands. The tests open the config screen from the
 * mod list and click, slide or type into its widgets by label. They then check settings.json, the
 * static fields of FontSwapState and FontSwapValues, what the top pack serves and the last reload
 * report. One client is started for the class, and all tests share its static state. For that
 * reason each test starts from the reset below rather than from whatever an earlier test left.
 */
package net.mcreator.fontswap;

import static net.mcreator.fontswap.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.mcreator.fontswap.client.FontSwapResourcePack;
import net.mcreator.fontswap.client.FontSwapScreen;
import net.mcreator.fontswap.client.FontSwapState;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.repository.Pack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 to 11, through the stand-in client's commands. */
class ClientJobsTest {

	@BeforeAll
	static void startClient() throws Exception {
		start(null);
	}

	@BeforeEach
	void vanillaWithOneFont() throws IOException {
		// With no names, only Deja.ttf stays in the folder, and it is restored if a test removed
		// it.
		fonts();
		// An empty selectedFont is the Default (Vanilla) choice, as the listing in
		// configButtonOpensTheSettingsScreen shows.
		FontSwapState.selectedFont = "";
		FontSwapState.size = 11.0F;
		FontSwapState.antialias = true;
		// With no screen open, each test opens the settings afresh through "mods".
		mc.setScreen(null);
	}

	private static JsonObject ttfProvider() throws IOException {
		String json = new String(served("minecraft", "font/default.json"), StandardCharsets.UTF_8);
		// Callers must have applied a font first, because served returns null otherwise and new
		// String then throws.
		return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("providers").get(0).getAsJsonObject();
	}

	@Test
	void loadAddsTheDynamicPackAtTheTopFixedAndRequired() {
		assertTrue(Files.isDirectory(FontSwapState.FONTS_DIR));
		// Packs are listed bottom to top, so the last entry is the top pack.
		Pack pack = mc.packs.get(mc.packs.size() - 1);
		assertEquals(FontSwapResourcePack.PACK_ID, pack.location().id());
		assertEquals(new PackSelectionConfig(true, Pack.Position.TOP, true), pack.selectionConfig());
	}

	@Test
	void configButtonOpensTheSettingsScreen() {
		String shown = run("mods", "show");
		assertInstanceOf(FontSwapScreen.class, mc.screen);
		// Each font button is followed by its star toggle, so widget 2 is the star of Deja.ttf.
		assertTrue(shown.startsWith("FontSwap\nSelected: Default (Vanilla)\nFonts (1/1)  ★ = favorite\n0: [» Default (Vanilla)]\n1: [Deja.ttf]\n2: [☆]\n"), shown);
	}

	@Test
	void applyServesTheChosenFontAndVanillaServesNothing() throws IOException {
		run("mods");
		click("Deja.ttf");
		click("Apply");
		assertTrue(settings().contains("\"selectedFont\": \"Deja.ttf\""));
		JsonObject ttf = ttfProvider();
		assertEquals("fontswap:active.ttf", ttf.get("file").getAsString());
		assertEquals(11.0F, ttf.get("size").getAsFloat());
		// With antialiasing on, oversample is 8; tuningWaitsForApplyThenIsSavedAndServed shows
		// that it drops to 1 when antialiasing is off.
		assertEquals(8.0F, ttf.get("oversample").getAsFloat());
		assertEquals("[0.0,0.0]", ttf.get("shift").toString());
		// The chosen file is served byte for byte as fontswap:font/active.ttf, whatever its name
		// is in the folder.
		assertArrayEquals(Files.readAllBytes(FONT), served("fontswap", "font/active.ttf"));
		assertTrue(mc.fontReport.contains("from pack fontswap_dynamic: ttf fontswap:font/active.ttf, size 11.0, oversample 8.0"), mc.fontReport);

		click("Default (Vanilla)");
		click("Apply");
		// With the vanilla choice the pack serves neither file, so a default.json from a lower
		// pack applies.
		assertNull(served("minecraft", "font/default.json"));
		assertNull(served("fontswap", "font/active.ttf"));
		assertTrue(mc.fontReport.contains("vanilla font is used"));
	}

	@Test
	void aChosenFontWhoseFileIsGoneServesNothing() throws IOException {
		fonts("Gone.ttf");
		run("mods");
		click("Gone.ttf");
		// The file vanishes between the choice and Apply, and Apply then serves no font definition
		// at all.
		Files.delete(FontSwapState.FONTS_DIR.resolve("Gone.ttf"));
		click("Apply");
		assertNull(served("minecraft", "font/default.json"));
	}

	@Test
	void favouriteIsSavedAtOnceAndPinnedToTheTop() throws IOException {
		fonts("Zed.ttf");
		run("mods");
		// The widget right after a font's button is its star; toggling it saves at once, with no
		// Apply.
		run("click " + (widget("Zed.ttf") + 1));
		assertTrue(settings().contains("\"Zed.ttf\""));
		// Zed.ttf now sits at index 1, ahead of Deja.ttf, although it would otherwise come after
		// it.
		assertEquals(1, widget("Zed.ttf"));
		assertEquals("§e★", mc.screen.children().get(2).getMessage().getString());
	}

	@Test
	void pagesSixAtATimeAndRefreshFindsDroppedFonts() throws IOException {
		// b.TTF shows that extensions match in any case, and notes.txt is left out of the list.
		fonts("a.ttf", "b.TTF", "c.otf", "d.ttf", "notes.txt");
		run("mods");
		String page = run("show");
		assertTrue(page.contains("Fonts (1/1)") && page.contains("[b.TTF]") && !page.contains("notes.txt"), page);
		Files.createFile(FontSwapState.FONTS_DIR.resolve("F.ttf"));
		click("⟳");
		page = run("show");
		// Default plus six files makes seven entries, so the list spills onto a second page.
		assertTrue(page.contains("Fonts (1/2)"), page);
		click("▶");
		page = run("show");
		// F.ttf sorts after d.ttf, so it alone is on page 2, and there ▶ is inactive.
		assertTrue(page.contains("Fonts (2/2)") && page.contains("0: [F.ttf]") && page.contains("[▶] inactive"), page);
	}

	@Test
	void importCopiesWithoutOverwriting(@TempDir Path dir) throws IOException {
		Path font = Files.writeString(dir.resolve("My.font.ttf"), "font");
		assertEquals("My.font.ttf", FontSwapState.importFont(font));
		// A clash adds _1, _2 and so on before the last dot, so ".font" stays part of the base
		// name.
		assertEquals("My.font_1.ttf", FontSwapState.importFont(font));
		assertEquals("My.font_2.ttf", FontSwapState.importFont(font));
		Path bare = Files.writeString(dir.resolve("Bare"), "font");
		FontSwapState.importFont(bare);
		// A name without a dot just gets the suffix appended.
		assertEquals("Bare_1", FontSwapState.importFont(bare));
	}

	@Test
	void folderIsCreatedAndOpened() throws IOException {
		fonts();
		Files.delete(FontSwapState.FONTS_DIR.resolve("Deja.ttf"));
		// Files.delete needs an empty directory, so the font goes first; then Folder must create
		// the folder again before opening it.
		Files.delete(FontSwapState.FONTS_DIR);
		run("mods");
		String opened = click("Folder");
		assertTrue(Files.isDirectory(FontSwapState.FONTS_DIR));
		assertEquals("[open] " + FontSwapState.FONTS_DIR.toUri() + "\n", opened);
	}

	@Test
	void kofiOpensTheTipAddressThatItsTooltipShows() {
		run("mods");
		assertTrue(run("show").contains("[♥ Ko-fi] tooltip https://tips.example/fontswap"));
		assertEquals("[open] https://tips.example/fontswap\n", click("Ko-fi"));
	}

	@Test
	void tuningWaitsForApplyThenIsSavedAndServed() throws IOException {
		run("mods");
		click("Deja.ttf");
		// These slides end as size 12.0, line spacing 4.0 and weight 1.5, as asserted below; the
		// text "#ff8800ff" still yields 0xFF8800.
		run("slide " + widget("Size") + " 0.4", "slide " + widget("Line spacing") + " 0.55", "slide " + widget("Weight") + " 0.5",
				"type " + widget("Shadow RRGGBB") + " #ff8800ff");
		click("Shadow: ");
		click("Antialiasing: ");
		assertTrue(run("show").contains("[Size: 12.0]"));
		// Until Apply the slide only changes the label, and the state still holds 11.
		assertEquals(11.0F, FontSwapState.size);
		click("Apply");
		assertTrue(settings().contains("\"size\": 12.0"));
		assertEquals(4.0F, FontSwapValues.lineSpacing);
		assertEquals(1.5F, FontSwapValues.weight);
		assertFalse(FontSwapValues.shadowEnabled);
		assertEquals(0xFF8800, FontSwapValues.shadowColor);
		assertTrue(FontSwapValues.shadowColorEnabled);
		assertFalse(FontSwapValues.antialias);
		assertEquals(12.0F, ttfProvider().get("size").getAsFloat());
		assertEquals(1.0F, ttfProvider().get("oversample").getAsFloat());

		// A too-short hex value and empty text both turn the custom shadow colour off on Apply.
		run("type " + widget("Shadow RRGGBB") + " ff88");
		click("Apply");
		assertFalse(FontSwapValues.shadowColorEnabled);
		run("type " + widget("Shadow RRGGBB"));
		click("Apply");
		assertFalse(FontSwapValues.shadowColorEnabled);
	}

	@Test
	void doneAndEscReturnToTheModListDroppingPendingChanges() {
		run("mods");
		run("slide " + widget("Size") + " 1");
		click("Done");
		assertEquals("0: [fontswap: Config]\n", run("show"));
		assertEquals(11.0F, FontSwapState.size);
		// Reopening shows 11.0, so the size slid before Done was dropped.
		assertTrue(run("click 0", "show").contains("[Size: 11.0]"));
		assertEquals("0: [fontswap: Config]\n", run("esc", "show"));
	}

	@Test
	void supportMessageShowsOnceAndIsSaved() throws IOException {
		assertEquals("[chat] [FontSwap] Thanks for using FontSwap! Support the developer: [Support on Ko-fi] <https://ko-fi.com/example_creator>\n",
				run("login", "login"));
		assertTrue(settings().contains("\"supportMessageShown\": true"));
	}
}
