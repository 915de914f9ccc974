// Stand-in for Google datatransport's backend-factory registry (obfuscated app.provider), called
// members only. No backend is registered in this app.
package app.provider;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

public class FlowCombiner {
    public final Context context;
    public final int kind;

    public FlowCombiner(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * Always null here, whereas datatransport's registry returns the factory that the app's
     * manifest metadata names.
     */
    public CctBackendFactory findFactory(String name) {
        return null;
    }
}
