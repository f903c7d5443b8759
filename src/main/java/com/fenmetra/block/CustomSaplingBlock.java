package com.fenmetra.block;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Sapling of a configured tree; its grower names the tree's configured feature.
 */
public class CustomSaplingBlock extends SaplingBlock {

    /**
     * Behaves exactly as SaplingBlock; only the grower passed in differs from tree to tree.
     */
    public CustomSaplingBlock(TreeGrower grower, BlockBehaviour.Properties properties) {
        super(grower, properties);
    }
}
