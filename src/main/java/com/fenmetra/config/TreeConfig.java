package com.fenmetra.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The trees listed in config/fenmetra-trees.json under the game directory, in file order.
 */
public class TreeConfig {

    /**
     * A relative path, so it resolves against the working directory of the process.
     */
    private static final Path FILE = Path.of("config", "fenmetra-trees.json");

    // Written when the file is missing; the creative tab's fallback icon names this tree.
    private static final String DEFAULT = "[\n  {\"id\": \"ruby_tree\", \"color\": \"#9B111E\"}\n]\n";

    private static List<TreeDefinition> trees = List.of();

    /** Reads the file, writing the default one first when there is none. */
    public static void load() throws IOException {
        if (!Files.exists(FILE)) {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, DEFAULT);
        }
        // An empty file gives null from Gson and a NullPointerException here, and so does a null
        // entry. The resulting list cannot be modified.
        trees = List.of(new Gson().fromJson(Files.readString(FILE), TreeDefinition[].class));
    }

    public static List<TreeDefinition> getTrees() {
        return trees;
    }
}
