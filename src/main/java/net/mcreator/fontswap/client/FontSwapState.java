package net.mcreator.fontswap.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.mcreator.fontswap.FontSwapValues;
import net.minecraft.client.Minecraft;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Runtime configuration state for FontSwap: the active font selection
 * (including how to render it) plus the list of imported font files.
 *
 * <p>Everything persists to {@code config/fontswap/settings.json} and imported
 * font files live in {@code config/fontswap/fonts/}. {@link #apply()} saves the
 * settings and reloads resources so the new font and options take effect
 * immediately.
 */
public final class FontSwapState {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static final Path BASE_DIR = FMLPaths.CONFIGDIR.get().resolve("fontswap");
    public static final Path FONTS_DIR = BASE_DIR.resolve("fonts");
    private static final Path SETTINGS_FILE = BASE_DIR.resolve("settings.json");

    // Font selection
    /** File name of the font to apply; empty = vanilla. */
    public static String selectedFont = "";
    /** Font size. */
    public static float size = 11.0F;
    /** Rasteriser oversample scale. */
    public static float oversample = 8.0F;
    /**
     * lineSpacing and weight are pushed to FontSwapValues by syncValues. shiftX and shiftY are not
     * part of syncValues.
     */
    public static float shiftX = 0.0F;
    public static float shiftY = 0.0F;
    public static float lineSpacing = 0.0F;
    public static float weight = 0.0F;

    // Render options
    /** Whether the text drop-shadow is drawn at all (false = flat text). */
    public static boolean shadowEnabled = true;
    /** If true the shadow uses {@link #shadowColor} instead of its normal colour. */
    public static boolean shadowColorEnabled = false;
    /**
     * RGB only, as 0xRRGGBB. loadSettings masks off any alpha byte.
     */
    public static int shadowColor = 0x3F3F3F;
    /** Smooth (anti-aliased) rendering: on = soft glyph edges; off = crisp 1-bit edges. */
    public static boolean antialias = true;
    /**
     * Set once the support chat message has been sent, so it is not sent again.
     */
    public static boolean supportMessageShown = false;

    /** File names marked as favourites. Persisted to settings.json. */
    private static final List<String> FAVORITES = new ArrayList<>();

    /**
     * Guards init so that loading happens once per run. It is set before the work, so a failed
     * load is not retried.
     */
    private static boolean loaded = false;

    private FontSwapState() {}

    /**
     * Idempotent and synchronized, so any caller may run it first. A failure to create the
     * directory is logged, and loading still proceeds.
     */
    public static synchronized void init() {
        if (loaded) return;
        loaded = true;
        try {
            Files.createDirectories(FONTS_DIR);
        } catch (IOException exception) {
            LOGGER.error("[FontSwap] Could not create config directory {}", FONTS_DIR, exception);
        }
        loadSettings();
        syncValues();
        LOGGER.info("[FontSwap] Initialised. Active font: '{}'", selectedFont);
    }

    // ----------------------------------------------------------------- fonts

    /** @return the list of imported font file names (e.g. {@code MyFont.ttf}). */
    public static List<String> listFonts() {
        // Empty when the directory is missing or cannot be listed. Extensions match
        // case-insensitively, so FONT.TTF counts, and names also sort case-insensitively.
        List<String> out = new ArrayList<>();
        if (!Files.isDirectory(FONTS_DIR)) return out;
        try (Stream<Path> stream = Files.list(FONTS_DIR)) {
            stream.filter(Files::isRegularFile)
                    .map(p -> p.getFileName().toString())
                    .filter(n -> {
                        String lower = n.toLowerCase(Locale.ROOT);
                        return lower.endsWith(".ttf") || lower.endsWith(".otf");
                    })
                    .sorted(String.CASE_INSENSITIVE_ORDER)
                    .forEach(out::add);
        } catch (IOException exception) {
            LOGGER.error("[FontSwap] Could not list fonts in {}", FONTS_DIR, exception);
        }
        return out;
    }

    /** Bytes of the selected font, or {@code null} for vanilla. */
    public static byte[] selectedFontBytes() {
        // An empty name, a missing file and a read failure all return null, which means vanilla.
        if (selectedFont == null || selectedFont.isEmpty()) return null;
        Path file = FONTS_DIR.resolve(selectedFont);
        if (!Files.isRegularFile(file)) return null;
        try {
            return Files.readAllBytes(file);
        } catch (IOException exception) {
            LOGGER.error("[FontSwap] Could not read font {}", file, exception);
            return null;
        }
    }

    /** Copies a font file into the fonts directory. @return the stored file name. */
    public static String importFont(Path source) throws IOException {
        Files.createDirectories(FONTS_DIR);
        String name = source.getFileName().toString();
        Path dest = FONTS_DIR.resolve(name);
        // Never overwrites an existing file. If MyFont.ttf exists, it tries MyFont_1.ttf, then
        // MyFont_2.ttf, and so on, splitting at the last dot. A name with no dot gets the suffix
        // at the end.
        int i = 1;
        while (Files.exists(dest)) {
            String base = name;
            String ext = "";
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                base = name.substring(0, dot);
                ext = name.substring(dot);
            }
            dest = FONTS_DIR.resolve(base + "_" + i + ext);
            i++;
        }
        // COPY_ATTRIBUTES keeps the source timestamps. Copy failures propagate to the caller.
        Files.copy(source, dest, StandardCopyOption.COPY_ATTRIBUTES);
        return dest.getFileName().toString();
    }

    // ------------------------------------------------------------- favorites

    public static boolean isFavorite(String fontFileName) {
        return FAVORITES.contains(fontFileName);
    }

    /** Toggles a font's favourite status and persists immediately. */
    public static void toggleFavorite(String fontFileName) {
        if (fontFileName == null || fontFileName.isEmpty()) return;
        // remove returns false when the name is absent, so one call flips the state.
        if (!FAVORITES.remove(fontFileName)) FAVORITES.add(fontFileName);
        saveSettings();
    }

    // ----------------------------------------------------------- persistence

    private static final class SettingsData {
        String selectedFont;
        // defaults MUST match the FontSwapState fields above; used when a field
        // is missing from settings.json.
        float size;
        float oversample;
        float shiftX;
        float shiftY;
        float lineSpacing;
        float weight;
        boolean shadowEnabled;
        boolean shadowColorEnabled;
        int shadowColor;
        boolean antialias;
        boolean supportMessageShown;
        List<String> favorites;

        /**
         * Gson builds instances through this no-argument constructor, so any field missing from
         * settings.json keeps the value set here.
         */
        SettingsData() {
            selectedFont = "";
            size = 11.0F;
            oversample = 8.0F;
            shiftX = 0.0F;
            shiftY = 0.0F;
            lineSpacing = 0.0F;
            weight = 0.0F;
            shadowEnabled = true;
            shadowColorEnabled = false;
            shadowColor = 0x3F3F3F;
            antialias = true;
            supportMessageShown = false;
            favorites = new ArrayList<>();
        }
    }

    private static void loadSettings() {
        // With no file, the field defaults stay.
        if (!Files.exists(SETTINGS_FILE)) return;
        try (Reader reader = Files.newBufferedReader(SETTINGS_FILE)) {
            SettingsData data = GSON.fromJson(reader, SettingsData.class);
            // An empty file parses to null, and the defaults stay.
            if (data == null) return;
            selectedFont = data.selectedFont == null ? "" : data.selectedFont;
            // A zero, negative or NaN size or oversample falls back to the default, because NaN >
            // 0 is false.
            size = data.size > 0 ? data.size : 11.0F;
            oversample = data.oversample > 0 ? data.oversample : 8.0F;
            shiftX = data.shiftX;
            shiftY = data.shiftY;
            lineSpacing = data.lineSpacing;
            weight = data.weight;
            shadowEnabled = data.shadowEnabled;
            shadowColorEnabled = data.shadowColorEnabled;
            // Drops any alpha byte, so 0xFF3F3F3F loads as 0x3F3F3F.
            shadowColor = data.shadowColor & 0xFFFFFF;
            antialias = data.antialias;
            supportMessageShown = data.supportMessageShown;
            FAVORITES.clear();
            if (data.favorites != null) FAVORITES.addAll(data.favorites);
        } catch (Exception exception) {
            LOGGER.error("[FontSwap] Could not read settings {}", SETTINGS_FILE, exception);
        }
    }

    public static void saveSettings() {
        // Starts from the defaults, then overwrites every field from the live state. Favourites
        // are copied, so the written list is a snapshot.
        SettingsData data = new SettingsData();
        data.selectedFont = selectedFont;
        data.size = size;
        data.oversample = oversample;
        data.shiftX = shiftX;
        data.shiftY = shiftY;
        data.lineSpacing = lineSpacing;
        data.weight = weight;
        data.shadowEnabled = shadowEnabled;
        data.shadowColorEnabled = shadowColorEnabled;
        data.shadowColor = shadowColor;
        data.antialias = antialias;
        data.supportMessageShown = supportMessageShown;
        data.favorites = new ArrayList<>(FAVORITES);
        // Write errors are logged, not thrown, so callers cannot tell whether the save succeeded.
        try (Writer writer = Files.newBufferedWriter(SETTINGS_FILE)) {
            GSON.toJson(data, writer);
        } catch (IOException exception) {
            LOGGER.error("[FontSwap] Could not write settings {}", SETTINGS_FILE, exception);
        }
    }

    private static void syncValues() {
        // FontSwapValues holds the copies the render mixins read. They change only here, so edits
        // to the fields above take effect after init or apply.
        FontSwapValues.shadowEnabled = shadowEnabled;
        FontSwapValues.shadowColorEnabled = shadowColorEnabled;
        FontSwapValues.shadowColor = shadowColor;
        FontSwapValues.lineSpacing = lineSpacing;
        FontSwapValues.weight = weight;
        FontSwapValues.antialias = antialias;
    }

    /**
     * Applies the current state: persists the config, refreshes the fast-path
     * values, and reloads resources so the new font and options take effect.
     */
    public static void apply() {
        // Saving and syncing happen before the reload, so the reloaded fonts see the new values.
        // The null check skips the reload when no client instance exists yet.
        saveSettings();
        syncValues();
        Minecraft mc = Minecraft.getInstance();
        if (mc != null) {
            mc.reloadResourcePacks();
        }
    }
}
