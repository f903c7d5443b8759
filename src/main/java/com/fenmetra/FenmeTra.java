package com.fenmetra;

import com.fenmetra.config.TreeConfig;
import com.fenmetra.registry.ModCreativeTab;
import com.fenmetra.registry.ModRegistries;
import com.fenmetra.util.DynamicResourcePack;

import java.io.IOException;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point the game constructs with the mod event bus: reads the configured trees and hooks
 * the registers, the creative tab and the generated pack onto the bus.
 */
@Mod("fenmetra")
public class FenmeTra {

    public static final Logger LOGGER = LoggerFactory.getLogger("fenmetra");

    public FenmeTra(IEventBus modEventBus) throws IOException {
        // Throws IOException out of the constructor if the config file cannot be read or written.
        TreeConfig.load();
        // The entries must exist before the registers go on the bus.
        ModRegistries.registerAll();
        ModRegistries.init(modEventBus);
        ModCreativeTab.init(modEventBus);
        // TreeConfig.getTrees() is read each time the event fires, not when the listener is added.
        modEventBus.addListener(AddPackFindersEvent.class,
            event -> DynamicResourcePack.register(event, TreeConfig.getTrees()));
    }
}
