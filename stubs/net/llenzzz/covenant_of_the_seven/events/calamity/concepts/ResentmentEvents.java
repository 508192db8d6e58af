// Stand-in for the patched mod's ResentmentEvents: halves a heal, then handles it again.
package net.llenzzz.covenant_of_the_seven.events.calamity.concepts;

import net.minecraftforge.event.entity.living.LivingHealEvent;

public class ResentmentEvents {
    public static void onLivingHeal(LivingHealEvent event) {
        event.amount /= 2;
        onLivingHeal(event);
    }
}
