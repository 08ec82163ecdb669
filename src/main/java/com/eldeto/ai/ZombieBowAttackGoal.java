/*
 * Zombie goal that drives bow combat. m_8036_ and m_8045_ gate it on a live target and a held bow,
 * and m_8056_ and m_8041_ toggle a mob flag and reset counters. Each m_8037_ call updates seeTime,
 * stops and strafes when the target is in range and seen, otherwise paths toward it, then starts
 * or releases the item use. A release after 20 use ticks calls performRangedAttack, which builds,
 * aims, enchants and spawns an arrow. attackTime then counts down from attackIntervalMin before
 * the next draw.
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
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * AI goal for Zombie-only ranged attack with bows.
 */
public class ZombieBowAttackGoal extends Goal {
    private final Zombie mob;
    private final double speedModifier;
    /**
     * Stored squared so it can be compared directly with distanceSqr without a square root; a
     * radius of 15 gives 225.
     */
    private final float attackRadiusSqr;
    private int attackIntervalMin;
    /**
     * Starts at -1, so the first draw is not delayed; after each shot it is set to
     * attackIntervalMin and decremented only on calls with no active use.
     */
    private int attackTime = -1;
    /**
     * Counts consecutive calls with the target in sight and drops back to 0 on any miss; most
     * actions wait for it to reach 5.
     */
    private int seeTime;
    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * -1 means not strafing; while in range it counts up and is reset to 0 every 20 counts, when
     * the directions are re-rolled.
     */
    private int strafingTime = -1;

    public ZombieBowAttackGoal(Zombie mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // Only run bow AI if holding a bow
        return this.mob.m_21055_(Items.f_42411_);
    }

    @Override
    public boolean m_8045_() {
        // Keeps running while the start check holds or while the navigator's m_26571_ is false,
        // but ends as soon as the bow is no longer held.
        return (this.m_8036_() || !this.mob.m_21573_().m_26571_()) && this.mob.m_21055_(Items.f_42411_);
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.mob.m_21561_(true);
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.mob.m_21561_(false);
        // Resetting attackTime to -1 lets the next run start a draw as soon as seeTime reaches 5.
        this.seeTime = 0;
        this.attackTime = -1;
        this.mob.m_5810_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }

        double distanceSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean canSee = this.mob.m_21574_().m_148306_(target);

        if (canSee) {
            ++this.seeTime;
        } else {
            this.seeTime = 0;
        }

        // Movement logic
        if (distanceSqr <= this.attackRadiusSqr && this.seeTime >= 5) {
            this.mob.m_21573_().m_26573_();
            ++this.strafingTime;
        } else {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
            this.strafingTime = -1;
        }

        // Strafing
        if (this.strafingTime >= 20) {
            if (this.mob.m_217043_().m_188501_() < 0.3F) {
                this.strafingClockwise = !this.strafingClockwise;
            }
            if (this.mob.m_217043_().m_188501_() < 0.3F) {
                this.strafingBackwards = !this.strafingBackwards;
            }
            this.strafingTime = 0;
        }

        if (this.strafingTime > -1) {
            // Compared on squares: with radius 15 (225), beyond 168.75 (about 13 blocks) backing
            // is cleared and under 56.25 (7.5 blocks) it is forced on.
            if (distanceSqr > this.attackRadiusSqr * 0.75F) {
                this.strafingBackwards = false;
            } else if (distanceSqr < this.attackRadiusSqr * 0.25F) {
                this.strafingBackwards = true;
            }
            this.mob.m_21566_().m_24988_(this.strafingBackwards ? -0.5F : 0.5F, this.strafingClockwise ? 0.5F : -0.5F);
            this.mob.m_21391_(target, 30.0F, 30.0F);
        } else {
            this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }

        // Use item
        if (this.mob.m_6117_()) {
            this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            this.mob.m_21391_(target, 30.0F, 30.0F);
            
            if (!canSee && this.seeTime < -60) {
                this.mob.m_5810_();
            } else if (canSee) {
                int useTicks = this.mob.m_21252_();
                
                // The release waits for 20 use ticks; the value BowItem.m_40661_ derives from the
                // tick count becomes the arrow power.
                if (useTicks >= 20) {
                    this.mob.m_5810_();
                    performRangedAttack(target, BowItem.m_40661_(useTicks));
                    this.attackTime = this.attackIntervalMin;
                }
            }
        } else if (--this.attackTime <= 0 && this.seeTime >= 5) {
            this.mob.m_6672_(InteractionHand.MAIN_HAND);
        }
    }

    /**
     * The arrow comes from ArrowAmmunitionHandler with the main-hand stack; if the m_21205_ item
     * is a BowItem, its customArrow hook may replace it.
     */
    private void performRangedAttack(LivingEntity target, float power) {
        ItemStack bowStack = this.mob.m_21120_(InteractionHand.MAIN_HAND);
        
        AbstractArrow arrow = ArrowAmmunitionHandler.createArrowEntity(
            this.mob,
            this.mob.m_9236_(),
            bowStack,
            power
        );
        
        if (this.mob.m_21205_().m_41720_() instanceof BowItem bowItem) {
            arrow = bowItem.customArrow(arrow);
        }
        
        // The horizontal offsets run from mob to target, while the vertical offset runs from the
        // arrow's own height to the target's m_20227_(1/3) height.
        double dx = target.m_20185_() - this.mob.m_20185_();
        double dy = target.m_20227_(0.3333333333333333) - arrow.m_20186_();
        double dz = target.m_20189_() - this.mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        
        // The aim is raised by 0.16 per horizontal block (10 blocks adds 1.6), with speed 1.6 and
        // spread 14 minus 4 times m_19028_; for values 1, 2 and 3 that is 10, 6 and 2.
        arrow.m_6686_(dx, dy + distance * 0.16, dz, 1.6F, 14 - this.mob.m_9236_().m_46791_().m_19028_() * 4);
        
        // Apply enchantment modifiers
        int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bowStack);
        if (powerLevel > 0) {
            // Each powerLevel adds 0.5 on top of a base 0.5, so level 3 raises m_36789_ by 2.0.
            arrow.m_36781_(arrow.m_36789_() + powerLevel * 0.5 + 0.5);
        }
        
        int punchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bowStack);
        if (punchLevel > 0) {
            arrow.m_36735_(punchLevel);
        }
        
        int flameLevel = EnchantmentHelper.m_44843_(Enchantments.f_44990_, bowStack);
        if (flameLevel > 0) {
            // Any flameLevel above zero gives the same m_20254_(100); the level itself is not
            // used.
            arrow.m_20254_(100);
        }
        
        // The pitch is 1 divided by a random 0.8 to 1.2, so it falls between about 0.83 and 1.25.
        this.mob.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.mob.m_9236_().m_7967_(arrow);
    }
}
