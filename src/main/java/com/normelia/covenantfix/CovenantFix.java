package com.normelia.covenantfix;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * CovenantFix - mod to fix Covenant of the Seven's
 * recursion bugs.
 *
 * <p>Bug 1: {@code ResentmentEvents.onLivingHeal} re-entrancy
 * <p>Bug 2: {@code StrifeEvents.onLivingDamage} re-entrancy
 *
 * <p>See the Mixin classes for details.</p>
 */
@Mod(CovenantFix.MODID)
public class CovenantFix {
    public static final String MODID = "covenantfix";

    private static final Logger LOGGER = LogUtils.getLogger();

    public CovenantFix() {
        // Only logs; the patches themselves are applied by the mixin classes.
        LOGGER.info("CovenantFix loaded - patching covenant_of_the_seven recursion bugs");
    }
}
