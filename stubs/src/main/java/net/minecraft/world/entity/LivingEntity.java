// Stand-in for Minecraft's LivingEntity: held items and item use, counted by its tick.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingGetProjectileEvent;

/**
 * Only held items and an item-use count are kept here, with nothing else of a living entity's
 * behaviour.
 */
public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    private InteractionHand usedHand;
    private int useTicks;

    public LivingEntity(Level level, float height, float eyeHeight) {
        super(level, height, eyeHeight);
    }

    public void tick() {
        if (usedHand != null) {
            ++useTicks;
        }
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return items.getOrDefault(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, ItemStack.EMPTY);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public boolean m_21055_(Item item) {
        return m_21205_().m_150930_(item) || m_21120_(InteractionHand.OFF_HAND).m_150930_(item);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        items.put(slot, stack);
    }

    /**
     * Use starts even with an empty hand or while already in use, and counts up from zero;
     * Minecraft ignores both cases and counts the item's duration down.
     */
    public void m_6672_(InteractionHand hand) {
        usedHand = hand;
        useTicks = 0;
    }

    public boolean m_6117_() {
        return usedHand != null;
    }

    public int m_21252_() {
        return useTicks;
    }

    public void m_5810_() {
        usedHand = null;
        useTicks = 0;
    }

    /** The ammunition this entity would fire from the weapon, as the event's listeners leave it. */
    public ItemStack m_6298_(ItemStack weapon) {
        LivingGetProjectileEvent event = new LivingGetProjectileEvent(this, weapon, new ItemStack(Items.f_42412_));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getProjectileItemStack();
    }
}
