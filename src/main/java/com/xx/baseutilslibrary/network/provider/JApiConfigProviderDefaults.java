/*
 * Static helper that builds a provider's base URL.
 */
package com.xx.baseutilslibrary.network.provider;

public abstract class JApiConfigProviderDefaults {
    public static String getApiBaseUrl (JApiConfigProvider api) {
        // The host is chosen by isDebug() and concatenated with no separator, so the slash must
        // come from the host or the relative path.
        return (api.isDebug() ? api.getDebugHost() : api.getReleaseHost()) + api.getApiRelativePath();
    }
}
