/*
 * Boots the mod once through Main.boot with a two-tree config, then checks the registered blocks
 * and items, the creative tab and the client resource pack that the pack finder serves. Every test
 * reads the same static registries and the one bus made in boot, so all of them depend on state
 * built before any test runs, and none registers anything itself.
 */
package com.fenmetra;

import static org.junit.jupiter.api.Assertions.*;

import com.fenmetra.block.CustomSaplingBlock;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.SharedConstants;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FenmeTraTest {

    /**
     * The double underscore stays in every id, yet the expected names, such as Dark Oak Sapling,
     * have only one space there.
     */
    static final List<String> TREES = List.of("ruby_tree", "dark__oak");
    /**
     * This order is also the order in which the tab must list each tree's entries.
     */
    static final List<String> SUFFIXES = List.of("_sapling", "_log", "_leaves", "_planks", "_stick");
    static IEventBus bus;

    @BeforeAll
    static void boot() throws Exception {
        Files.createDirectories(Path.of("config"));
        // The file must exist before boot, because the FenmeTra constructor calls TreeConfig.load,
        // which writes its one-tree default only when the file is missing.
        Files.writeString(Path.of("config", "fenmetra-trees.json"),
            "[{\"id\": \"ruby_tree\", \"color\": \"#9B111E\"}, {\"id\": \"dark__oak\", \"color\": \"#3B2A1A\"}]");
        bus = Main.boot();
    }

    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("fenmetra", path);
    }

    @Test
    void registersFiveEntriesPerTree() {
        for (String tree : TREES) {
            for (String suffix : SUFFIXES) {
                assertTrue(BuiltInRegistries.ITEM.getOptional(id(tree + suffix)).isPresent(), tree + suffix);
                // Every suffix but _stick must also be a block, so the stick is an item only.
                assertEquals(!suffix.equals("_stick"), BuiltInRegistries.BLOCK.getOptional(id(tree + suffix)).isPresent());
            }
            assertInstanceOf(CustomSaplingBlock.class, BuiltInRegistries.BLOCK.getOptional(id(tree + "_sapling")).get());
        }
        // Two trees times five suffixes gives 10 items, and this holds only while nothing else
        // adds items to the shared registry.
        assertEquals(10, BuiltInRegistries.ITEM.entries().size());
    }

    @Test
    void creativeTabListsEachTreeInOrder() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getOptional(id("main")).orElseThrow();
        assertEquals("itemGroup.fenmetra", tab.getDisplayName().text());
        assertEquals(id("ruby_tree_sapling"), BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()));
        List<ResourceLocation> expected = new ArrayList<>();
        // The expected order runs tree by tree in config order, each tree in SUFFIXES order, so
        // ruby_tree_sapling comes first and dark__oak_stick last.
        TREES.forEach(tree -> SUFFIXES.forEach(suffix -> expected.add(id(tree + suffix))));
        assertEquals(expected, tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList());
    }

    @Test
    void servesGeneratedPackForClientResourcesOnly() throws Exception {
        List<Pack> packs = Main.packs(bus, PackType.CLIENT_RESOURCES);
        assertEquals(1, packs.size());
        assertEquals("fenmetra_dynamic", packs.get(0).location().id());
        // The pack format must equal the current client resource format rather than a number fixed
        // in the test.
        assertEquals(SharedConstants.getCurrentVersion().getPackVersion(PackType.CLIENT_RESOURCES), packs.get(0).metadata().packFormat());

        PackResources pack = packs.get(0).open();
        var image = ImageIO.read(pack.getResource(PackType.CLIENT_RESOURCES, id("textures/block/dark__oak_log_top.png")).get());
        assertEquals(List.of(16, 16), List.of(image.getWidth(), image.getHeight()));
        int[] textures = {0};
        pack.listResources(PackType.CLIENT_RESOURCES, "fenmetra", "textures", (location, data) -> textures[0]++);
        // Twelve texture files for two trees means six per tree.
        assertEquals(12, textures[0]);
        String log = new String(pack.getResource(PackType.CLIENT_RESOURCES, id("blockstates/ruby_tree_log.json")).get().readAllBytes());
        // An x-axis log uses the horizontal model turned 90 degrees about both x and y.
        assertTrue(log.contains("\"axis=x\":{\"model\":\"fenmetra:block/ruby_tree_log_horizontal\",\"x\":90,\"y\":90}"), log);

        // The pack holds nothing for server data, and no finder adds any pack when server data is
        // asked for.
        assertNull(pack.getResource(PackType.SERVER_DATA, id("lang/en_us.json")));
        assertTrue(Main.packs(bus, PackType.SERVER_DATA).isEmpty());
    }

    @Test
    void namesEveryEntryAndTheTab() throws Exception {
        Map<String, String> lang = Main.lang(Main.packs(bus, PackType.CLIENT_RESOURCES).get(0).open());
        assertEquals("Ruby Tree Log", lang.get("block.fenmetra.ruby_tree_log"));
        assertEquals("Dark Oak Sapling", lang.get("block.fenmetra.dark__oak_sapling"));
        assertEquals("Dark Oak Stick", lang.get("item.fenmetra.dark__oak_stick"));
        assertEquals("Easy Pixel Trees", lang.get("itemGroup.fenmetra"));
    }
}
