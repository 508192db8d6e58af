// Stand-in for Forge's LivingHealEvent: an amount that handlers change.
package net.minecraftforge.event.entity.living;

public class LivingHealEvent {
    public float amount;
}
