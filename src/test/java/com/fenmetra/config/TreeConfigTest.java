/*
 * Deletes the config file so that load must write the default, then checks that the written text
 * names ruby_tree and that the first parsed tree has that id and the colour decoded to 0x9B111E.
 */
package com.fenmetra.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class TreeConfigTest {

    @Test
    void missingFileIsWrittenWithRubyTreeAndUsed() throws Exception {
        Path file = Path.of("config", "fenmetra-trees.json");
        Files.deleteIfExists(file);
        TreeConfig.load();
        assertTrue(Files.readString(file).contains("\"ruby_tree\""));
        assertEquals("ruby_tree", TreeConfig.getTrees().get(0).id);
        assertEquals(0x9B111E, TreeConfig.getTrees().get(0).colorRGB());
    }
}
