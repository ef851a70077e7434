/*
 * Server-side Forge event handlers that gate mining, placing, tool and food use, attacking mobs,
 * milking, shearing and opening chests behind per-player unlock keys. Each handler narrows to a
 * ServerPlayer, then asks one of the promptFor helpers. A helper returns true when the thing is
 * not paywalled or the player already owns the key built by PaywallPrices. Otherwise it sends a
 * purchase prompt through PaywallNetwork and returns false, and the handler cancels the event.
 * RECENT_PROMPTS is shared by all handlers, so repeated events for the same key close together do
 * not resend the screen.
 */
package com.cydetia.paywallcraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;

public final class PaywallEvents {
    /**
     * Holds only the most recent prompt per player UUID. A prompt for a different key replaces it,
     * so alternating between two locked things is not throttled.
     */
    private static final Map<UUID, PromptRecord> RECENT_PROMPTS = new HashMap<>();
    /**
     * Window in game ticks. A repeat of the same key is skipped while now - gameTime is below
     * this: a prompt at tick 100 hides repeats through tick 119, and the screen is sent again at
     * 120.
     */
    private static final int PROMPT_COOLDOWN_TICKS = 20;

    private PaywallEvents() {}

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Runs on every clone and passes both the old and the new player entity to
        // PaywallData.copy.
        PaywallData.copy(event.getOriginal(), event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players are synced. The packet built in PaywallNetwork.syncPlayer carries
        // the coin count and the unlocks.
        if (event.getEntity() instanceof ServerPlayer player) {
            PaywallNetwork.syncPlayer(player);
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Client-side copies of this event are ignored here, so enforcement happens only for
        // server players.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        BlockState state = player.m_9236_().m_8055_(event.getPos());
        // The held item is checked before the block, and the early return means one click sends at
        // most one prompt: the tool's, if both are locked.
        if (!promptForToolIfNeeded(player, player.m_21205_().m_41720_(), "use")) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
            return;
        }

        if (!promptForBlockIfNeeded(player, state.m_60734_(), "mine")) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public static void onBreakBlock(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        // A second gate for breaking. Even if the left-click got through, the break itself is
        // cancelled while the block key is unowned.
        if (!promptForBlockIfNeeded(player, event.getState().m_60734_(), "mine")) {
            cancel(event);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Forwards the event to the client helper before the server-player check. On the client
        // the entity is not a ServerPlayer, so placed after that check this call would never be
        // reached.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> PaywallClient.onRightClickBlock(event));

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Chest access is checked first, whatever is held. A locked chest denies both block use
        // and item use, so the held item cannot act on it either.
        if (!promptForChestIfNeeded(player, event.getLevel(), event.getPos())) {
            event.setCanceled(true);
            event.setUseBlock(Event.Result.DENY);
            event.setUseItem(Event.Result.DENY);
            event.setCancellationResult(InteractionResult.FAIL);
            // Resends the clicked block so the client drops its predicted result. Null means there
            // is no second position to refresh.
            syncPlacement(player, event.getPos(), null);
            return;
        }

        ItemStack stack = event.getItemStack();
        // Holding a block item makes the click a pure placement. Only the block's place key is
        // checked, and the return skips the tool check below.
        if (stack.m_41720_() instanceof BlockItem blockItem) {
            Block block = blockItem.m_40614_();
            if (!promptForBlockIfNeeded(player, block, "place")) {
                event.setCanceled(true);
                event.setUseBlock(Event.Result.DENY);
                event.setUseItem(Event.Result.DENY);
                event.setCancellationResult(InteractionResult.FAIL);
                // Besides the clicked position, the position derived from the clicked face is
                // refreshed too. Without a face, only the clicked block is resent.
                syncPlacement(player, event.getPos(), event.getFace() == null ? null : event.getPos().m_121945_(event.getFace()));
            }
            return;
        }

        // Non-block items fall through to the tool gate, for example a locked tool used on a
        // block.
        if (!promptForToolIfNeeded(player, stack.m_41720_(), "use")) {
            event.setCanceled(true);
            event.setUseBlock(Event.Result.DENY);
            event.setUseItem(Event.Result.DENY);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> PaywallClient.onRightClickItem(event));

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        // Unlike the block handler, this path also gates food, since it uses the tool-or-food
        // check.
        if (!promptForToolOrFoodIfNeeded(player, stack.m_41720_(), "use")) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Player targets and non-living targets are never paywalled here.
        if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getTarget() instanceof LivingEntity target) || target instanceof Player) {
            return;
        }

        // The held tool is checked before the target's entity type, so an unowned weapon prompts
        // first and the entity check is skipped.
        if (!promptForToolIfNeeded(player, player.m_21205_().m_41720_(), "use")) {
            cancel(event);
            return;
        }

        if (!promptForEntityIfNeeded(player, target.m_6095_())) {
            cancel(event);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> PaywallClient.onEntityInteract(event));

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        Item item = event.getItemStack().m_41720_();
        // Milking is gated by a fixed action key rather than by the item. It applies only to a Cow
        // with exactly this item in hand.
        if (event.getTarget() instanceof Cow && item == Items.f_42446_) {
            if (!promptForActionIfNeeded(player, "milk_cow", "milk")) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
            }
            return;
        }

