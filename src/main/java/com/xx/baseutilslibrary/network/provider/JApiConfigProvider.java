/*
 * Declares a provider's hosts and relative path; the default getApiBaseUrl delegates to a shared
 * static helper.
 */
package com.xx.baseutilslibrary.network.provider;

public interface JApiConfigProvider {
    boolean isDebug();

    default String getApiBaseUrl() {
        return JApiConfigProviderDefaults.getApiBaseUrl(this);
    }

    String getReleaseHost();

    String getDebugHost();

    String getApiRelativePath();
}
