// Stand-in for the host's net.minecraft.network.chat.Component: text with a style and appended parts; a translation shows its fallback.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.List;

public interface Component extends FormattedText {
	Style getStyle();

	List<Component> getSiblings();

	static MutableComponent literal(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent empty() {
		return literal("");
	}

	static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
		return literal(String.format(fallback, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()));
	}
}
