/*
 * Posts Forge click, break, interact and attack events as a newly logged-in miner, checking which
 * events the paywall cancels and which purchase prompts it sends. Prompts are read back from the
 * OpenPurchaseScreenPacket objects recorded in the player's f_8906_.sent, in send order, so each
 * assertion sees every prompt of the test so far. The tests cover blocks, chests priced per
 * position, tools and food, mobs, the milking and shearing licences, owned things passing, and a
 * 20-tick gap before the same prompt repeats. SERVER_LEVEL and its blocks are static, so they are
 * shared across tests.
 */
package com.cydetia.paywallcraft;

import static com.cydetia.paywallcraft.PaywallExample.*;
import static com.cydetia.paywallcraft.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

class PaywallEventsTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final String PLANKS_KEY = "block:minecraft:oak_planks";
    private final ServerPlayer player = logIn("Miner");
    /**
     * A living entity of the registered zombie type, which is what the mob checks and prompt key
     * go by.
     */
    private final LivingEntity zombie = new LivingEntity(ZOMBIE, SERVER_LEVEL);

    /**
     * Builds the prompt expected for a new player. The balance is fixed at 150 because every test
     * starts from the starting coins.
     */
    private static OpenPurchaseScreenPacket asked(String key, String name, int price, String action) {
        return new OpenPurchaseScreenPacket(key, name, price, 150, action);
    }

    @Test
    void miningAnUnownedBlockAsksForItOnTheClient() {
        // Places planks at POS so the left click has a block to price.
        SERVER_LEVEL.m_46597_(POS, PLANKS.m_49966_());
        // Both the click and the break are cancelled, yet only one prompt is recorded for the
        // pair.
        assertTrue(post(new LeftClickBlock(player, POS, Direction.UP)));
        assertTrue(post(new BlockEvent.BreakEvent(PLANKS.m_49966_(), player)));
        assertEquals(List.of(asked(PLANKS_KEY, "Oak Planks", PaywallPrices.blockPrice(PLANKS), "mine")), prompts(player));
        // On the integrated client, the prompt also opens the purchase screen.
        assertInstanceOf(PaywallPurchaseScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void placingAnUnownedBlockIsDeniedAndBothBlocksAreResent() {
        player.mainHand = new ItemStack(PLANKS_ITEM, 1);
        RightClickBlock click = new RightClickBlock(player, POS, Direction.UP);
        assertTrue(post(click));
        // Both the block's own use and the held item's use are denied, as well as the event being
        // cancelled.
        assertEquals(List.of(Event.Result.DENY, Event.Result.DENY), List.of(click.getUseBlock(), click.getUseItem()));
        // subList(1, 4) skips index 0, the sync sent at login. It expects the prompt followed by
        // block updates for the clicked position and for the position one above it in
        // Direction.UP.
        assertEquals(List.of(asked(PLANKS_KEY, "Oak Planks", PaywallPrices.blockPrice(PLANKS), "place"),
            new ClientboundBlockUpdatePacket(SERVER_LEVEL, POS),
            new ClientboundBlockUpdatePacket(SERVER_LEVEL, POS.m_121945_(Direction.UP))), player.f_8906_.sent.subList(1, 4));
    }

    @Test
    void eachChestIsASeparatePurchase() {
        BlockPos chest = new BlockPos(5, 64, 5);
        BlockPos other = new BlockPos(6, 64, 5);
        SERVER_LEVEL.m_46597_(chest, CHEST.m_49966_());
        SERVER_LEVEL.m_46597_(other, CHEST.m_49966_());
        // Chest keys carry the dimension and x,y,z, so each chest position is a purchase of its
        // own.
        String key = "chest:minecraft:overworld:5,64,5";
        assertTrue(post(new RightClickBlock(player, chest, Direction.UP)));
        // chestPrice takes the whole key, position included.
        assertEquals(List.of(asked(key, "Chest Access", PaywallPrices.chestPrice(key), "open")), prompts(player));
        PaywallData.addUnlock(player, key);
        // Once that key is owned, opening the chest passes, while the neighbour at 6,64,5 still
        // prompts.
        assertFalse(post(new RightClickBlock(player, chest, Direction.UP)));
        assertTrue(post(new RightClickBlock(player, other, Direction.UP)));
    }

    @Test
    void toolsAndFoodAreAskedForBeforeUseMiningOrFighting() {
        player.mainHand = new ItemStack(SWORD, 1);
        assertTrue(post(new RightClickItem(player)));
        assertTrue(post(new LeftClickBlock(player, POS, Direction.UP)));
        assertTrue(post(new AttackEntityEvent(player, zombie)));
        // Three events are cancelled but only one prompt is recorded, for using the sword. So the
        // held tool is asked for before the block or the zombie is considered.
        assertEquals(List.of(asked("item:minecraft:iron_sword", "item.minecraft.iron_sword", PaywallPrices.itemPrice(SWORD), "use")), prompts(player));
        player.mainHand = new ItemStack(APPLE, 1);
        // The apple and the next item are both cancelled on use, while the last item passes.
        assertTrue(post(new RightClickItem(player)));
        player.mainHand = new ItemStack(Items.f_42584_, 1);
        assertTrue(post(new RightClickItem(player)));
        player.mainHand = new ItemStack(Items.f_42446_, 1);
        assertFalse(post(new RightClickItem(player)));
    }

    @Test
    void attackingAMobAsksForItByHitOrByDamage() {
        assertTrue(post(new AttackEntityEvent(player, zombie)));
        assertTrue(post(new LivingAttackEvent(zombie, new DamageSource(player))));
        // A direct hit and damage from the player are both cancelled, with one attack prompt
        // recorded between them.
        assertEquals(List.of(asked("entity:minecraft:zombie", "entity.minecraft.zombie", PaywallPrices.entityPrice(ZOMBIE), "attack")), prompts(player));
    }

    @Test
    void milkingAndShearingNeedLicencesAndShearsFirst() {
        player.mainHand = new ItemStack(Items.f_42446_, 1);
        assertTrue(post(new EntityInteract(player, new Cow(COW, SERVER_LEVEL))));
        // The milking licence has a fixed price of 45.
        assertEquals(asked("action:milk_cow", "Cow Milking License", 45, "milk"), last(prompts(player)));
        Sheep sheep = new Sheep(SHEEP, SERVER_LEVEL);
        player.mainHand = new ItemStack(Items.f_42574_, 1);
        assertTrue(post(new EntityInteract(player, sheep)));
        // The shears themselves must be bought first, so the first sheep prompt is for using the
        // item, not the licence.
        assertEquals(asked("item:minecraft:shears", "item.minecraft.shears", PaywallPrices.itemPrice(Items.f_42574_), "use"), last(prompts(player)));
        PaywallData.addUnlock(player, "item:minecraft:shears");
        assertTrue(post(new EntityInteract(player, sheep)));
        // With the shears owned, the same interaction now asks for the shearing licence at 35.
        assertEquals(asked("action:shear_sheep", "Sheep Shearing License", 35, "shear"), last(prompts(player)));
    }

    @Test
    void ownedThingsMiscMobsAndPlayersPass() {
        SERVER_LEVEL.m_46597_(POS, PLANKS.m_49966_());
        PaywallData.addUnlock(player, PLANKS_KEY);
        PaywallData.addUnlock(player, "entity:minecraft:zombie");
        assertFalse(post(new LeftClickBlock(player, POS, Direction.UP)));
        assertFalse(post(new AttackEntityEvent(player, zombie)));
        // A MISC-category mob and another player are attacked without any prompt or cancel, even
        // though neither is owned.
        assertFalse(post(new AttackEntityEvent(player, new LivingEntity(ARMOR_STAND, SERVER_LEVEL))));
        assertFalse(post(new AttackEntityEvent(player, new ServerPlayer(SERVER_LEVEL, "Victim"))));
        // Owned blocks and mobs produce no prompts at all, not just no cancel.
        assertEquals(List.of(), prompts(player));
    }

    @Test
    void theSamePromptWaitsTwentyTicks() {
        SERVER_LEVEL.m_46597_(POS, PLANKS.m_49966_());
        post(new LeftClickBlock(player, POS, Direction.UP));
        // gameTime is shared static state, so only the ticks added within the test matter. After
        // 19 ticks, the repeat is still held back.
        SERVER_LEVEL.gameTime += 19;
        post(new LeftClickBlock(player, POS, Direction.UP));
        assertEquals(1, prompts(player).size());
        SERVER_LEVEL.gameTime += 1;
        // At exactly 20 ticks after the first prompt, the same prompt is sent again, making 2.
        post(new LeftClickBlock(player, POS, Direction.UP));
        assertEquals(2, prompts(player).size());
    }
}
