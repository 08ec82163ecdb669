// Stand-in for Minecraft's Arrow: a normal or tipped arrow with its potion and added effects.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

/**
 * Only the stack's potion is copied here, not its custom effects or colour as in Minecraft.
 */
public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private Potion potion = Potions.f_43598_;

    public Arrow(Level level, LivingEntity owner) {
        super(level, owner);
    }

    public void m_36878_(ItemStack stack) {
        potion = PotionUtils.m_43579_(stack);
    }

    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    public Potion getPotion() {
        return potion;
    }

    public List<MobEffectInstance> getEffects() {
        return effects;
    }
}
