// Stand-in for Google datatransport's CCT backend factory, called members only.
package com.google.android.datatransport.cct;

import app.transport.Backend;
import app.transport.BackendContext;

public class CctBackendFactory {
    /**
     * Returns a backend that sends nothing, whereas datatransport's factory builds one that
     * uploads events.
     */
    public Backend create(BackendContext context) {
        return new Backend();
    }
}
