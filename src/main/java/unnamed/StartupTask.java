/*
 * Coroutine body with three behaviours chosen by kind, each of which first checks the resumed
 * value with throwOnFailure. Kind 0 downloads h5.json from the domain returned by
 * AppConfig.getDomain and falls back to a fixed CDN URL. Kind 1 does nothing and returns Unit, and
 * any other kind returns the Choreographer for the current thread. invoke creates a fresh instance
 * of the same kind for the given continuation and runs it immediately.
 */
package unnamed;

import android.view.Choreographer;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import app.suspend.SuspendLambda;
import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class StartupTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;

    public StartupTask(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument only selects the cast and create ignores it. Kind 1 expects a
                // FlowCollector where the other kinds expect a CoroutineScope.
                return ((StartupTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StartupTask) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StartupTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new StartupTask(2, continuation, 0);
            case 1:
                return new StartupTask(2, continuation, 1);
            default:
                return new StartupTask(2, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineUtils.throwOnFailure(obj);
                // getDomain is evaluated at call time, so the URL follows whatever domain it
                // currently returns. The fallback's result is returned as is, even when it is null
                // or blank.
                String body = AppConfig.download("https://" + AppConfig.getDomain() + "/backup1afjk/h5.json");
                // Falls back to the CDN copy when the primary download is missing or blank.
                return (body == null || StringsKt.isBlank(body)) ? AppConfig.download("https://config-cdn.example/prod/h5.json") : body;
            case 1:
                CoroutineUtils.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                CoroutineUtils.throwOnFailure(obj);
                // Choreographer.getInstance is per thread and needs a Looper on the calling
                // thread, so this kind must run on such a thread.
                return Choreographer.getInstance();
        }
    }
}
