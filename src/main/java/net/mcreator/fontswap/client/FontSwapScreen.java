/*
 * Settings screen that edits pending copies of the FontSwap settings and writes them into
 * FontSwapState only when Apply is pressed, which then calls FontSwapState.apply(). The
 * constructor snapshots the current state, and widget callbacks write only to the pending fields.
 * List, star, pager and import actions then call rebuild(), which clears the screen and reruns
 * init() so labels and slider positions are recreated from those fields. The left column pages
 * through a list that starts with the vanilla entry, then favorites, then the rest, while the
 * right column holds the tuning controls. Done returns to the parent without committing anything.
 */
package net.mcreator.fontswap.client;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

import org.slf4j.Logger;

/**
 * The FontSwap settings panel: pick a font (favorites pinned to the top), tune its
 * size / vertical offset / line spacing / weight / shadow / antialias, and import new
 * fonts. Tuning controls update a <em>pending</em> copy; "Apply" commits and reloads.
 *
 * <p>The shadow color uses a typed hex {@link EditBox} (a blank box means "use the
 * default"). All labels go through {@code gui.fontswap.*} keys.
 */
public class FontSwapScreen extends Screen {

	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Each slider maps its 0..1 value linearly onto one of these ranges; for example, a size value
	 * of 0.5 gives 4 + 0.5*20 = 14.
	 */
	private static final float SIZE_MIN = 4f, SIZE_MAX = 24f;
	private static final float SHIFT_MIN = -6f, SHIFT_MAX = 6f;
	private static final int SPACING_MIN = -2, SPACING_MAX = 8;
	private static final float WEIGHT_MAX = 3f;

	// How many font rows are shown per page in the left column.
	private static final int PER_PAGE = 6;

	private final Screen parent;

	/**
	 * Kept across rebuild() so that selecting or starring a font does not jump back to the first
	 * page; init clamps it when the list has shrunk.
	 */
	private int page = 0;
	private int maxPage = 0;

	// Pending (uncommitted) selection.
	private String pendingFont;
	private float pendingSize;
	private float pendingShiftY;
	private int pendingSpacing;
	private float pendingWeight;
	private boolean pendingShadow;
	private String pendingShadowHex; // raw hex text from the box; blank = use default
	private boolean pendingAntialias;

	public FontSwapScreen(Screen parent) {
		super(Component.literal("FontSwap"));
		this.parent = parent;
		// Called before the state fields below are read, so the snapshot reflects whatever it sets
		// up.
		FontSwapState.init();
		pendingFont = FontSwapState.selectedFont == null ? "" : FontSwapState.selectedFont;
		pendingSize = FontSwapState.size;
		pendingShiftY = FontSwapState.shiftY;
		// Rounded because the spacing slider works in whole steps.
		pendingSpacing = Math.round(FontSwapState.lineSpacing);
		pendingWeight = FontSwapState.weight;
		pendingShadow = FontSwapState.shadowEnabled;
		// A custom color is shown as six uppercase hex digits, e.g. 0x3F3F3F becomes "3F3F3F". The
		// box stays blank when the custom color is off, so applying without edits keeps it off.
		pendingShadowHex = FontSwapState.shadowColorEnabled
				? String.format("%06X", FontSwapState.shadowColor) : "";
		pendingAntialias = FontSwapState.antialias;
	}

	/**
	 * Prefixes every key with gui.fontswap.; for example, t("apply", ...) looks up
	 * gui.fontswap.apply and falls back to the given text.
	 */
	private static MutableComponent t(String key, String fallback, Object... args) {
		return Component.translatableWithFallback("gui.fontswap." + key, fallback, args);
	}

	/** Re-runs init() (with the current paging) so widget states reflect pending values. */
	private void rebuild() {
		// Clearing first keeps widgets from stacking up, because init() adds every widget again.
		clearWidgets();
		init();
	}

