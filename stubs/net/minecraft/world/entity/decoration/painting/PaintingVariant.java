// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.decoration.painting;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record PaintingVariant(int width, int height, Identifier assetId, Optional<Component> title) {
    public int area() { return width * height; }
}
