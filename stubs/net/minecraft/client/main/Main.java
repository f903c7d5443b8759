// Stand-in for the game's start (Minecraft 1.21.1, NeoForge 21.1): loads the mod as the game does, then prints what it added.
package net.minecraft.client.main;

import com.fenmetra.FenmeTra;
import com.google.gson.Gson;
import java.io.*;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    /**
     * The game's real Main starts the client, while this one only boots the mod and prints the
     * tabs, the names and the resource counts.
     */
    public static void main(String[] args) throws IOException {
        PackResources pack = packs(boot(), PackType.CLIENT_RESOURCES).get(0).open();
        Map<String, String> lang = lang(pack);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            Component title = tab.getDisplayName();
            System.out.println("Tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + ": " + (title.translatable() ? lang.get(title.text()) : title.text())
                + ", icon " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()));
            for (ItemStack stack : tab.getDisplayItems()) {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                String key = id.getNamespace() + "." + id.getPath();
                System.out.println("  " + id + "  " + lang.getOrDefault("block." + key, lang.get("item." + key)));
            }
        }
        for (String folder : List.of("textures", "models", "blockstates")) {
            int[] n = {0};
            pack.getNamespaces(PackType.CLIENT_RESOURCES).forEach(ns -> pack.listResources(PackType.CLIENT_RESOURCES, ns, folder, (id, data) -> n[0]++));
            System.out.println(pack.location().id() + ": " + n[0] + " " + folder);
        }
    }

    // The game's boot: the mod event bus, the mod, then the registry events in the game's order
    public static IEventBus boot() throws IOException {
        IEventBus bus = BusBuilder.builder().build();
        new FenmeTra(bus);
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            // Only these three registries get a RegisterEvent here, whereas the game posts one for
            // every registry.
            bus.post(new RegisterEvent(registry));
        }
        return bus;
    }

    // The game skips a null pack
    public static List<Pack> packs(IEventBus bus, PackType type) {
        List<Pack> packs = new ArrayList<>();
        bus.post(new AddPackFindersEvent(type, source -> source.loadPacks(pack -> { if (pack != null) packs.add(pack); })));
        return packs;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> lang(PackResources pack) throws IOException {
        Map<String, String> names = new HashMap<>();
        for (String ns : pack.getNamespaces(PackType.CLIENT_RESOURCES)) {
            IoSupplier<InputStream> file = pack.getResource(PackType.CLIENT_RESOURCES, new ResourceLocation(ns, "lang/en_us.json"));
            if (file != null) try (Reader reader = new InputStreamReader(file.get(), "UTF-8")) { names.putAll(new Gson().fromJson(reader, Map.class)); }
        }
        return names;
    }
}
