/*
 * A callback that takes four typed arguments and returns an R result.
 */
package com.prilatec.libs.core;

public interface Func4<R, T0, T1, T2, T3> extends BaseFunc {
    R invoke(T0 arg0, T1 arg1, T2 arg2, T3 arg3);
}
