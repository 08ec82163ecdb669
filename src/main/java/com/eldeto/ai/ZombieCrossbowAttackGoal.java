/*
 * Zombie goal that drives crossbow combat through the state field. In UNCHARGED it starts an item
 * use, and in CHARGING it waits for a duration shortened by quickChargeLevel, then marks the stack
 * charged. A charged stack fires once the target has been seen for 5 consecutive calls, followed
 * by a 20-call cooldown. m_8036_ and m_8045_ gate it on a live target and a held crossbow, and
 * m_8056_ and m_8041_ toggle a mob flag and reset state. performCrossbowAttack fires one arrow, or
 * three spread 10 degrees apart when multishotLevel is above zero.
 */
package com.eldeto.ai;

import com.eldeto.equipment.ArrowAmmunitionHandler;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * AI goal for Zombie-only ranged attack with crossbows.
 */
public class ZombieCrossbowAttackGoal extends Goal {
    private final Zombie mob;
    private final double speedModifier;
    private final float attackRadiusSqr;
    /**
     * The tick logic branches only on UNCHARGED and CHARGING; a charged stack is detected from
     * isCharged rather than from state.
     */
    public enum State { UNCHARGED, CHARGING, CHARGED, READY_TO_ATTACK, COOLDOWN }
    private State state = State.UNCHARGED;
    private int seeTime;
    /**
     * Set to 20 after each shot. While it is positive, each call still moves and looks but returns
     * before any weapon handling, so the next charge begins on the 21st call.
     */
    private int cooldownTicks;

    public ZombieCrossbowAttackGoal(Zombie mob, double speedModifier, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        return this.mob.m_21055_(Items.f_42717_);
    }

    @Override
    public boolean m_8045_() {
        return (this.m_8036_() || !this.mob.m_21573_().m_26571_()) && this.mob.m_21055_(Items.f_42717_);
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.mob.m_21561_(true);
        // If the held stack is still charged, the charged branch fires regardless of this reset.
        this.state = State.UNCHARGED;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.mob.m_21561_(false);
        this.seeTime = 0;
        this.state = State.UNCHARGED;
        this.mob.m_5810_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) return;
        double distanceSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean canSee = this.mob.m_21574_().m_148306_(target);
        if (canSee) ++this.seeTime; else this.seeTime = 0;
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (distanceSqr <= this.attackRadiusSqr && this.seeTime >= 5) {
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
        }

        ItemStack crossbowStack = this.mob.m_21120_(InteractionHand.MAIN_HAND);
        boolean isCharged = CrossbowItem.m_40932_(crossbowStack);
        // The cooldown check comes after movement so that the mob keeps chasing or holding
        // position during the cooldown.
        if (this.cooldownTicks > 0) {
            --this.cooldownTicks;
            return;
        }

        if (this.mob.m_6117_() || isCharged) {
            this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            this.mob.m_21391_(target, 30.0F, 30.0F);
        }

        if (!isCharged) {
            if (this.state == State.UNCHARGED) {
                // This runs once per uncharged cycle; moving to CHARGING stops a use from being
                // restarted on every call.
                this.mob.m_6672_(InteractionHand.MAIN_HAND);
                this.state = State.CHARGING;
                this.mob.m_5496_(SoundEvents.f_11843_, 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
            } else if (this.state == State.CHARGING) {
                int useTicks = this.mob.m_21252_();
                int quickChargeLevel = EnchantmentHelper.m_44843_(
                    Enchantments.f_44960_, 
                    crossbowStack
                );
                // The required use ticks are 25 minus 5 per quickChargeLevel, floored at 5: level
                // 0 needs 25, level 3 needs 10, and level 4 or more needs 5.
                int requiredDuration = Math.max(5, 25 - (quickChargeLevel * 5));
                
                if (useTicks >= requiredDuration) {
                    this.mob.m_5810_();
                    // The charge is recorded on the stack itself, and the next call reads it
                    // through isCharged.
                    CrossbowItem.m_40884_(crossbowStack, true);
                    this.state = State.CHARGED;
                    this.mob.m_5496_(SoundEvents.f_11841_, 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
                }
            }
        } else {
            this.state = State.READY_TO_ATTACK;
            // Until the target has been seen for 5 calls, the stack stays charged and the check
            // repeats each call; after a shot the charge, the state and the cooldown are all reset
            // together.
            if (canSee && this.seeTime >= 5) {
                this.performCrossbowAttack(target, crossbowStack);
                CrossbowItem.m_40884_(crossbowStack, false);
                this.state = State.UNCHARGED;
                this.cooldownTicks = 20;
            }
        }
    }

    private void performCrossbowAttack(LivingEntity target, ItemStack crossbowStack) {
        // Check for multishot enchantment
        int multishotLevel = EnchantmentHelper.m_44843_(
            Enchantments.f_44959_,
            crossbowStack
        );
        
        // Check for piercing enchantment
        int piercingLevel = EnchantmentHelper.m_44843_(
            Enchantments.f_44961_,
            crossbowStack
        );
        
        // With multishot, fire three arrows spread at -10, 0 and +10 degrees
        if (multishotLevel > 0) {
            float[] angles = {-10.0F, 0.0F, 10.0F};
            for (float angleOffset : angles) {
                fireArrowAtTarget(target, crossbowStack, piercingLevel, angleOffset);
            }
        } else {
            fireArrowAtTarget(target, crossbowStack, piercingLevel, 0.0F);
        }
        
        // One firing sound is played per volley, whatever the number of arrows.
        this.mob.m_5496_(SoundEvents.f_11847_, 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
    }
    
    private void fireArrowAtTarget(LivingEntity target, ItemStack crossbowStack, int piercingLevel, float yawOffset) {
        // Power is fixed at 1.0; unlike the bow, the crossbow has no draw-strength scaling.
        AbstractArrow arrow = ArrowAmmunitionHandler.createArrowEntity(
            this.mob,
            this.mob.m_9236_(),
            crossbowStack,
            1.0F
        );
        
        if (piercingLevel > 0) {
            // The level is narrowed to a byte for m_36767_.
            arrow.m_36767_((byte) piercingLevel);
        }
        
        double dx = target.m_20185_() - this.mob.m_20185_();
        double dy = target.m_20227_(0.5) - arrow.m_20186_();
        double dz = target.m_20189_() - this.mob.m_20189_();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        
        // Apply yaw offset for multishot
        if (yawOffset != 0.0F) {
            // Rotates the horizontal aim vector by yawOffset in the x-z plane; for example, (10,
            // 0) at 10 degrees becomes about (9.85, 1.74). horizontalDist is taken before this,
            // and the rotation keeps the length.
            double yawRad = Math.toRadians(yawOffset);
            double newDx = dx * Math.cos(yawRad) - dz * Math.sin(yawRad);
            double newDz = dx * Math.sin(yawRad) + dz * Math.cos(yawRad);
            dx = newDx;
            dz = newDz;
        }
        
        // The aim is raised by 0.035 per horizontal block (10 blocks adds 0.35), with speed 3.15
        // and the same spread formula as the bow goal.
        arrow.m_6686_(dx, dy + horizontalDist * 0.035, dz, 3.15F, 14 - this.mob.m_9236_().m_46791_().m_19028_() * 4);
        
        this.mob.m_9236_().m_7967_(arrow);
    }
}
