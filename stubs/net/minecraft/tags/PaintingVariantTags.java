// Stand-in for Minecraft 26.1.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;

public final class PaintingVariantTags {
    public static final TagKey<PaintingVariant> PLACEABLE =
        new TagKey<>(Registries.PAINTING_VARIANT, Identifier.fromNamespaceAndPath("minecraft", "placeable"));
}
