/*
 * Holds the suspended state of AppConfig.checkHealth: the resumed result, saved locals and a
 * label. On resume it stores the result, sets the label's sign bit and calls checkHealth again
 * with a null argument and itself.
 */
package unnamed;

import app.suspend.ContinuationImpl;

public final class ManagerCheckContinuation extends ContinuationImpl {
    public Object result;
    public Object current;
    public Object list;
    public int label;
    public final AppConfig manager;

    public ManagerCheckContinuation(AppConfig managerVar, ContinuationImpl cVar) {
        super(cVar);
        this.manager = managerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.manager.checkHealth(null, this);
    }
}
