/*
 * Builds a table from Proxy.Type ordinals to case numbers: DIRECT gives 1, HTTP gives 2, and every
 * other type stays at 0. A NoSuchFieldError for an absent constant leaves its entry at 0.
 */
package app.net;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    // Maps proxy types to the indices used by switch statements.
    static {
        int[] map = new int[Proxy.Type.values().length];
        try {
            map[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$java$net$Proxy$Type = map;
    }

    public ProxyTypeMap() {
    }
}
