// Stand-in for Minecraft's Potions: the tipped arrow potions, registered as minecraft:<name>.
package net.minecraft.world.item.alchemy;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Only the base potions are registered; their long and strong forms, water, awkward and the other
 * plain potions are absent.
 */
public class Potions {
    public static final Map<ResourceLocation, Potion> REGISTRY = new LinkedHashMap<>();

    public static final Potion f_43598_ = register("empty", null, 0);
    public static final Potion f_43584_ = register("poison", "poison", 900);
    public static final Potion f_43615_ = register("slowness", "slowness", 1800);
    public static final Potion f_43593_ = register("weakness", "weakness", 1800);
    public static final Potion f_43582_ = register("harming", "instant_damage", 1);
    public static final Potion f_43612_ = register("swiftness", "speed", 3600);
    public static final Potion f_43603_ = register("night_vision", "night_vision", 3600);
    public static final Potion f_43610_ = register("fire_resistance", "fire_resistance", 3600);
    public static final Potion f_43621_ = register("water_breathing", "water_breathing", 3600);
    public static final Potion f_43623_ = register("healing", "instant_health", 1);
    public static final Potion f_43587_ = register("regeneration", "regeneration", 900);
    public static final Potion f_43590_ = register("strength", "strength", 3600);
    public static final Potion f_43605_ = register("invisibility", "invisibility", 3600);
    public static final Potion f_43607_ = register("leaping", "jump_boost", 3600);
    public static final Potion f_43596_ = register("slow_falling", "slow_falling", 1800);

    private static Potion register(String name, String effect, int duration) {
        Potion potion = effect == null ? new Potion()
                : new Potion(new MobEffectInstance(new MobEffect(effect), duration, 0, false, true));
        REGISTRY.put(new ResourceLocation("minecraft", name), potion);
        return potion;
    }
}
