/*
 * Builds every client asset for the configured trees in memory when it is constructed, then serves
 * those assets to the game as a built-in resource pack. The constructor fills one map from full
 * asset path to bytes: PNG textures from TextureGenerator, JSON models and blockstates for each
 * tree, and one shared en_us language file. getResource and listResources answer lookups from that
 * map, for client resources only. register builds an instance and adds it to the pack repository
 * when the client pack finders run. Nothing is written to the map after construction.
 */
package com.fenmetra.util;

import com.fenmetra.FenmeTra;
import com.fenmetra.config.TreeDefinition;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.SharedConstants;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * In-memory client resource pack holding generated textures, models, blockstates and language for
 * every configured tree, keyed by full path such as
 * assets/fenmetra/textures/block/oak_log.png.
 */
public class DynamicResourcePack implements PackResources {

    public static final String PACK_ID = "fenmetra_dynamic";

    /**
     * Filled only by putTexture and putJson during construction, then read by getResource and
     * listResources. A second put for the same path replaces the earlier bytes.
     */
    private final Map<String, byte[]> resources = new HashMap<>();

    /**
     * If texture generation for a tree throws, the error is logged and the tree's remaining assets
     * are skipped, but anything already put for it stays in the map. The language file is still
     * built afterwards for every tree, including failed ones.
     */
    public DynamicResourcePack(List<TreeDefinition> trees) {
        for (TreeDefinition tree : trees) {
            try {
                addTree(tree);
            } catch (IOException e) {
                FenmeTra.LOGGER.error(
                    "[FenmeTra] Failed to generate resources for {}: {}", tree.id, e.getMessage());
            }
        }
        addLangEntries(trees);
    }

