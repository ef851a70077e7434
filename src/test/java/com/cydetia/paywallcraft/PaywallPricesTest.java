/*
 * Checks that a key's prefix chooses its price and name rule. Block, entity and item keys follow
 * their registered objects, the two action keys have fixed prices, and chest keys are priced from
 * the key. Unknown ids, malformed ids and unknown prefixes give a price of -1, and an unknown mob
 * gives a null name.
 */
package com.cydetia.paywallcraft;

import static com.cydetia.paywallcraft.PaywallExample.*;
import static com.cydetia.paywallcraft.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Items;

class PaywallPricesTest {
    /**
     * A chest key holds the dimension and coordinates after the prefix.
     */
    private static final String CHEST = "chest:minecraft:overworld:1,64,2";

    @Test
    void priceForKeyPricesEachKindAndRefusesUnknownOnes() {
        assertEquals(PaywallPrices.blockPrice(PLANKS), PaywallPrices.priceForKey("block:minecraft:oak_planks"));
        assertEquals(PaywallPrices.entityPrice(ZOMBIE), PaywallPrices.priceForKey("entity:minecraft:zombie"));
        assertEquals(PaywallPrices.itemPrice(Items.f_42574_), PaywallPrices.priceForKey("item:minecraft:shears"));
        assertEquals(45, PaywallPrices.priceForKey("action:milk_cow"));
        assertEquals(35, PaywallPrices.priceForKey("action:shear_sheep"));
        assertEquals(PaywallPrices.chestPrice(CHEST), PaywallPrices.priceForKey(CHEST));
        // -1 covers an unregistered id, a string that is not a valid id, and a prefix with no
        // pricing rule.
        assertEquals(-1, PaywallPrices.priceForKey("block:minecraft:no_such_block"));
        assertEquals(-1, PaywallPrices.priceForKey("item:Not An Id"));
        assertEquals(-1, PaywallPrices.priceForKey("coins:100"));
    }

    @Test
    void nameForKeyNamesEachKind() {
        assertEquals("Oak Planks", PaywallPrices.nameForKey("block:minecraft:oak_planks").getString());
        // Mob and item names read as translation keys here, while the block reads as Oak Planks.
        assertEquals("entity.minecraft.zombie", PaywallPrices.nameForKey(PaywallPrices.entityKey(ZOMBIE)).getString());
        assertEquals("item.minecraft.shears", PaywallPrices.nameForKey("item:minecraft:shears").getString());
        assertEquals("Cow Milking License", PaywallPrices.nameForKey("action:milk_cow").getString());
        assertEquals("Sheep Shearing License", PaywallPrices.nameForKey("action:shear_sheep").getString());
        assertEquals("Chest Access", PaywallPrices.nameForKey(CHEST).getString());
        assertNull(PaywallPrices.nameForKey("entity:minecraft:no_such_mob"));
    }
}
