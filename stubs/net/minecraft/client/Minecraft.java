// Stand-in for Minecraft 26.1: the client beside the integrated server, its gui 320 x 240 and its paintings atlas.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    public ServerPlayer player;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final TextureAtlas paintings = new TextureAtlas();

    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Runs the task at once, where Minecraft queues calls made from other threads.
     */
    public void execute(Runnable task) { task.run(); }
    public Minecraft getAtlasManager() { return this; }

    public TextureAtlas getAtlasOrThrow(Identifier id) {
        if (!id.equals(AtlasIds.PAINTINGS)) throw new IllegalArgumentException("Invalid atlas id: " + id);
        return paintings;
    }

    public static class Gui {
        public Screen screen;

        public void setScreen(Screen screen) {
            this.screen = screen;
            if (screen != null) {
                screen.added();
                screen.font = INSTANCE.font;
                // Fixed at 320 by 240, not the window's scaled size.
                screen.width = 320;
                screen.height = 240;
            }
        }
    }
}
