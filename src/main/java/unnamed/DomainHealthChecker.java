package unnamed;

import android.util.Log;

import app.ads.ErrorState;
import app.ads.WebScreenModel;
import app.ads.WebScreenState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.Request;
import okhttp3.Response;
import app.suspend.SuspendLambda;
import app.util.CoroutineUtils;

import com.google.android.gms.internal.measurement.a4_2;
import okhttp3.Request.Builder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DomainHealthChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;

    public DomainHealthChecker(Object obj, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // create copies the target and kind into a new instance bound to the given
                // continuation; the scope argument is not kept.
                return new DomainHealthChecker((String) this.target, continuation, 0);
            default:
                return new DomainHealthChecker((WebScreenModel) this.target, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((DomainHealthChecker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DomainHealthChecker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                String domain = (String) this.target;
                CoroutineUtils.throwOnFailure(obj);
                boolean healthy;
                try {
                    Log.i("DomainManager", "Checking health of " + domain);
                    Builder builder = new Builder();
                    builder.url("https://" + domain + "/health");
                    builder.method("HEAD", null);
                    Request request = new Request(builder);
                    Response response = AppConfig.httpClient.newCall(request).execute();
                    // If reading the status throws, a4_2.h receives the response and the error
                    // before it is rethrown. The outer catch then turns any Exception into an
                    // unhealthy result.
                    try {
                        healthy = response.isSuccessful();
                    } catch (Throwable th) {
                        a4_2.h(response, th);
                        throw th;
                    }
                    response.close();
                } catch (Exception e) {
                    Log.w("DomainManager", "Domain " + domain + " health check failed", e);
                    healthy = false;
                }
                // A healthy domain resets its failure count, a failing one increments it.
                if (healthy) {
                    // A healthy domain with no counter stays absent rather than gaining a zero
                    // entry.
                    AtomicInteger count = (AtomicInteger) AppConfig.failureCounts.get(domain);

                    if (count != null) {
                        count.set(0);
                    }
                } else {
                    Log.i("DomainManager", "Reported bad domain " + domain + " health check failed");
                    ConcurrentHashMap failureCounts = AppConfig.failureCounts;
                    Object counter = failureCounts.get(domain);
                    // putIfAbsent settles a race: if another coroutine inserted a counter between
                    // get and put, that existing counter is used instead. Both increments then
                    // land on one AtomicInteger, so two concurrent failures on a new domain leave
                    // its count at 2.
                    if (counter == null) {
                        counter = new AtomicInteger(0);
                        Object existing = failureCounts.putIfAbsent(domain, counter);
                        if (existing != null) {
                            counter = existing;
                        }
                    }
                    ((AtomicInteger) counter).incrementAndGet();
                }
                return Boolean.valueOf(healthy);
            default:
                CoroutineUtils.throwOnFailure(obj);
                MutableStateFlow stateFlow = ((WebScreenModel) this.target).state;
                Object value;
                // Compare-and-set loop. It rereads the state and retries whenever another writer
                // changed it between getValue and compareAndSet, so concurrent updates are not
                // lost. The new value is copyWith applied to the latest state with 0.0f, false and
                // the error.
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, WebScreenState.copyWith((WebScreenState) value, 0.0f, false, new ErrorState("Network Error"), 3)));
                return Unit.INSTANCE;
        }
    }
}
