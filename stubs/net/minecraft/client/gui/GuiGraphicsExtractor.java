// Stand-in for Minecraft 26.1's renderer: records each text and sprite drawn, in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color) { text(font, text.getString(), x, y, color); }

    public void text(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d colour %08X", text, x, y, color));
    }

    /**
     * The pipeline is ignored; only name, place and size are recorded, not drawn.
     */
    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height) {
        drawn.add(String.format("sprite %s at %d,%d size %dx%d", sprite.name(), x, y, width, height));
    }
}
