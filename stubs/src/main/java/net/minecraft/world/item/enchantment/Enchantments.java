// Stand-in for Minecraft's Enchantments: those the mod rolls and reads.
package net.minecraft.world.item.enchantment;

/**
 * Only nine enchantments exist here, each a bare name.
 */
public class Enchantments {
    public static final Enchantment f_44988_ = new Enchantment("power");
    public static final Enchantment f_44989_ = new Enchantment("punch");
    public static final Enchantment f_44990_ = new Enchantment("flame");
    public static final Enchantment f_44986_ = new Enchantment("unbreaking");
    public static final Enchantment f_44962_ = new Enchantment("mending");
    public static final Enchantment f_44952_ = new Enchantment("infinity");
    public static final Enchantment f_44960_ = new Enchantment("quick_charge");
    public static final Enchantment f_44959_ = new Enchantment("multishot");
    public static final Enchantment f_44961_ = new Enchantment("piercing");
}
