// Stand-in for Minecraft 1.21.1: names the features a sapling grows into.
package net.minecraft.world.level.block.grower;

import java.util.Optional;

public record TreeGrower(String name, Optional<?> megaTree, Optional<?> tree, Optional<?> flowers) {}