    private void addTree(TreeDefinition tree) throws IOException {
        String id = tree.id;
        // The tree's single colour is the only input to all six generated textures.
        int rgb = tree.colorRGB();
        String ns = "fenmetra";

        // putTexture wraps the path, so this key becomes
        // assets/fenmetra/textures/block/<id>_log.png. That matches the fenmetra:block/<id>_log
        // reference used by the models below.
        putTexture(ns, "block/" + id + "_log",          TextureGenerator.logSide(rgb));
        putTexture(ns, "block/" + id + "_log_top",      TextureGenerator.logTop(rgb));
        putTexture(ns, "block/" + id + "_planks",       TextureGenerator.planks(rgb));
        putTexture(ns, "block/" + id + "_leaves",       TextureGenerator.leaves(rgb));
        putTexture(ns, "block/" + id + "_sapling",      TextureGenerator.sapling(rgb));
        putTexture(ns, "item/"  + id + "_stick",        TextureGenerator.stick(rgb));

        // cube_column puts the end texture on the top and bottom faces and the side texture on the
        // four sides. The horizontal variant lays the same textures along a sideways axis.
        putJson("assets/" + ns + "/models/block/" + id + "_log.json",
            "{\"parent\":\"minecraft:block/cube_column\",\"textures\":{\"end\":\"" + ns + ":block/" + id + "_log_top\",\"side\":\"" + ns + ":block/" + id + "_log\"}}");

        putJson("assets/" + ns + "/models/block/" + id + "_log_horizontal.json",
            "{\"parent\":\"minecraft:block/cube_column_horizontal\",\"textures\":{\"end\":\"" + ns + ":block/" + id + "_log_top\",\"side\":\"" + ns + ":block/" + id + "_log\"}}");

        putJson("assets/" + ns + "/models/block/" + id + "_planks.json",
            "{\"parent\":\"minecraft:block/cube_all\",\"textures\":{\"all\":\"" + ns + ":block/" + id + "_planks\"}}");

        putJson("assets/" + ns + "/models/block/" + id + "_leaves.json",
            "{\"parent\":\"minecraft:block/leaves\",\"textures\":{\"all\":\"" + ns + ":block/" + id + "_leaves\"}}");

        // The cutout render type keeps the sapling texture's transparent pixels see-through
        // instead of drawing them solid.
        putJson("assets/" + ns + "/models/block/" + id + "_sapling.json",
            "{\"parent\":\"minecraft:block/cross\",\"render_type\":\"minecraft:cutout\",\"textures\":{\"cross\":\"" + ns + ":block/" + id + "_sapling\"}}");

        putJson("assets/" + ns + "/models/item/" + id + "_log.json",
            "{\"parent\":\"" + ns + ":block/" + id + "_log\"}");

        putJson("assets/" + ns + "/models/item/" + id + "_planks.json",
            "{\"parent\":\"" + ns + ":block/" + id + "_planks\"}");

        putJson("assets/" + ns + "/models/item/" + id + "_leaves.json",
            "{\"parent\":\"" + ns + ":block/" + id + "_leaves\"}");

        // The sapling and stick items use flat generated or handheld models built from one texture
        // layer. The other three items reuse their block model.
        putJson("assets/" + ns + "/models/item/" + id + "_sapling.json",
            "{\"parent\":\"minecraft:item/generated\",\"textures\":{\"layer0\":\"" + ns + ":block/" + id + "_sapling\"}}");

        putJson("assets/" + ns + "/models/item/" + id + "_stick.json",
            "{\"parent\":\"minecraft:item/handheld\",\"textures\":{\"layer0\":\"" + ns + ":item/" + id + "_stick\"}}");

        // The rotations match vanilla logs: x uses x 90 plus y 90 and z uses x 90, so the end
        // faces point along the axis.
        putJson("assets/" + ns + "/blockstates/" + id + "_log.json",
            "{\"variants\":{" +
                "\"axis=x\":{\"model\":\"" + ns + ":block/" + id + "_log_horizontal\",\"x\":90,\"y\":90}," +
                "\"axis=y\":{\"model\":\"" + ns + ":block/" + id + "_log\"}," +
                "\"axis=z\":{\"model\":\"" + ns + ":block/" + id + "_log_horizontal\",\"x\":90}" +
            "}}");

        // An empty variant key matches every block state. Planks and leaves therefore always show
        // one model, whatever their properties.
        putJson("assets/" + ns + "/blockstates/" + id + "_planks.json",
            "{\"variants\":{\"\":{\"model\":\"" + ns + ":block/" + id + "_planks\"}}}");

        putJson("assets/" + ns + "/blockstates/" + id + "_leaves.json",
            "{\"variants\":{\"\":{\"model\":\"" + ns + ":block/" + id + "_leaves\"}}}");

        // Both listed stage values point to the same model, so a sapling's growth stage does not
        // change how it looks.
        putJson("assets/" + ns + "/blockstates/" + id + "_sapling.json",
            "{\"variants\":{" +
                "\"stage=0\":{\"model\":\"" + ns + ":block/" + id + "_sapling\"}," +
                "\"stage=1\":{\"model\":\"" + ns + ":block/" + id + "_sapling\"}" +
            "}}");
    }

    /**
     * Builds one en_us.json for all trees. Every tree line ends with a comma, and the final
     * tab-title line has none, so the object stays well formed for any number of trees, including
     * zero.
     */
    private void addLangEntries(List<TreeDefinition> trees) {
        StringBuilder sb = new StringBuilder("{\n");
        String ns = "fenmetra";
        for (TreeDefinition t : trees) {
            String name = toDisplayName(t.id);
            sb.append("  \"block.").append(ns).append(".").append(t.id).append("_log\": \"").append(name).append(" Log\",\n");
            sb.append("  \"block.").append(ns).append(".").append(t.id).append("_planks\": \"").append(name).append(" Planks\",\n");
            sb.append("  \"block.").append(ns).append(".").append(t.id).append("_leaves\": \"").append(name).append(" Leaves\",\n");
            sb.append("  \"block.").append(ns).append(".").append(t.id).append("_sapling\": \"").append(name).append(" Sapling\",\n");
            sb.append("  \"item.").append(ns).append(".").append(t.id).append("_stick\": \"").append(name).append(" Stick\",\n");
        }
        sb.append("  \"itemGroup.fenmetra\": \"Easy Pixel Trees\"\n");
        sb.append("}");
        putJson("assets/fenmetra/lang/en_us.json", sb.toString());
    }

