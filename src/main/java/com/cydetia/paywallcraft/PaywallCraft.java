/*
 * Mod entry point that sets up networking and hooks itself and PaywallEvents onto the Forge event
 * bus, through which the paywall commands get registered.
 */
package com.cydetia.paywallcraft;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(PaywallCraft.MOD_ID)
public class PaywallCraft {
    public static final String MOD_ID = "paywallcraft";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Network registration runs first, before the event listeners are attached.
     */
    public PaywallCraft() {
        PaywallNetwork.register();
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(PaywallEvents.class);
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        PaywallCommands.register(event.getDispatcher());
    }
}
