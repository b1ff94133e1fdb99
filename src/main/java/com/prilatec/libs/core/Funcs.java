/*
 * A callback that takes varargs of T and returns an R result.
 */
package com.prilatec.libs.core;

public interface Funcs<R, T> extends BaseFunc {
    R invoke(T... args);
}
