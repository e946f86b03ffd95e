// Stand-in for Minecraft 26.1: a screen, closed by Esc.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    public Font font;
    public int width;
    public int height;

    /**
     * The title is ignored.
     */
    protected Screen(Component title) {}
    public void added() {}
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {}

    public boolean keyPressed(KeyEvent keyEvent) {
        // Esc always closes here, while Minecraft first asks shouldCloseOnEsc.
        if (keyEvent.key() == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean consumed) { return false; }
    public boolean mouseScrolled(double mouseX, double mouseY, double amountX, double amountY) { return false; }
    public void onClose() { Minecraft.getInstance().gui.setScreen(null); }
    public boolean isPauseScreen() { return true; }
}
