/*
 * Lets only the outermost heal handler call on a thread run: the HEAD injection sets a per-thread
 * flag or, if it is already set, cancels the nested call, and the RETURN injection clears it.
 */
package com.normelia.covenantfix.mixin;

import net.llenzzz.covenant_of_the_seven.events.calamity.concepts.ResentmentEvents;
import net.minecraftforge.event.entity.living.LivingHealEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevents {@code ResentmentEvents.onLivingHeal} from re-entering.
 *
 * <p>Fix: Add a ThreadLocal guard so only the first call executes.
 * Any re-entrant call is silently cancelled.</p>
 */
@Mixin(value = ResentmentEvents.class, remap = false)
public abstract class MixinResentmentEvents {

    /**
     * Starts false on each thread, so calls on different threads never block each other.
     */
    private static final ThreadLocal<Boolean> RECURSION_GUARD =
            ThreadLocal.withInitial(() -> false);

    @Inject(
            method = "onLivingHeal",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void covenantfix$onLivingHealHead(LivingHealEvent event, CallbackInfo ci) {
        // A cancelled nested call exits before the RETURN injection, which leaves the outer call's
        // flag set.
        if (RECURSION_GUARD.get()) {
            ci.cancel(); // Re-entrant call - skip
            return;
        }
        RECURSION_GUARD.set(true);
    }

    @Inject(
            method = "onLivingHeal",
            at = @At("RETURN"),
            remap = false
    )
    private static void covenantfix$onLivingHealReturn(LivingHealEvent event, CallbackInfo ci) {
        // Resets this thread's flag to the initial false.
        RECURSION_GUARD.remove();
    }
}
