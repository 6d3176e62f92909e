/*
 * Holds a fixed table of service settings, each an immutable record of an enabled flag, a key
 * string and a long checksum.
 */
package com.IxbeLor.TinyForgeTycoon;

public abstract class ServiceConfigs {
    public static class ServiceConfig {

        public final boolean enabled;
        public final String key;
        public final long checksum;

        /**
         * The constructor is package-private, so entries can only be built inside this package.
         */
        ServiceConfig(boolean enabled, String key, long checksum) {
            this.enabled = enabled;
            this.key = key;
            this.checksum = checksum;
        }
    }

    public static final ServiceConfig[] serviceConfigs = {
        new ServiceConfig(
            true,
            "39",
            195137326L
        ),
    };
}
