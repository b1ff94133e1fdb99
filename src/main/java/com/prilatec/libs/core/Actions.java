/*
 * A callback that takes any number of T arguments as varargs and returns nothing.
 */
package com.prilatec.libs.core;

public interface Actions<T> extends BaseAction {
    void invoke(T... args);
}
