// Stand-in for Minecraft 26.1.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

/**
 * Only an id here; the game's sprite also knows its place in the atlas.
 */
public record TextureAtlasSprite(Identifier name) {}