        if (event.getTarget() instanceof Sheep && item == Items.f_42574_) {
            // Shearing needs both the tool unlock and the shear_sheep action. Because of
            // short-circuiting, the action prompt appears only once the tool is owned.
            if (!promptForToolIfNeeded(player, item, "use") || !promptForActionIfNeeded(player, "shear_sheep", "shear")) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Covers damage from any source whose m_7639_ is a server player. Only the entity type is
        // checked here, with no tool check.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }

        LivingEntity target = event.getEntity();
        if (target instanceof Player) {
            return;
        }

        if (!promptForEntityIfNeeded(player, target.m_6095_())) {
            cancel(event);
        }
    }

    /**
     * Every block is paywalled, unlike items. The method returns true when the block key is owned;
     * otherwise it prompts with the block's price and returns false.
     */
    private static boolean promptForBlockIfNeeded(ServerPlayer player, Block block, String action) {
        String key = PaywallPrices.blockKey(block);
        if (PaywallData.owns(player, key)) {
            return true;
        }

        int price = PaywallPrices.blockPrice(block);
        prompt(player, key, block.m_49954_().getString(), price, action);
        return false;
    }

    private static boolean promptForEntityIfNeeded(ServerPlayer player, EntityType<?> type) {
        // MISC-category types are free, so attacks on them are never blocked.
        if (type.m_20674_() == MobCategory.MISC) {
            return true;
        }

        String key = PaywallPrices.entityKey(type);
        if (PaywallData.owns(player, key)) {
            return true;
        }

        int price = PaywallPrices.entityPrice(type);
        prompt(player, key, type.m_20676_().getString(), price, "attack");
        return false;
    }

    private static boolean promptForToolIfNeeded(ServerPlayer player, Item item, String action) {
        // Items outside PaywallPrices' tool set pass without any key lookup.
        if (!PaywallPrices.isPaywalledTool(item)) {
            return true;
        }

        String key = PaywallPrices.itemKey(item);
        if (PaywallData.owns(player, key)) {
            return true;
        }

        prompt(player, key, item.m_41466_().getString(), PaywallPrices.itemPrice(item), action);
        return false;
    }

    private static boolean promptForToolOrFoodIfNeeded(ServerPlayer player, Item item, String action) {
        // Lets an item through only when it is neither a paywalled tool nor food. Either kind is
        // priced by itemPrice.
        if (!PaywallPrices.isPaywalledTool(item) && !PaywallPrices.isPaywalledFood(item)) {
            return true;
        }

        String key = PaywallPrices.itemKey(item);
        if (PaywallData.owns(player, key)) {
            return true;
        }

        prompt(player, key, item.m_41466_().getString(), PaywallPrices.itemPrice(item), action);
        return false;
    }

