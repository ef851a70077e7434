/*
 * Stores each player's coins and unlocked keys in a compound under the player's persistent data,
 * creating that compound on first access. Readers call ensureStarted, so a new player begins with
 * 150 coins and an empty unlock list. Purchases go through tryBuy, which combines owns, getCoins,
 * setCoins and addUnlock.
 */
package com.cydetia.paywallcraft;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.entity.player.Player;

public final class PaywallData {
    private static final String ROOT = "PaywallCraft";
    private static final String COINS = "Coins";
    private static final String UNLOCKS = "Unlocks";
    private static final int STARTING_COINS = 150;

    private PaywallData() {}

    public static int getCoins(Player player) {
        CompoundTag data = getOrCreateData(player);
        ensureStarted(data);
        return data.m_128451_(COINS);
    }

    public static void addCoins(Player player, int amount) {
        setCoins(player, getCoins(player) + amount);
    }

    /**
     * Clamps at zero, so addCoins with a negative amount can't push the balance below 0: a balance
     * of 30 plus -50 stores 0.
     */
    public static void setCoins(Player player, int amount) {
        CompoundTag data = getOrCreateData(player);
        data.m_128405_(COINS, Math.max(0, amount));
    }

    public static boolean owns(Player player, String key) {
        CompoundTag data = getOrCreateData(player);
        ensureStarted(data);
        // Keys are compared one by one in list order, so lookup cost grows with the number of
        // unlocks.
        ListTag unlocks = data.m_128437_(UNLOCKS, 8);

        for (int index = 0; index < unlocks.size(); index++) {
            if (key.equals(unlocks.m_128778_(index))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a fresh set, so changes to it don't touch the stored list, and duplicate entries
     * collapse into one.
     */
    public static Set<String> getUnlocks(Player player) {
        CompoundTag data = getOrCreateData(player);
        ensureStarted(data);
        ListTag unlocks = data.m_128437_(UNLOCKS, 8);
        Set<String> result = new HashSet<>();

        for (int index = 0; index < unlocks.size(); index++) {
            result.add(unlocks.m_128778_(index));
        }

        return result;
    }

    public static void addUnlock(Player player, String key) {
        // A key that is already owned is skipped, so adding through here stores each key at most
        // once.
        if (owns(player, key)) {
            return;
        }

        CompoundTag data = getOrCreateData(player);
        ListTag unlocks = data.m_128437_(UNLOCKS, 8);
        unlocks.add(StringTag.m_129297_(key));
        data.m_128365_(UNLOCKS, unlocks);
    }

    public static void removeUnlock(Player player, String key) {
        CompoundTag data = getOrCreateData(player);
        ListTag unlocks = data.m_128437_(UNLOCKS, 8);
        // Rebuilding the list drops every entry equal to key, not just the first one.
        ListTag kept = new ListTag();

        for (int index = 0; index < unlocks.size(); index++) {
            String unlock = unlocks.m_128778_(index);
            if (!key.equals(unlock)) {
                kept.add(StringTag.m_129297_(unlock));
            }
        }

        data.m_128365_(UNLOCKS, kept);
    }

    /**
     * An already owned key returns true without charging. With 150 coins and a price of 40, the
     * balance becomes 110 and the key is added; with a price of 200 it returns false and nothing
     * changes.
     */
    public static boolean tryBuy(Player player, String key, int price) {
        if (owns(player, key)) {
            return true;
        }

        int coins = getCoins(player);
        if (coins < price) {
            return false;
        }

        setCoins(player, coins - price);
        addUnlock(player, key);
        return true;
    }

    /**
     * Puts the original's root compound, passed through m_6426_, under the same key in the
     * replacement, replacing whatever the replacement held there.
     */
    public static void copy(Player original, Player replacement) {
        CompoundTag originalData = original.getPersistentData().m_128469_(ROOT);
        replacement.getPersistentData().m_128365_(ROOT, originalData.m_6426_());
    }

    private static CompoundTag getOrCreateData(Player player) {
        CompoundTag persistent = player.getPersistentData();
        if (!persistent.m_128425_(ROOT, 10)) {
            persistent.m_128365_(ROOT, new CompoundTag());
        }

        return persistent.m_128469_(ROOT);
    }

    private static void ensureStarted(CompoundTag data) {
        if (!data.m_128425_(COINS, 3)) {
            data.m_128405_(COINS, STARTING_COINS);
        }

        if (!data.m_128425_(UNLOCKS, 9)) {
            data.m_128365_(UNLOCKS, new ListTag());
        }
    }
}
