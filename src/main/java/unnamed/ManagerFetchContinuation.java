/*
 * Holds the suspended state of AppConfig.fetchConfig. On resume it records the result, sets the
 * label's sign bit and re-enters fetchConfig with itself as the continuation.
 */
package unnamed;

import app.suspend.ContinuationImpl;

public final class ManagerFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppConfig manager;

    public ManagerFetchContinuation(AppConfig managerVar, ContinuationImpl cVar) {
        super(cVar);
        this.manager = managerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.manager.fetchConfig(this);
    }
}
