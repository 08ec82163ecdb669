// Stand-in for Minecraft's CrossbowItem: the charged flag, kept on the stack.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(String name) {
        super(name);
    }

    public static boolean m_40932_(ItemStack stack) {
        return stack.charged;
    }

    public static void m_40884_(ItemStack stack, boolean charged) {
        stack.charged = charged;
    }
}
