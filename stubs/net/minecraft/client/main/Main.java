// Stand-in for Minecraft 26.1's main class, doing the host's part: it starts the mods through their entrypoints
// and plays one painting placement on a stone wall, printing what is placed and what the screen draws.
package net.minecraft.client.main;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.item.HangingEntityItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.lwjgl.glfw.GLFW;

public class Main {
    private static final Map<String, Integer> KEYS = Map.of("W", GLFW.GLFW_KEY_W, "S", GLFW.GLFW_KEY_S,
        "UP", GLFW.GLFW_KEY_UP, "DOWN", GLFW.GLFW_KEY_DOWN, "ENTER", GLFW.GLFW_KEY_ENTER, "ESC", GLFW.GLFW_KEY_ESCAPE);
    private static boolean started;

    /** Starts the mods once per JVM ("main", then "client" entrypoints); a new world with one player each call. */
    public static synchronized ServerPlayer start() throws Exception {
        if (!started) {
            started = true;
            for (JsonObject mod : KnotClassLoader.getMods()) {
                KnotClassLoader.getEntrypoints(mod, "main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            }
            for (JsonObject mod : KnotClassLoader.getMods()) {
                KnotClassLoader.getEntrypoints(mod, "client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            }
        }
        ServerLevel level = new ServerLevel(new MinecraftServer());
        Minecraft.getInstance().level = new ClientLevel(level);
        Minecraft.getInstance().gui.setScreen(null);
        return Minecraft.getInstance().player = new ServerPlayer(level, new Vec3(0, 0, 3));
    }

    /** Runs each mod's "fabric-datagen" entrypoints and answers the packs they made. */
    public static List<FabricDataGenerator.Pack> runDataGenerators() throws Exception {
        List<FabricDataGenerator.Pack> packs = new ArrayList<>();
        for (JsonObject mod : KnotClassLoader.getMods()) {
            FabricDataGenerator generator = new FabricDataGenerator(mod.get("id").getAsString());
            for (var entrypoint : KnotClassLoader.getEntrypoints(mod, "fabric-datagen", DataGeneratorEntrypoint.class)) {
                entrypoint.onInitializeDataGenerator(generator);
            }
            packs.addAll(generator.packs);
        }
        return packs;
    }

    /** A stone wall in the plane z = 0 from x = 0 and y = 0, facing south. */
    public static void buildWall(Level level, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            level.setBlockAndUpdate(new BlockPos(i % width, i / width, 0), BlockState.STONE);
        }
    }

    /** The player uses a painting on the wall block at x, y, standing two blocks in front. */
    public static InteractionResult usePainting(ServerPlayer player, int x, int y) {
        player.setPos(new Vec3(x + 0.5, y, 2.5));
        return new HangingEntityItem().useOn(new UseOnContext(player.level(), player, new BlockPos(x, y, 0), Direction.SOUTH));
    }

    public static Painting paintingAt(Level level, BlockPos pos) {
        return level.getEntitiesOfClass(Painting.class, new AABB(pos)).stream().findFirst().orElse(null);
    }

    /**
     * The game's main parses launch options and starts the client; this one takes a WIDTHxHEIGHT
     * wall and key names, or datagen, and only prints each step.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 0 || !args[0].matches("datagen|[1-9]\\d*x[1-9]\\d*")) {
            System.err.println("usage: ./run.sh WIDTHxHEIGHT KEY... | ./run.sh datagen");
            System.exit(2);
        } else if (args[0].equals("datagen")) {
            runDataGenerators().forEach(pack -> System.out.println("made " + pack));
            return;
        }
        int width = Integer.parseInt(args[0].split("x")[0]), height = Integer.parseInt(args[0].split("x")[1]);
        ServerPlayer player = start();
        buildWall(player.level(), width, height);
        BlockPos pos = new BlockPos((width - 1) / 2, (height - 1) / 2, 1);
        System.out.println("using a painting on a " + args[0] + " stone wall at " + pos + ": "
            + usePainting(player, pos.getX(), pos.getY()) + ", placed " + describe(paintingAt(player.level(), pos)));
        draw();
        for (String key : Arrays.copyOfRange(args, 1, args.length)) {
            System.out.println("> " + key);
            Screen screen = Minecraft.getInstance().gui.screen;
            if (key.equals("AWAY")) {
                player.setPos(player.position().relative(Direction.SOUTH, 10));
            } else if (screen == null) {
                continue;
            } else if (key.startsWith("SCROLL_")) {
                screen.mouseScrolled(160, 120, 0, key.equals("SCROLL_UP") ? 1 : -1);
            } else if (key.equals("CLICK")) {
                screen.mouseClicked(new MouseButtonEvent(160, 120, GLFW.GLFW_MOUSE_BUTTON_LEFT), false);
            } else if (KEYS.containsKey(key)) {
                screen.keyPressed(new KeyEvent(KEYS.get(key)));
            } else {
                System.out.println("unknown key; keys: " + KEYS.keySet() + " SCROLL_UP SCROLL_DOWN CLICK AWAY");
            }
            draw();
        }
        System.out.println("the server holds " + describe(paintingAt(player.level(), pos)));
    }

    private static void draw() {
        Screen screen = Minecraft.getInstance().gui.screen;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (screen != null) screen.extractRenderState(graphics, 160, 120, 0);
        System.out.println(screen == null ? "no screen is open" : "the screen draws:\n  " + String.join("\n  ", graphics.drawn));
    }

    private static String describe(Painting painting) {
        return painting == null ? "no painting" : painting.getVariant().getRegisteredName() + " ("
            + painting.getVariant().value().width() + "x" + painting.getVariant().value().height() + ")";
    }
}
