/*
 * Turns each configured tree into log, planks, leaves and sapling blocks, each with a matching
 * block item, plus a plain stick item. All of them go into two deferred registers that init
 * attaches to the mod event bus. registerAll reads TreeConfig and calls registerTree once per
 * tree, so it has to run before the registration phase for these entries to be included. Each
 * sapling gets its own TreeGrower that points at a configured feature with the tree's id. The
 * created holders are also kept in two lists.
 */
package com.fenmetra.registry;

import com.fenmetra.block.CustomSaplingBlock;
import com.fenmetra.config.TreeConfig;
import com.fenmetra.config.TreeDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers five entries per configured tree: log, planks, leaves, sapling and stick, all under
 * the fenmetra namespace.
 */
public class ModRegistries {

    public static final DeferredRegister.Blocks BLOCKS =
        DeferredRegister.createBlocks("fenmetra");

    public static final DeferredRegister.Items ITEMS =
        DeferredRegister.createItems("fenmetra");

    // Holders of every block and item registered for the configured trees
    private static final List<DeferredBlock<?>> BLOCK_REFS = new ArrayList<>();
    private static final List<DeferredItem<?>>  ITEM_REFS  = new ArrayList<>();

    /** Registers the blocks and items of every configured tree. */
    public static void registerAll() {
        // Every registry name is derived only from tree.id, so two trees with the same id collide
        // on all five names.
        for (TreeDefinition tree : TreeConfig.getTrees()) {
            registerTree(tree);
        }
    }

    /**
     * For id "ruby" this registers the blocks ruby_log, ruby_planks, ruby_leaves and ruby_sapling,
     * each followed by a same-named block item, then ruby_stick as an item only. That order fixes
     * each tree's order in BLOCK_REFS and ITEM_REFS: four block items, then the stick.
     */
    private static void registerTree(TreeDefinition tree) {
        String id = tree.id;

        // The grower only names a configured feature fenmetra:<id>; that feature must come
        // from data for the sapling to grow, since nothing here creates it.
        TreeGrower grower = new TreeGrower(id,
            Optional.empty(),
            Optional.of(ResourceKey.create(Registries.CONFIGURED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("fenmetra", id))),
            Optional.empty());

        // Log
        DeferredBlock<RotatedPillarBlock> log = BLOCKS.registerBlock(
            id + "_log",
            RotatedPillarBlock::new,
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(2.0f)
                .sound(SoundType.WOOD)
        );
        BLOCK_REFS.add(log);
        ITEM_REFS.add(ITEMS.registerSimpleBlockItem(log));

        // Planks
        DeferredBlock<Block> planks = BLOCKS.registerBlock(
            id + "_planks",
            Block::new,
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(2.0f, 3.0f)
                .sound(SoundType.WOOD)
        );
        BLOCK_REFS.add(planks);
        ITEM_REFS.add(ITEMS.registerSimpleBlockItem(planks));

        // Leaves
        DeferredBlock<LeavesBlock> leaves = BLOCKS.registerBlock(
            id + "_leaves",
            LeavesBlock::new,
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .strength(0.2f)
                .randomTicks()
                .sound(SoundType.GRASS)
                .noOcclusion()
                .isSuffocating((state, level, pos) -> false)
                .isViewBlocking((state, level, pos) -> false)
        );
        BLOCK_REFS.add(leaves);
        ITEM_REFS.add(ITEMS.registerSimpleBlockItem(leaves));

        // Sapling
        DeferredBlock<CustomSaplingBlock> sapling = BLOCKS.registerBlock(
            id + "_sapling",
            props -> new CustomSaplingBlock(grower, props),
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .noCollission()
                .randomTicks()
                .instabreak()
                .sound(SoundType.GRASS)
                .pushReaction(PushReaction.DESTROY)
        );
        BLOCK_REFS.add(sapling);
        ITEM_REFS.add(ITEMS.registerSimpleBlockItem(sapling));

        // Stick
        ITEM_REFS.add(ITEMS.registerSimpleItem(id + "_stick"));
    }

    /**
     * Both registers have to be attached to the mod bus before any block or item holder from this
     * class can resolve to a value.
     */
    public static void init(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
    }
}
