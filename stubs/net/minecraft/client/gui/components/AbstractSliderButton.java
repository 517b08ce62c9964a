// Stand-in for the host's net.minecraft.client.gui.components.AbstractSliderButton: a value in 0..1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	public double getValue() {
		return value;
	}

	/** A drag to {@code value}: the value set, then applied and the label updated. */
	public void setValue(double value) {
		this.value = Mth.clamp(value, 0.0, 1.0);
		applyValue();
		updateMessage();
	}
}