	@Override
	protected void init() {
		List<String> all = FontSwapState.listFonts();
		List<String> order = new ArrayList<>();
		// The empty string stands for the vanilla font and always takes row 0, so favorites follow
		// it and nothing can sort above it.
		order.add("");
		for (String f : all) if (FontSwapState.isFavorite(f)) order.add(f);
		for (String f : all) if (!FontSwapState.isFavorite(f)) order.add(f);

		// order always holds the vanilla row, so its size is at least 1. For example, 13 entries
		// give (13-1)/6 = 2, meaning pages 0 to 2, with the last page holding one row.
		maxPage = Math.max(0, (order.size() - 1) / PER_PAGE);
		if (page > maxPage) page = maxPage;

		// Two 150-wide columns sit around the screen center: the left spans width/2-158 to
		// width/2-8, and the right starts at width/2+8.
		int colLeft = this.width / 2 - 158;
		int colRight = this.width / 2 + 8;

		// --- Font list (with star buttons) on the left ---
		int start = page * PER_PAGE;
		int end = Math.min(order.size(), start + PER_PAGE);
		for (int i = start; i < end; i++) {
			String font = order.get(i);
			// Rows are 22 apart starting at y 40, so six rows end at 40+5*22+20 = 170, just above
			// the pager row at 172.
			int y = 40 + (i - start) * 22;
			boolean selected = font.equals(pendingFont);
			MutableComponent textLbl = font.isEmpty() ? t("vanilla", "Default (Vanilla)") : Component.literal(font);
			// The green marker shows the pending choice, not the font currently applied.
			Component label = selected ? Component.literal("§a» ").append(textLbl) : textLbl;

			// The vanilla row spans the full 150 width with no star; every other row is 128 wide,
			// with a 20-wide star button at +130.
			if (font.isEmpty()) {
				addRenderableWidget(Button.builder(label, b -> { pendingFont = font; rebuild(); })
						.bounds(colLeft, y, 150, 20).build());
			} else {
				addRenderableWidget(Button.builder(label, b -> { pendingFont = font; rebuild(); })
						.bounds(colLeft, y, 128, 20).build());
				boolean fav = FontSwapState.isFavorite(font);
				// Starring changes the sort order, so rebuild re-sorts the list and the row may
				// move to another page.
				addRenderableWidget(Button.builder(Component.literal(fav ? "§e★" : "§7☆"), b -> {
					FontSwapState.toggleFavorite(font);
					rebuild();
				}).bounds(colLeft + 130, y, 20, 20).build());
			}
		}

		// Pager + refresh + tip link
		int rowY = 172;
		Button prev = Button.builder(Component.literal("◀"), b -> { if (page > 0) { page--; rebuild(); } })
				.bounds(colLeft, rowY, 63, 20).build();
		// Disabled at either end; the click handlers also check the bounds before changing the
		// page.
		prev.active = page > 0;
		addRenderableWidget(prev);
		// Refresh simply reruns init, which rescans the font list through listFonts.
		addRenderableWidget(Button.builder(Component.literal("⟳"), b -> rebuild())
				.bounds(colLeft + 65, rowY, 20, 20).build());
		Button next = Button.builder(Component.literal("▶"), b -> { if (page < maxPage) { page++; rebuild(); } })
				.bounds(colLeft + 87, rowY, 63, 20).build();
		next.active = page < maxPage;
		addRenderableWidget(next);

		// Ko-fi tip link; hover shows the exact URL.
		addRenderableWidget(Button.builder(Component.literal("§d♥ Ko-fi"),
						b -> Util.getPlatform().openUri(URI.create("https://tips.example/fontswap")))
				.tooltip(Tooltip.create(Component.literal("https://tips.example/fontswap")))
				.bounds(colLeft, rowY + 22, 150, 20).build());

		// --- Tuning controls on the right ---
		int ry = 40;
		// Each slider reads its pending field in its constructor, so a rebuild restores the knob
		// positions.
		addRenderableWidget(new SizeSlider(colRight, ry, 150, 20)); ry += 22;
		addRenderableWidget(new ShiftSlider(colRight, ry, 150, 20)); ry += 22;
		addRenderableWidget(new SpacingSlider(colRight, ry, 150, 20)); ry += 22;
		addRenderableWidget(new WeightSlider(colRight, ry, 150, 20)); ry += 22;

		// The toggle updates only its own label instead of rebuilding, since no other widget
		// depends on it.
		addRenderableWidget(Button.builder(shadowLabel(), b -> {
			pendingShadow = !pendingShadow;
			b.setMessage(shadowLabel());
		}).bounds(colRight, ry, 150, 20).build());
		ry += 22;

		// Shadow color as a typed hex box: "RRGGBB" sets a custom shadow color;
		// blank reverts to the default.
		EditBox hex = new EditBox(this.font, colRight, ry, 150, 20,
				t("shadow_hex_hint", "Shadow RRGGBB (empty = default)"));
		// Seven characters leave room for a leading '#', which onApply strips off.
		hex.setMaxLength(7);
		hex.setValue(pendingShadowHex == null ? "" : pendingShadowHex);
		hex.setHint(Component.literal("§8").append(t("shadow_hex_hint", "Shadow RRGGBB (empty = default)")));
		// Every edit goes straight to pendingShadowHex; validation waits until Apply.
		hex.setResponder(v -> pendingShadowHex = v);
		addRenderableWidget(hex);
		ry += 22;

		addRenderableWidget(Button.builder(antialiasLabel(), b -> {
			pendingAntialias = !pendingAntialias;
			b.setMessage(antialiasLabel());
		}).bounds(colRight, ry, 150, 20).build());
		ry += 22;

		addRenderableWidget(Button.builder(t("import", "Import…"), b -> onImport())
				.bounds(colRight, ry, 73, 20).build());
		addRenderableWidget(Button.builder(t("folder", "Folder"), b -> onOpenFolder())
				.bounds(colRight + 77, ry, 73, 20).build());

		// --- Bottom bar: Apply / Done ---
		int by = this.height - 28;
		addRenderableWidget(Button.builder(t("apply", "Apply & reload"), b -> onApply())
				.bounds(colLeft, by, 152, 20).build());
		addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
				.bounds(this.width / 2 + 6, by, 152, 20).build());
	}

	private Component onOff(boolean on) {
		return on ? t("on", "§aON") : t("off", "§cOFF");
	}

	private Component shadowLabel() {
		return t("shadow", "Shadow: %s", onOff(pendingShadow));
	}

	private Component antialiasLabel() {
		Component state = pendingAntialias ? t("on", "§aON") : t("antialias_off", "§cOFF (pixel art)");
		return t("antialias", "Antialiasing: %s", state);
	}

	private void onImport() {
		String path = FontDialogs.openFontFile();
		if (path == null) return; // no file chosen
		try {
			// The returned name becomes the pending selection so the imported font is highlighted,
			// but it is not applied until Apply is pressed.
			String file = FontSwapState.importFont(Path.of(path));
			pendingFont = file;
			rebuild();
		} catch (IOException e) {
			// Failures are only logged, and the screen stays as it was.
			LOGGER.error("[FontSwap] Could not import font from {}", path, e);
		}
	}

	private void onOpenFolder() {
		// The folder is created first so it exists before being opened; a creation failure is
		// ignored and the open is still attempted.
		try { Files.createDirectories(FontSwapState.FONTS_DIR); } catch (IOException ignored) {}
		Util.getPlatform().openUri(FontSwapState.FONTS_DIR.toUri());
	}

	private void onApply() {
		// Every pending value is copied before apply() runs, so apply() sees the complete new set.
		FontSwapState.selectedFont = pendingFont;
		FontSwapState.size = pendingSize;
		FontSwapState.shiftY = pendingShiftY;
		// The int step count is widened to the float field.
		FontSwapState.lineSpacing = pendingSpacing;
		FontSwapState.weight = pendingWeight;
		FontSwapState.shadowEnabled = pendingShadow;
		String hex = pendingShadowHex == null ? "" : pendingShadowHex.trim().replace("#", "");
		// Accepts exactly six hex digits after trimming and removing '#'. For example, "#3f3f3f "
		// becomes "3f3f3f" and then 0x3F3F3F, while "FFF" or "GG0000" turn the custom color off.
		if (hex.matches("[0-9a-fA-F]{6}")) {
			FontSwapState.shadowColorEnabled = true;
			FontSwapState.shadowColor = Integer.parseInt(hex, 16);
		} else {
			FontSwapState.shadowColorEnabled = false; // blank / invalid = use the default
		}
		FontSwapState.antialias = pendingAntialias;
		FontSwapState.apply();
	}

	@Override
	public void onClose() {
		// Leave the current font untouched; just return to parent.
		this.minecraft.setScreen(parent);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);

		ActiveTextCollector text = graphics.textRenderer();
		text.accept(TextAlignment.CENTER, this.width / 2, 10, this.title);

		// Show the pending selection so the player notices they haven't hit Apply yet.
		Component pendingName = (pendingFont == null || pendingFont.isEmpty())
				? t("vanilla", "Default (Vanilla)") : Component.literal(pendingFont);
		text.accept(TextAlignment.CENTER, this.width / 2, 22,
				t("selected", "§7Selected: §f%s", pendingName));

		// Page numbers are shown 1-based; for example, page 0 with maxPage 2 reads 1/3.
		text.accept(this.width / 2 - 158, 31,
				t("list_header", "§7Fonts (%s/%s)  §e★§7 = favorite", page + 1, maxPage + 1));
	}

	// --- sliders ---

	private final class SizeSlider extends AbstractSliderButton {
		SizeSlider(int x, int y, int w, int h) {
			// The initial value is the inverse of applyValue, clamped so a stored size outside
			// 4..24 puts the knob at the nearer end.
			super(x, y, w, h, Component.empty(), Mth.clamp((pendingSize - SIZE_MIN) / (SIZE_MAX - SIZE_MIN), 0.0, 1.0));
			updateMessage();
		}
		@Override
		protected void updateMessage() {
			setMessage(t("size", "Size: %s", String.format("%.1f", pendingSize)));
		}
		@Override
		protected void applyValue() {
			// For example, a value of 0.35 gives 4 + 0.35*20 = 11.0.
			pendingSize = (float) (SIZE_MIN + value * (SIZE_MAX - SIZE_MIN));
		}
	}

	private final class ShiftSlider extends AbstractSliderButton {
		ShiftSlider(int x, int y, int w, int h) {
			// The midpoint 0.5 maps to a shift of 0; a value of 0.75 gives -6 + 0.75*12 = 3.0.
			super(x, y, w, h, Component.empty(), Mth.clamp((pendingShiftY - SHIFT_MIN) / (SHIFT_MAX - SHIFT_MIN), 0.0, 1.0));
			updateMessage();
		}
		@Override
		protected void updateMessage() {
			// The %+.1f format always shows a sign, e.g. +3.0 or -1.5.
			setMessage(t("shift", "Y offset: %s", String.format("%+.1f", pendingShiftY)));
		}
		@Override
		protected void applyValue() {
			pendingShiftY = (float) (SHIFT_MIN + value * (SHIFT_MAX - SHIFT_MIN));
		}
	}

	private final class SpacingSlider extends AbstractSliderButton {
		SpacingSlider(int x, int y, int w, int h) {
			super(x, y, w, h, Component.empty(),
					Mth.clamp((pendingSpacing - SPACING_MIN) / (double) (SPACING_MAX - SPACING_MIN), 0.0, 1.0));
			updateMessage();
		}
		@Override
		protected void updateMessage() {
			// Zero displays as Default instead of +0.
			Object val = (pendingSpacing == 0) ? t("default_value", "Default") : String.format("%+d", pendingSpacing);
			setMessage(t("spacing", "Line spacing: %s", val));
		}
		@Override
		protected void applyValue() {
			// Rounds to whole steps; for example, a value of 0.37 gives -2 + 3.7 = 1.7, which
			// rounds to 2.
			pendingSpacing = (int) Math.round(SPACING_MIN + value * (SPACING_MAX - SPACING_MIN));
		}
	}

	/** Weight (faux-bold) slider, from 0 up to {@link #WEIGHT_MAX}. */
	private final class WeightSlider extends AbstractSliderButton {
		WeightSlider(int x, int y, int w, int h) {
			super(x, y, w, h, Component.empty(), Mth.clamp(pendingWeight / WEIGHT_MAX, 0.0, 1.0));
			updateMessage();
		}
		@Override
		protected void updateMessage() {
			// Anything at or below 0.01 displays as Default; for example, a value of 0.003 gives a
			// weight of 0.009.
			Object val = (pendingWeight <= 0.01f) ? t("default_value", "Default") : String.format("+%.1f", pendingWeight);
			setMessage(t("weight", "Weight: %s", val));
		}
		@Override
		protected void applyValue() {
			// For example, a value of 0.5 gives a weight of 1.5.
			pendingWeight = (float) (value * WEIGHT_MAX);
		}
	}
}
