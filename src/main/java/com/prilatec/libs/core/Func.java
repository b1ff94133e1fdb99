/*
 * A callback that takes no arguments and returns a result of type R.
 */
package com.prilatec.libs.core;

public interface Func<R> extends BaseFunc {
    R invoke();
}
