/*
 * Lets the player pick a painting variant from a vertical carousel and sends the choice to the
 * server. The constructor stores the block position and the allowed variant ids, and added()
 * resolves those ids against the painting variant registry into sorted entries and resets the
 * selection. Each frame, extractRenderState recomputes the three slot layouts from selectedIndex,
 * then draws the sprites and the text. Scrolling and the W/S/arrow keys move selectedIndex within
 * the list, and Enter or a left click sends the selected id with the position and closes the
 * screen.
 */
package coffee.paintingsgui.client.gui;

import coffee.paintingsgui.network.SelectPaintingPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.AtlasIds;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import org.lwjgl.glfw.GLFW;

public class PaintingSelectorScreen extends Screen {

    private static final Component TITLE = Component.translatable("gui.paintingsgui.select_variant");
    private static final Component SCROLL_HINT = Component.translatable("gui.paintingsgui.scroll_hint");
    private static final Component ESC_HINT = Component.translatable("gui.paintingsgui.esc_hint");
    /**
     * Longest side, in GUI pixels, of the selected painting's preview; SIDE_MAX_DIM is the same
     * for the neighbours above and below, and SPACING is the gap between them.
     */
    private static final int CENTER_MAX_DIM = 96;
    private static final int SIDE_MAX_DIM = 48;
    private static final int SPACING = 16;
    private static final int TITLE_Y = 20;

    private final BlockPos pos;
    private final List<Identifier> validVariants;
    /**
     * Filled only by added(), so it is empty until the screen is added and stays empty if the
     * level is null.
     */
    private final List<VariantEntry> variantEntries = new ArrayList<>();
    /**
     * Index into variantEntries; the move handlers clamp it to 0..size-1, and every reader
     * bounds-checks it because the list may be empty.
     */
    private int selectedIndex;

    /** Holds computed draw state for a single slot. */
    private static class SlotRenderState {
        TextureAtlasSprite sprite;
        int x, y, width, height;
        /**
         * Only the sprite is reset; the old coordinates stay, but drawSlot skips any slot without
         * a sprite.
         */
        void clear() { sprite = null; }
        boolean isPresent() { return sprite != null; }
    }

    private final SlotRenderState centerSlot = new SlotRenderState();
    private final SlotRenderState topSlot = new SlotRenderState();
    private final SlotRenderState bottomSlot = new SlotRenderState();

    private record VariantEntry(
        Identifier id,
        Identifier assetId,
        int width,
        int height,
        Optional<Component> title
    ) {
        Component displayName() {
            // Falls back to the path part of the variant id when the variant has no title.
            return title.orElse(Component.literal(id.getPath()));
        }
    }

    public PaintingSelectorScreen(BlockPos pos, List<Identifier> validVariants) {
        super(TITLE);
        this.pos = pos;
        this.validVariants = validVariants;
    }

    @Override
    public void added() {
        super.added();
        ClientLevel level = Minecraft.getInstance().level;
        // Cleared first so that repeated calls rebuild the list rather than append to it.
        variantEntries.clear();
        if (level != null) {
            Registry<PaintingVariant> registry = level.registryAccess()
                .lookupOrThrow(Registries.PAINTING_VARIANT);
            for (Identifier variantId : validVariants) {
                var key = ResourceKey.create(
                    Registries.PAINTING_VARIANT, variantId);
                // Ids not present in the registry are skipped silently, so the list may be shorter
                // than validVariants.
                registry.get(key).ifPresent(holder -> {
                    PaintingVariant v = holder.value();
                    variantEntries.add(new VariantEntry(
                        variantId,
                        v.assetId(),
                        v.width(),
                        v.height(),
                        v.title()
                    ));
                });
            }
        }
        // Orders by area, then width: for example 1×1 (area 1) comes first, and among the area-2
        // shapes 1×2 (width 1) precedes 2×1.
        variantEntries.sort(Comparator
            .comparingInt((VariantEntry e) -> e.width() * e.height())
            .thenComparingInt(VariantEntry::width));
        selectedIndex = 0;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // Recomputed every frame from selectedIndex, so navigation needs no separate layout
        // update.
        computeSlotStates();
        drawSlot(graphics, topSlot);
        drawSlot(graphics, centerSlot);
        drawSlot(graphics, bottomSlot);

        // Title
        int titleWidth = font.width(TITLE);
        graphics.text(font, TITLE, (width - titleWidth) / 2, TITLE_Y, 0xFFFFFFFF);

        // Scroll hint
        int hintWidth = font.width(SCROLL_HINT);
        graphics.text(font, SCROLL_HINT, (width - hintWidth) / 2, TITLE_Y + 12, 0xFF888888);

        // ESC hint
        int escWidth = font.width(ESC_HINT);
        graphics.text(font, ESC_HINT, (width - escWidth) / 2, height - 20, 0xFF666666);

        // Name and dimensions of the selected variant
        if (selectedIndex >= 0 && selectedIndex < variantEntries.size()) {
            VariantEntry entry = variantEntries.get(selectedIndex);
            Component name = entry.displayName();
            String dimText = entry.width + " \u00d7 " + entry.height;
            int nameWidth = font.width(name);
            graphics.text(font, name, (width - nameWidth) / 2, centerSlot.y + centerSlot.height + 6, 0xFFCCCCCC);
            int dimWidth = font.width(dimText);
            graphics.text(font, dimText, (width - dimWidth) / 2, centerSlot.y + centerSlot.height + 18, 0xFF888888);
        }
    }

