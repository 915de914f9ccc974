/*
 * Composable body that emits the stored name. Kind 0 passes it to CoroutineUtils.renderText and
 * any other kind passes it to a4_2.c, each with ChangedFlags.update(1) as the changed value. The
 * flags constructor argument is not stored.
 */
package app.ui;

import app.runtime.ChangedFlags;
import app.runtime.Composer;
import app.util.CoroutineUtils;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WriteLambda implements Function2 {
    public final int kind;
    public final String name;

    public WriteLambda(String str, int flags, int kind) {
        this.kind = kind;
        this.name = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                int changed = ChangedFlags.update(1);
                CoroutineUtils.renderText(this.name, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = ChangedFlags.update(1);
                a4_2.c(this.name, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
