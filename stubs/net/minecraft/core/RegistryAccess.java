// Stand-in for Minecraft 26.1: the built-in registries, of which only painting variants are held.
package net.minecraft.core;

import java.util.Optional;
import java.util.Scanner;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.PaintingVariantTags;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;

public final class RegistryAccess {
    public static final RegistryAccess BUILTIN = new RegistryAccess();

    private final Registry<PaintingVariant> paintingVariants = new Registry<>();

    private RegistryAccess() {
        // Every vanilla placeable variant, one a line: name width height
        Scanner in = new Scanner(RegistryAccess.class.getResourceAsStream("/data/minecraft/painting_variants.txt"));
        // Read from a text resource, not the game's data-pack JSON; every entry is tagged
        // placeable.
        while (in.hasNext()) {
            Identifier id = Identifier.fromNamespaceAndPath("minecraft", in.next());
            paintingVariants.register(ResourceKey.create(Registries.PAINTING_VARIANT, id),
                new PaintingVariant(in.nextInt(), in.nextInt(), id, Optional.empty()), PaintingVariantTags.PLACEABLE);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
        // Other registries throw here; the game has them.
        if (!key.equals(Registries.PAINTING_VARIANT)) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<T>) paintingVariants;
    }
}
