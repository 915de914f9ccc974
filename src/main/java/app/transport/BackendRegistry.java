/*
 * Lazily creates and caches one Backend per name. A lookup returns the cached entry, or else asks
 * the FlowCombiner for a CctBackendFactory and builds the backend from the configured context, its
 * two clocks and the name.
 */
package app.transport;

import android.content.Context;

import app.core.StyledAttributes;
import app.provider.FlowCombiner;
import app.time.Clock;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backends = new HashMap();
    public final FlowCombiner factories;
    public final StyledAttributes config;

    public BackendRegistry(Context context, StyledAttributes styledAttributes) {
        FlowCombiner flowCombiner = new FlowCombiner(context, 20);
        this.factories = flowCombiner;
        this.config = styledAttributes;
    }

    /**
     * Synchronized, so concurrent lookups of one name create at most one Backend. A name with no
     * factory returns null and is not cached, so it is looked up again on the next call.
     */
    public final synchronized Backend getBackend(String str) {
        if (this.backends.containsKey(str)) {
            return (Backend) this.backends.get(str);
        }
        CctBackendFactory factory = this.factories.findFactory(str);
        if (factory == null) {
            return null;
        }
        StyledAttributes styledAttributes = this.config;
        Backend create = factory.create(new BackendContext((Context) styledAttributes.context, (Clock) styledAttributes.wallClock, (Clock) styledAttributes.uptimeClock, str));
        this.backends.put(str, create);
        return create;
    }
}
