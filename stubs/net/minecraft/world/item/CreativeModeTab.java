// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public record CreativeModeTab(Component getDisplayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
    public static Builder builder() { return new Builder(null, null, null); }
    public ItemStack getIconItem() { return icon.get(); }
    /**
     * This runs the generator again with null parameters on every call, whereas the game fills the
     * items once when the tab is built and keeps them.
     */
    public List<ItemStack> getDisplayItems() { List<ItemStack> items = new ArrayList<>(); generator.accept(null, items::add); return items; }
    public interface Output { void accept(ItemStack stack); }
    public interface DisplayItemsGenerator { void accept(Object parameters, Output output); }
    public record Builder(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        public Builder title(Component title) { return new Builder(title, icon, generator); }
        public Builder icon(Supplier<ItemStack> icon) { return new Builder(title, icon, generator); }
        public Builder displayItems(DisplayItemsGenerator generator) { return new Builder(title, icon, generator); }
        public CreativeModeTab build() { return new CreativeModeTab(title, icon, generator); }
    }
}
