// Stand-in for Minecraft 26.1.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(null);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
}
