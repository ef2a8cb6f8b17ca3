package lazy;

import kotlin.jvm.internal.Lambda;

/** The screens' name for kotlin.jvm.internal.Lambda, which their lazy initializers extend. */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
