// Stand-in for the loader's mixin bootstrap: a Java agent that applies the mixin configs that META-INF/neoforge.mods.toml names, as classes load.
package net.neoforged.fml.loading.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
	/**
	 * Takes every config = "..." match anywhere in the file by regex, without reading the TOML
	 * tables it sits in.
	 */
	private static final Pattern CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");

	public static void premain(String args, Instrumentation instrumentation) throws IOException {
		MixinBootstrap.init();
		for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
			try (InputStream in = toml.openStream()) {
				Matcher config = CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				while (config.find()) Mixins.addConfiguration(config.group(1));
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		IMixinTransformer transformer = ((LoaderMixinService) MixinService.getService()).createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Classes from the bootstrap loader and classes being redefined or retransformed
				// pass through unchanged, since null tells the JVM to keep the bytes.
				if (loader == null || redefined != null) return null;
				try {
					return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable failure) {
					// The JVM drops what a transformer throws; an empty class file fails the load instead.
					failure.printStackTrace();
					return new byte[0];
				}
			}
		});
	}
}
