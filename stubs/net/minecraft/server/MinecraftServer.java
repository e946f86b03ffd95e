// Stand-in for Minecraft 26.1: the integrated server, run on the caller's thread.
package net.minecraft.server;

public class MinecraftServer {
    public void execute(Runnable task) { task.run(); }
}
