// Stand-in for Minecraft 26.1: an atlas answers a sprite for any id.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public TextureAtlasSprite getSprite(Identifier id) { return new TextureAtlasSprite(id); }
}
