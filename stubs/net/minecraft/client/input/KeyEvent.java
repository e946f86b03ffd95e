// Stand-in for Minecraft 26.1.
package net.minecraft.client.input;

public record KeyEvent(int key) {}
