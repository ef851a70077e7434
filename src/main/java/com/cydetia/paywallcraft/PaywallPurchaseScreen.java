/*
 * Client screen that shows one purchase offer from an OpenPurchaseScreenPacket: the title, a
 * question built from the action and name, the price and the balance. All of these are fixed when
 * the server sends the packet. Buy sends the packet's key through PaywallNetwork and then calls
 * m_7379_; Cancel only calls m_7379_.
 */
package com.cydetia.paywallcraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PaywallPurchaseScreen extends Screen {
    private final OpenPurchaseScreenPacket packet;

    protected PaywallPurchaseScreen(OpenPurchaseScreenPacket packet) {
        super(Component.m_237115_("screen.paywallcraft.title"));
        this.packet = packet;
    }

    @Override
    protected void m_7856_() {
        // Two 96-wide buttons with an 8 gap are centred on f_96543_ / 2. With f_96543_ at 320, Buy
        // spans 60 to 156 and Cancel spans 164 to 260.
        int buttonWidth = 96;
        int buttonY = this.f_96544_ / 2 + 42;
        int gap = 8;

        this.m_142416_(Button.m_253074_(Component.m_237115_("screen.paywallcraft.buy"), button -> {
            PaywallNetwork.sendPurchaseReply(packet.key());
            m_7379_();
        }).m_252987_(this.f_96543_ / 2 - buttonWidth - gap / 2, buttonY, buttonWidth, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("screen.paywallcraft.cancel"), button -> m_7379_())
            .m_252987_(this.f_96543_ / 2 + gap / 2, buttonY, buttonWidth, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        int centerX = this.f_96543_ / 2;
        // The four centred lines start 52 above the f_96544_ midpoint and end 2 below it, clear of
        // the buttons at 42 below.
        int y = this.f_96544_ / 2 - 52;
        graphics.m_280653_(this.f_96547_, this.f_96539_, centerX, y, 0xffffff);
        graphics.m_280653_(this.f_96547_, Component.m_237110_("screen.paywallcraft.question", packet.action(), packet.displayName()), centerX, y + 22, 0xffffff);
        // Price and balance come from the packet snapshot, so they do not change while the screen
        // is open.
        graphics.m_280653_(this.f_96547_, Component.m_237110_("screen.paywallcraft.price", packet.price()), centerX, y + 38, 0xe6d36a);
        graphics.m_280653_(this.f_96547_, Component.m_237110_("screen.paywallcraft.balance", packet.balance()), centerX, y + 54, 0xa9e6a1);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