    private void computeSlotStates() {
        TextureAtlas atlas = Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.PAINTINGS);
        // The centre slot must be computed first because the top and bottom slots place themselves
        // relative to centerSlot.y and its height.
        computeCenterSlot(atlas);
        computeTopSlot(atlas);
        computeBottomSlot(atlas);
    }

    private void computeCenterSlot(TextureAtlas atlas) {
        if (selectedIndex < 0 || selectedIndex >= variantEntries.size()) {
            centerSlot.clear();
            return;
        }

        VariantEntry entry = variantEntries.get(selectedIndex);
        computeDimensions(entry, CENTER_MAX_DIM, centerSlot);
        // Centres the preview on the screen in both axes; for example a 96×48 preview on a 320×240
        // screen lands at (112, 96).
        centerSlot.x = (width - centerSlot.width) / 2;
        centerSlot.y = (height - centerSlot.height) / 2;
        centerSlot.sprite = atlas.getSprite(entry.assetId());
    }

    private void computeTopSlot(TextureAtlas atlas) {
        int prevIdx = selectedIndex - 1;
        if (prevIdx < 0 || prevIdx >= variantEntries.size()) {
            topSlot.clear();
            return;
        }

        VariantEntry entry = variantEntries.get(prevIdx);
        computeDimensions(entry, SIDE_MAX_DIM, topSlot);
        topSlot.x = (width - topSlot.width) / 2;
        // Places the previous entry above the centre preview, with a SPACING gap between them.
        topSlot.y = centerSlot.y - SPACING - topSlot.height;
        topSlot.sprite = atlas.getSprite(entry.assetId());
    }

    private void computeBottomSlot(TextureAtlas atlas) {
        int nextIdx = selectedIndex + 1;
        if (nextIdx < 0 || nextIdx >= variantEntries.size()) {
            bottomSlot.clear();
            return;
        }

        VariantEntry entry = variantEntries.get(nextIdx);
        computeDimensions(entry, SIDE_MAX_DIM, bottomSlot);
        bottomSlot.x = (width - bottomSlot.width) / 2;
        // Places the next entry below the centre preview, mirroring the top slot.
        bottomSlot.y = centerSlot.y + centerSlot.height + SPACING;
        bottomSlot.sprite = atlas.getSprite(entry.assetId());
    }

    /**
     * Scales the longer side to maxDim and the shorter side proportionally with integer division:
     * a 4×2 variant at 96 becomes 96×48, and a 1×16 variant at 48 becomes 3×48. Math.max keeps the
     * short side at least 1 pixel; a 1×100 variant at 48 would otherwise give 0.
     */
    private static void computeDimensions(VariantEntry entry, int maxDim, SlotRenderState slot) {
        int w = entry.width();
        int h = entry.height();
        if (w >= h) {
            slot.width = maxDim;
            slot.height = Math.max(1, h * maxDim / w);
        } else {
            slot.height = maxDim;
            slot.width = Math.max(1, w * maxDim / h);
        }
    }

    private void drawSlot(GuiGraphicsExtractor graphics, SlotRenderState slot) {
        if (!slot.isPresent()) return;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, slot.sprite,
            slot.x, slot.y, slot.width, slot.height);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amountX, double amountY) {
        if (variantEntries.isEmpty()) return false;

        // A positive vertical scroll moves to the previous (smaller) entry and a negative one to
        // the next, clamped at both ends; the event is consumed even when the index cannot move.
        if (amountY > 0) {
            selectedIndex = Math.max(0, selectedIndex - 1);
        } else if (amountY < 0) {
            selectedIndex = Math.min(variantEntries.size() - 1, selectedIndex + 1);
        }
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent keyEvent) {
        // With no entries every key goes to the default handling, so Escape still closes the
        // screen.
        if (variantEntries.isEmpty()) return super.keyPressed(keyEvent);

        int keyCode = keyEvent.key();
        if (keyCode == GLFW.GLFW_KEY_W || keyCode == GLFW.GLFW_KEY_UP) {
            selectedIndex = Math.max(0, selectedIndex - 1);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_S || keyCode == GLFW.GLFW_KEY_DOWN) {
            selectedIndex = Math.min(variantEntries.size() - 1, selectedIndex + 1);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            confirmSelection();
            return true;
        }
        return super.keyPressed(keyEvent);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean consumed) {
        // A left click anywhere on the screen that no other handler consumed confirms the current
        // selection.
        if (!consumed && mouseButtonEvent.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            confirmSelection();
            return true;
        }
        return super.mouseClicked(mouseButtonEvent, consumed);
    }

    private void confirmSelection() {
        // Does nothing on an empty list, leaving the screen open; otherwise it sends the chosen id
        // with the block position and then closes.
        if (selectedIndex >= 0 && selectedIndex < variantEntries.size()) {
            Identifier chosenVariant = variantEntries.get(selectedIndex).id();
            ClientPlayNetworking.send(new SelectPaintingPayload(pos, chosenVariant));
            onClose();
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the selector is open.
        return false;
    }
}
