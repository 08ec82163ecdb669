// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12382_ = new SoundEvent("entity.skeleton.shoot");
    public static final SoundEvent f_11843_ = new SoundEvent("item.crossbow.loading.start");
    public static final SoundEvent f_11841_ = new SoundEvent("item.crossbow.loading.end");
    public static final SoundEvent f_11847_ = new SoundEvent("item.crossbow.shoot");
}
