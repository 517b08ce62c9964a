// Stand-in for NeoForge's mod loading (FML): finds @Mod and @EventBusSubscriber classes by reading class files with ASM, constructs each entry class with the mod bus and its container, and registers subscribers on the game bus.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
	public final IEventBus modBus = BusBuilder.builder().build();
	public final IEventBus gameBus = BusBuilder.builder().build();
	public final List<ModContainer> mods = new ArrayList<>();

	/** Loads the mods found beside {@code META-INF/neoforge.mods.toml}; the classes are read, not loaded, to find them. */
	public ModLoader() throws Exception {
		Path root = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
		List<Path> classes;
		try (Stream<Path> files = Files.walk(root)) {
			classes = files.filter(file -> file.toString().endsWith(".class")).sorted().toList();
		}
		for (Path file : classes) {
			ClassNode node = new ClassNode();
			new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
			for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
				if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
					construct(Class.forName(node.name.replace('/', '.')), (String) annotation.values.get(annotation.values.indexOf("value") + 1));
				} else if (annotation.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
					gameBus.register(Class.forName(node.name.replace('/', '.')));
				}
			}
		}
	}

	private void construct(Class<?> entry, String modId) throws ReflectiveOperationException {
		ModContainer container = new ModContainer(modId);
		Constructor<?> constructor = entry.getConstructors()[0];
		constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
				.map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : Dist.CLIENT).toArray());
		mods.add(container);
	}
}