    /**
     * Splits on underscores, capitalises the first letter of each non-empty part and joins the
     * parts with spaces. For example, "dark__ruby_oak" splits into dark, an empty part, ruby and
     * oak; the empty part is skipped and the trailing space trimmed, giving "Dark Ruby Oak".
     */
    private String toDisplayName(String id) {
        StringBuilder sb = new StringBuilder();
        for (String part : id.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1)).append(" ");
            }
        }
        return sb.toString().trim();
    }

    private void putTexture(String ns, String path, byte[] data) {
        resources.put("assets/" + ns + "/textures/" + path + ".png", data);
    }

    private void putJson(String path, String json) {
        resources.put(path, json.getBytes(StandardCharsets.UTF_8));
    }

    // ========== PackResources ==========

    @Override
    public IoSupplier<InputStream> getRootResource(String... paths) {
        // No root files such as pack.mcmeta are served. Pack metadata comes from
        // getMetadataSection instead.
        return null;
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        if (type != PackType.CLIENT_RESOURCES) return null;
        // A resource location's path already holds the folder and extension. For example,
        // fenmetra:textures/block/oak_log.png becomes assets/fenmetra/textures/block/oak_log.png,
        // the same key putTexture stored. A missing key returns null, meaning this pack has no
        // such file.
        String key = "assets/" + location.getNamespace() + "/" + location.getPath();
        byte[] data = resources.get(key);
        return data != null ? () -> new ByteArrayInputStream(data) : null;
    }

    @Override
    public void listResources(PackType type, String namespace,
                              String prefix, PackResources.ResourceOutput output) {
        // Each call scans the whole map. A key is reported when it lies under the requested
        // namespace and its remaining path starts with prefix. For example, prefix "textures"
        // matches textures/block/oak_log.png.
        if (type != PackType.CLIENT_RESOURCES) return;
        String base = "assets/" + namespace + "/";
        resources.forEach((path, data) -> {
            if (path.startsWith(base)) {
                String rel = path.substring(base.length());
                if (rel.startsWith(prefix)) {
                    // Each supplier opens a fresh stream over the shared array, so every read
                    // starts at the first byte.
                    output.accept(
                        ResourceLocation.fromNamespaceAndPath(namespace, rel),
                        () -> new ByteArrayInputStream(data)
                    );
                }
            }
        });
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        // fenmetra is the only namespace the constructor ever writes to.
        return type == PackType.CLIENT_RESOURCES ? Set.of("fenmetra") : Set.of();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getMetadataSection(MetadataSectionSerializer<T> serializer) {
        // Only the pack metadata section is answered. Its format number comes from the running
        // game's client pack version, so it always matches the current game. Any other section
        // returns null.
        if (serializer == PackMetadataSection.TYPE) {
            return (T) new PackMetadataSection(
                Component.literal("FenmeTra Dynamic Pack"),
                SharedConstants.getCurrentVersion().getPackVersion(PackType.CLIENT_RESOURCES),
                Optional.empty()
            );
        }
        return null;
    }

    @Override
    public PackLocationInfo location() {
        return new PackLocationInfo(
            PACK_ID,
            Component.literal("FenmeTra Dynamic Pack"),
            PackSource.BUILT_IN,
            Optional.empty()
        );
    }

    @Override
    public void close() {}

    // ========== Event handler ==========

    public static void register(AddPackFindersEvent event, List<TreeDefinition> trees) {
        // Pack-finder events for server data are ignored; only the client resource event receives
        // this pack.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;

        // One instance is built per call and returned by both openPrimary and openFull, so
        // textures are generated once per register call, not each time the pack is opened.
        DynamicResourcePack pack = new DynamicResourcePack(trees);

        Pack.ResourcesSupplier resourcesSupplier = new Pack.ResourcesSupplier() {
            @Override
            public PackResources openPrimary(PackLocationInfo info) {
                return pack;
            }

            @Override
            public PackResources openFull(PackLocationInfo info, Pack.Metadata meta) {
                return pack;
            }
        };

        // readMetaAndCreate reads the metadata through openPrimary, which reaches
        // getMetadataSection above. The selection config marks the pack as required, placed at the
        // top by default, and free to be moved, because its fixed-position flag is false.
        event.addRepositorySource(consumer ->
            consumer.accept(
                Pack.readMetaAndCreate(
                    pack.location(),
                    resourcesSupplier,
                    PackType.CLIENT_RESOURCES,
                    new PackSelectionConfig(true, Pack.Position.TOP, false)
                )
            )
        );
    }
}
