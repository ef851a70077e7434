/*
 * Sets up the shared state that the tests import statically: one server and one client level for
 * the overworld, the command dispatcher, and the oak planks block and its item. It then constructs
 * PaywallCraft and posts RegisterCommandsEvent to that dispatcher once, in the static initializer.
 * main plays a short session: it checks the balance, right-clicks planks on the client to open the
 * purchase screen, prints the screen, presses Buy, and right-clicks again on both sides.
 */
package com.cydetia.paywallcraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** The host's part on the stand-in host: loads PaywallCraft as Forge does and plays a short single-player session. */
public final class PaywallExample {
    static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    /**
     * The two levels differ only in the boolean. The tests build players in CLIENT_LEVEL for
     * client-side checks and logIn players in SERVER_LEVEL.
     */
    static final Level SERVER_LEVEL = new Level(false, OVERWORLD);
    static final Level CLIENT_LEVEL = new Level(true, OVERWORLD);
    static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    /**
     * Static fields run before the static block below, so planks are registered before
     * PaywallCraft is constructed.
     */
    static final Block PLANKS = ForgeRegistries.BLOCKS.register("minecraft:oak_planks", new Block());
    static final BlockItem PLANKS_ITEM = ForgeRegistries.ITEMS.register("minecraft:oak_planks", new BlockItem(PLANKS));

    static {
        // Runs once per JVM, when any test first touches this class, for example through logIn in
        // a field initializer.
        new PaywallCraft();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    private PaywallExample() {}

    /** A player joins the integrated server as this client's player. */
    static ServerPlayer logIn(String name) {
        ServerPlayer player = new ServerPlayer(SERVER_LEVEL, name);
        // Replaces the previous player, so client-side sends in the tests act for whoever logged
        // in last.
        Minecraft.m_91087_().serverPlayer = player;
        // The login event makes the mod send its first sync packet, which the tests find at index
        // 0 of f_8906_.sent.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public static void main(String[] args) throws CommandSyntaxException {
        ServerPlayer player = logIn("Steve");
        // A second Steve in the client level. Both copies hold 16 planks, so client and server see
        // the same held item.
        Player clientPlayer = new Player(CLIENT_LEVEL, "Steve");
        player.mainHand = new ItemStack(PLANKS_ITEM, 16);
        clientPlayer.mainHand = new ItemStack(PLANKS_ITEM, 16);
        BlockPos pos = new BlockPos(0, 64, 0);

        System.out.println("> /paywall balance");
        DISPATCHER.execute("paywall balance", new CommandSourceStack(player, 0));
        printChat(player);

        System.out.println("> right-click with oak planks");
        // The client cancels the click and opens the purchase screen, which the next lines render.
        boolean clientCancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(clientPlayer, pos, Direction.UP));
        System.out.println("  cancelled on the client: " + clientCancelled);
        GuiGraphics graphics = new GuiGraphics();
        // GuiGraphics only collects each drawn string, which is then printed line by line.
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0);
        graphics.drawn.forEach(line -> System.out.println("  screen: " + line));

        System.out.println("> press Buy");
        // Index 0 of renderables is the Buy button, as PaywallPurchaseTest also relies on.
        Minecraft.m_91087_().f_91080_.renderables.get(0).press();
        printChat(player);

        System.out.println("> right-click with oak planks again");
        // Buying sends a sync with the new unlock, so both of these posts are expected to print
        // false.
        System.out.println("  cancelled on the client: " + MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(clientPlayer, pos, Direction.UP)));
        System.out.println("  cancelled on the server: " + MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos, Direction.UP)));
    }

    private static void printChat(ServerPlayer player) {
        player.messages.forEach(message -> System.out.println("  chat: " + message.getString()));
        // Clearing means each print shows only the messages since the last one.
        player.messages.clear();
    }
}
