// Stand-in for the host's net.minecraft.client.gui.components.EditBox: text up to a maximum length, a hint and a responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String text) {
		// Unlike the game's EditBox, no text filter is checked and no cursor is moved.
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		if (responder != null) responder.accept(value);
	}

	public Component getHint() {
		return hint;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}
}
