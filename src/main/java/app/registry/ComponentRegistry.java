/*
 * Holds a registry config and an initially empty map of entries; the constructor does not keep the
 * Context.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;

import config.RegistryConfig;

public final class ComponentRegistry {
    public final HashMap entries = new HashMap();
    public final RegistryConfig config;

    public ComponentRegistry(Context context, RegistryConfig config) {
        this.config = config;
    }
}
