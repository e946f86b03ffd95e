/*
 * Drives the painting mod end to end in the stub game: each test gets a fresh world with a 4-by-3
 * stone wall at z 0, hangs a painting on it through Main.usePainting, then works the screen that
 * opens with keys, scrolls and clicks. The offered names are read by rendering the screen into a
 * recording GuiGraphicsExtractor and walking the choice down, and the placed variant is read from
 * the painting entity on the server.
 */
package coffee.paintingsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import coffee.paintingsgui.network.SelectPaintingPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PaintingsguiTest {
    private static final BlockPos MIDDLE = new BlockPos(1, 1, 1);
    private static final String FITS_1X1 = "kebab aztec alban aztec2 bomb plant wasteland meditative";
    private static final String FITS_3X3 = FITS_1X1 + " wanderer graham prairie_ride pool courbet sea sunset creebet"
        + " match bust stage void skull_and_roses wither baroque humble bouquet cavebird cotan endboss fern owlemons sunflowers tides dennis";
    /**
     * The 4-by-3 list is the 3-by-3 one with five names inserted before bouquet and two appended.
     */
    private static final String FITS_4X3 = FITS_3X3.replace(" bouquet", " fighters changing finding lowmist passage bouquet")
        + " skeleton donkey_kong";

    private ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        player = Main.start();
        Main.buildWall(player.level(), 4, 3);
    }

    @Test
    void hangsTheSmallestAndOffersEveryVariantThatFitsInScreenOrder() {
        assertEquals(InteractionResult.SUCCESS, Main.usePainting(player, 1, 1));
        assertEquals("minecraft:kebab", variantAt(MIDDLE));
        assertEquals(FITS_4X3, offered());
    }

    @Test
    void movingAndConfirmingSetsTheVariantOnTheServer() {
        Main.usePainting(player, 1, 1);
        // DOWN and S each step one entry, so two steps from kebab reach alban; ENTER confirms and
        // closes the screen.
        press(GLFW.GLFW_KEY_DOWN);
        press(GLFW.GLFW_KEY_S);
        press(GLFW.GLFW_KEY_ENTER);
        assertNull(screen());
        assertEquals("minecraft:alban", variantAt(MIDDLE));
    }

    @Test
    void dataGeneratorMakesTheModsPack() throws Exception {
        assertEquals(List.of(new FabricDataGenerator.Pack("paintingsgui")), Main.runDataGenerators());
    }

    @Test
    void onlyVariantsOverSolidWallAndInClearSpaceAreOffered() throws Exception {
        // Without the wall block at x 3, y 2, no 4-wide variant has backing, since each spans x 0
        // to 3 up to y 2 here.
        player.level().setBlockAndUpdate(new BlockPos(3, 2, 0), BlockState.AIR);
        Main.usePainting(player, 1, 1);
        assertEquals(FITS_3X3, offered());

        start();
        // This stone in front of the wall fills space only the 4-by-3 variants cover, the 4-by-2
        // ones spanning y 1 to 2, so just skeleton and donkey_kong drop out.
        player.level().setBlockAndUpdate(new BlockPos(3, 0, 1), BlockState.STONE);
        Main.usePainting(player, 1, 1);
        assertEquals(FITS_4X3.replace(" skeleton donkey_kong", ""), offered());

        // A fresh world without a wall, where nothing fits.
        player = Main.start();
        assertEquals(InteractionResult.CONSUME, Main.usePainting(player, 1, 1));
        assertNull(Main.paintingAt(player.level(), MIDDLE));
        assertNull(screen());
    }

    @Test
    void evenSizesGrowEastAndUpFromTheClickedBlock() {
        Main.usePainting(player, 2, 1);
        assertEquals(FITS_3X3, offered());
        // At the top-right corner any larger size would grow past the wall to x 4 or y 3.
        Main.usePainting(player, 3, 2);
        assertEquals(FITS_1X1, offered());
    }

    @Test
    void theChoiceStopsAtBothEndsForKeysAndScroll() {
        Main.usePainting(player, 3, 2);
        press(GLFW.GLFW_KEY_UP);
        screen().mouseScrolled(0, 0, 0, 1);
        assertEquals("kebab", selected());
        // Nine steps over eight entries stop at meditative, the last; the downward scroll then
        // changes nothing and the click confirms.
        for (int i = 0; i < 9; i++) press(GLFW.GLFW_KEY_DOWN);
        screen().mouseScrolled(0, 0, 0, -1);
        screen().mouseClicked(new MouseButtonEvent(0, 0, GLFW.GLFW_MOUSE_BUTTON_LEFT), false);
        assertEquals("minecraft:meditative", variantAt(new BlockPos(3, 2, 1)));
    }

    @Test
    void escapeAnUnknownOrUnfitVariantOrAPlayerOutOfReachKeepTheSmallPainting() {
        Main.usePainting(player, 1, 1);
        press(GLFW.GLFW_KEY_DOWN);
        press(GLFW.GLFW_KEY_ESCAPE);
        assertNull(screen());
        for (String id : List.of("none", "pointer")) {
            ClientPlayNetworking.send(new SelectPaintingPayload(MIDDLE, Identifier.fromNamespaceAndPath("minecraft", id)));
        }
        // Twelve blocks south of the painting, the player is out of reach, so even the fitting
        // alban is refused.
        player.setPos(new Vec3(1.5, 1, 13.5));
        ClientPlayNetworking.send(new SelectPaintingPayload(MIDDLE, Identifier.fromNamespaceAndPath("minecraft", "alban")));
        assertEquals("minecraft:kebab", variantAt(MIDDLE));
    }

    private static Screen screen() {
        return Minecraft.getInstance().gui.screen;
    }

    private static void press(int key) {
        screen().keyPressed(new KeyEvent(key));
    }

    private String variantAt(BlockPos pos) {
        return Main.paintingAt(player.level(), pos).getVariant().getRegisteredName();
    }

    /** The name the screen draws under the chosen painting. */
    private static String selected() {
        // Takes the fourth text of one rendered frame and the part between its first two quotes,
        // so text "kebab" at ... gives kebab.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen().extractRenderState(graphics, 0, 0, 0);
        return graphics.drawn.stream().filter(line -> line.startsWith("text")).toList().get(3).split("\"")[1];
    }

    /** Every variant the screen offers, in its order, walking the choice down to the last. */
    private static String offered() {
        List<String> names = new ArrayList<>(List.of(selected()));
        // The choice stops at the last entry, so the loop ends when a press repeats the last name;
        // eight 1-by-1 entries take eight presses.
        for (press(GLFW.GLFW_KEY_S); !selected().equals(names.get(names.size() - 1)); press(GLFW.GLFW_KEY_S)) {
            names.add(selected());
        }
        return String.join(" ", names);
    }
}
