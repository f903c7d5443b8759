/*
 * Defines one creative-mode tab in the fenmetra namespace, held in a deferred register that init
 * attaches to the mod event bus. The icon and contents are computed lazily from TreeConfig's tree
 * list. Items are looked up by name in the item registry rather than through ModRegistries'
 * holders, so only names that resolve to a registered item appear.
 */
package com.fenmetra.registry;

import com.fenmetra.config.TreeConfig;
import com.fenmetra.config.TreeDefinition;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {

    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "fenmetra");

    /**
     * The icon is the first configured tree's sapling. With an empty tree list it falls back to
     * ruby_tree_sapling, and if that name is not registered the icon is an empty stack.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EASY_PIXEL_TREES_TAB =
        TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.fenmetra"))
            .icon(() -> BuiltInRegistries.ITEM
                .getOptional(ResourceLocation.fromNamespaceAndPath("fenmetra",
                    TreeConfig.getTrees().isEmpty() ? "ruby_tree_sapling"
                        : TreeConfig.getTrees().get(0).id + "_sapling"))
                .map(ItemStack::new)
                .orElse(ItemStack.EMPTY))
            .displayItems((params, output) -> {
                String ns = "fenmetra";
                // These suffixes match the names ModRegistries builds from tree.id, and they set
                // the order within each tree. For tree "oak" the tab lists oak_sapling, oak_log,
                // oak_leaves, oak_planks, oak_stick. A name with no registered item is skipped by
                // ifPresent.
                String[] suffixes = {"_sapling", "_log", "_leaves", "_planks", "_stick"};
                for (TreeDefinition tree : TreeConfig.getTrees()) {
                    for (String suffix : suffixes) {
                        BuiltInRegistries.ITEM
                            .getOptional(ResourceLocation.fromNamespaceAndPath(ns, tree.id + suffix))
                            .ifPresent(item -> output.accept(new ItemStack(item)));
                    }
                }
            })
            .build()
        );

    public static void init(IEventBus bus) {
        TABS.register(bus);
    }
}
