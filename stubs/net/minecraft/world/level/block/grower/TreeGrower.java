// Stand-in for Minecraft 1.21.1: names the features a sapling grows into.
package net.minecraft.world.level.block.grower;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public record TreeGrower(String name, Optional<ResourceKey<?>> megaTree, Optional<ResourceKey<?>> tree, Optional<ResourceKey<?>> flowers) {}
