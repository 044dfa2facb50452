// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.server.players;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class OldUsersConverter {
    // A UUID string gives its UUID; a player name would need the server's profile lookup, which the stand-in has not.
    @Nullable
    public static UUID m_11083_(MinecraftServer server, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            return UUID.fromString(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
