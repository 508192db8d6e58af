// Stand-in for Forge's LivingDamageEvent: an amount that handlers change.
package net.minecraftforge.event.entity.living;

public class LivingDamageEvent {
    public float amount;
}
