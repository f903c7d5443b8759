// Stand-in for Minecraft 1.21.1.
package net.minecraft;

import net.minecraft.server.packs.PackType;

public class SharedConstants {
    public static Version getCurrentVersion() { return new Version(); }
    public record Version() {
        public int getPackVersion(PackType type) { return type == PackType.CLIENT_RESOURCES ? 34 : 48; }
    }
}
