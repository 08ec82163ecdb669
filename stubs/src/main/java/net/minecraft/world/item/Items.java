// Stand-in for Minecraft's Items: the weapons and arrows the mod uses.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42411_ = new BowItem("bow");
    public static final Item f_42717_ = new CrossbowItem("crossbow");
    public static final Item f_42412_ = new Item("arrow");
    public static final Item f_42737_ = new Item("spectral_arrow");
    public static final Item f_42738_ = new Item("tipped_arrow");
}
