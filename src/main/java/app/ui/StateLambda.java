/*
 * Composable body selected by kind. The default kind shows a Surface whose content is a kind-0
 * StateLambda built from the same name and state. Kind 0 passes the name to a4_2.c, then makes an
 * animated-visibility call driven by the Boolean held in the state, using a fade Transition built
 * from AnimationSpecs.tween(500, 6). Both kinds return Unit and skip their work when the composer
 * reports that nothing changed.
 */
package app.ui;

import app.animation.AnimationSpecs;
import app.lambda.ComposableLambdas;
import app.material.Surface;
import app.runtime.Composer;
import app.runtime.ContinuationHolder;
import app.support.AnimatedVisibilityContent;
import app.transition.Transition;
import app.transition.Transitions;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final int kind;
    public final String name;
    public final ContinuationHolder state;

    public StateLambda(String str, ContinuationHolder continuationHolder, int kind) {
        this.kind = kind;
        this.name = str;
        this.state = continuationHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the changed value must equal binary 10. For example, a value
                // of 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end without
                // emitting anything.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                a4_2.c(this.name, composer, 0);
                ContinuationHolder continuationHolder = this.state;
                // The state must hold a Boolean or this cast fails. It is read on every
                // invocation, so visibility follows the state's current value.
                boolean booleanValue = ((Boolean) continuationHolder.getValue()).booleanValue();
                Transition transition = Transitions.fade(AnimationSpecs.tween(500, 6), 2);
                androidx.compose.animation.b_2.b(booleanValue, androidx.compose.foundation.layout.c_2.b, null, transition, null, ComposableLambdas.create(679914526, new AnimatedVisibilityContent(continuationHolder, 1), composer), composer, 199728);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Nesting a kind-0 instance with the same name and state makes both kinds show the
                // same content, with the default kind adding the Surface around it.
                Surface.show(null, 0L, ComposableLambdas.create(1804100934, new StateLambda(this.name, this.state, 0), composer2), composer2, 12582912, 127);
                return Unit.INSTANCE;
        }
    }
}