    /**
     * Action keys pair a fixed price with a title from LicenseName. An unrecognised action still
     * gets a generic title and the default price.
     */
    private static boolean promptForActionIfNeeded(ServerPlayer player, String actionKey, String action) {
        String key = PaywallPrices.actionKey(actionKey);
        if (PaywallData.owns(player, key)) {
            return true;
        }

        LicenseName license = LicenseName.forAction(actionKey);
        prompt(player, key, license.displayName(), PaywallPrices.actionPrice(actionKey), action);
        return false;
    }

    private static boolean promptForChestIfNeeded(ServerPlayer player, Level level, BlockPos pos) {
        // Reads the block at the clicked position, and anything other than a ChestBlock passes.
        // The key is built per position, so buying one chest does not unlock another.
        Block block = level.m_8055_(pos).m_60734_();
        if (!(block instanceof ChestBlock)) {
            return true;
        }

        String key = chestKey(level, pos);
        if (PaywallData.owns(player, key)) {
            return true;
        }

        prompt(player, key, "Chest Access", PaywallPrices.chestPrice(key), "open");
        return false;
    }

    /**
     * Callers return false whether or not the screen is actually sent. A skipped repeat therefore
     * still denies the action; only the screen is throttled.
     */
    private static void prompt(ServerPlayer player, String key, String displayName, int price, String action) {
        long now = player.m_9236_().m_46467_();
        PromptRecord recent = RECENT_PROMPTS.get(player.m_20148_());
        // Skip repeating the same prompt within the cooldown window
        if (recent != null && recent.key().equals(key) && now - recent.gameTime() < PROMPT_COOLDOWN_TICKS) {
            return;
        }

        // The record is replaced before sending, so the cooldown counts from this prompt's game
        // time.
        RECENT_PROMPTS.put(player.m_20148_(), new PromptRecord(key, now));
        PaywallNetwork.openPurchaseScreen(player, key, displayName, price, action);
    }

    /**
     * For an event that is not cancelable, this does nothing.
     */
    private static void cancel(Event event) {
        if (event.isCancelable()) {
            event.setCanceled(true);
        }
    }

    /**
     * Sends the server's current state of the clicked block and, when given, the second position.
     * It then calls m_38946_ on f_36096_ and on f_36095_, after the interaction was denied.
     */
    private static void syncPlacement(ServerPlayer player, BlockPos clickedPos, BlockPos placedPos) {
        Level level = player.m_9236_();
        player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(level, clickedPos));
        if (placedPos != null) {
            player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(level, placedPos));
        }
        player.f_36096_.m_38946_();
        player.f_36095_.m_38946_();
    }

    /**
     * Key and game time of the last prompt sent to one player, compared in prompt().
     */
    private record PromptRecord(String key, long gameTime) {}

    private record LicenseName(String displayName) {
        /**
         * Maps the two known action keys to titles matching PaywallPrices.nameForKey. Any other
         * key gets the generic title.
         */
        static LicenseName forAction(String key) {
            if ("milk_cow".equals(key)) {
                return new LicenseName("Cow Milking License");
            }
            if ("shear_sheep".equals(key)) {
                return new LicenseName("Sheep Shearing License");
            }
            return new LicenseName("Action License");
        }
    }

    /**
     * Yields chest:, the dimension key's m_135782_ value, a colon, then the three coordinates
     * joined by commas. Chests at equal coordinates in different dimensions are therefore separate
     * purchases, and chestPrice hashes this whole string.
     */
    private static String chestKey(Level level, BlockPos pos) {
        ResourceKey<Level> dimension = level.m_46472_();
        return "chest:" + dimension.m_135782_() + ":" + pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_();
    }
}
