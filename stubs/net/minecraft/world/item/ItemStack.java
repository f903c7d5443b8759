// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

public record ItemStack(Item getItem) {
    /**
     * getItem gives null for EMPTY here, whereas the game gives air.
     */
    public static final ItemStack EMPTY = new ItemStack(null);
}
