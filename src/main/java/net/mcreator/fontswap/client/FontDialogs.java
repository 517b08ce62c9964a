package net.mcreator.fontswap.client;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

/** Native file dialogs, through LWJGL's tinyfd. */
public final class FontDialogs {

	private FontDialogs() {
	}

	/** Asks for one *.ttf or *.otf file. @return its path, or {@code null} when the dialog is cancelled. */
	public static String openFontFile() {
		try (MemoryStack stack = MemoryStack.stackPush()) {
			PointerBuffer filters = stack.mallocPointer(2);
			filters.put(stack.UTF8("*.ttf")).put(stack.UTF8("*.otf")).flip();
			return TinyFileDialogs.tinyfd_openFileDialog("Import font", "", filters, "Fonts (*.ttf, *.otf)", false);
		}
	}
}
