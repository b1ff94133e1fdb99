/*
 * A callback that takes ten typed arguments and returns an R result.
 */
package com.prilatec.libs.core;

public interface Func10<R, T0, T1, T2, T3, T4, T5, T6, T7, T8, T9> extends BaseFunc {
    R invoke(T0 arg0, T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6, T7 arg7, T8 arg8, T9 arg9);
}
