// Stand-in for the patched mod's StrifeEvents: doubles a hit, then handles it again.
package net.llenzzz.covenant_of_the_seven.events.calamity.concepts;

import net.minecraftforge.event.entity.living.LivingDamageEvent;

public class StrifeEvents {
    public static void onLivingDamage(LivingDamageEvent event) {
        event.amount *= 2;
        onLivingDamage(event);
    }
}
