// Stand-in for Forge's launcher: applies the mod's mixins, builds the mod, fires events.
package net.minecraftforge.standin;

import com.normelia.covenantfix.CovenantFix;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.llenzzz.covenant_of_the_seven.events.calamity.concepts.*;
import net.minecraftforge.event.entity.living.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/**
 * Serves as both the Mixin service and its global property store. main boots Mixin with the mixin
 * config, installs an agent that passes each class loaded afterwards through the Mixin
 * transformer, and constructs CovenantFix. It then fires one heal event and one damage event for
 * each numeric argument and prints the resulting amounts.
 */
public class StandInService extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    private record Key(String name) implements IPropertyKey {}

    public static void main(String[] amounts) throws Exception {
        MixinBootstrap.init();
        Mixins.addConfiguration("covenantfix.mixins.json");
        IMixinTransformer transformer = ((StandInService) MixinService.getService())
                .getInternal(IMixinTransformerFactory.class).createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain pd, byte[] bytes) {
                return transformer.transformClassBytes(name, name.replace('/', '.'), bytes);
            }
        });
        new CovenantFix();
        for (String amount : amounts) {
            LivingHealEvent heal = new LivingHealEvent();
            LivingDamageEvent damage = new LivingDamageEvent();
            heal.amount = damage.amount = Float.parseFloat(amount);
            ResentmentEvents.onLivingHeal(heal);
            StrifeEvents.onLivingDamage(damage);
            System.out.println("healed " + heal.amount + ", damaged " + damage.amount);
        }
    }

    public void wire(Phase phase, IConsumer<Phase> consumer) {
        consumer.accept(Phase.DEFAULT);
    }

    public String getName() { return "StandIn"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

    /**
     * The transform argument is ignored here: the class is read unmodified through ClassReader's
     * own lookup, whereas Mixin's services for real launchers run the platform transformers when
     * it is true.
     */
    public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(name).accept(node, flags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T fallback) { return (T) properties.getOrDefault(key, fallback); }
    public String getPropertyString(IPropertyKey key, String fallback) { return getProperty(key, fallback); }
}
