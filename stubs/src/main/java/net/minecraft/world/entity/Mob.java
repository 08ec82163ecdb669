// Stand-in for Minecraft's Mob: target, goals, navigation, sensing, controls and drop chances.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;

/**
 * Looking and aggression do nothing here, and unset drop chances are 0, where Minecraft starts
 * every slot at 0.085.
 */
public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation;
    private final Sensing sensing = new Sensing(this);
    private final MoveControl moveControl = new MoveControl();
    private final LookControl lookControl = new LookControl();
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;

    public Mob(Level level, float height, float eyeHeight, double speed) {
        super(level, height, eyeHeight);
        this.navigation = new PathNavigation(this, speed);
    }

    @Override
    public void tick() {
        super.tick();
        f_21345_.tick();
        navigation.tick();
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    public MoveControl m_21566_() {
        return moveControl;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public void m_21391_(Entity entity, float maxYaw, float maxPitch) {
    }

    public void m_21561_(boolean aggressive) {
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public float getDropChance(EquipmentSlot slot) {
        return dropChances.getOrDefault(slot, 0.0F);
    }
}
