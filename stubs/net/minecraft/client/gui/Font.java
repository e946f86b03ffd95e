// Stand-in for Minecraft 26.1.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(Component text) { return width(text.getString()); }
    /**
     * Every character is 6 wide here, unlike Minecraft's per-glyph widths.
     */
    public int width(String text) { return 6 * text.length(); }
}
