/*
 * Runnable base that fixes one value at construction for subclasses to read through getParam in
 * run.
 */
package au.com.norrafen.connect.common;

public abstract class ParamRunnable<ParamT> implements Runnable {

    private final ParamT param;

    public ParamRunnable(ParamT param) {
        this.param = param;
    }

    protected ParamT getParam() {
        return param;
    }
}
