/*
 * A mutable holder for one value, read and written through its accessors.
 */
package com.prilatec.libs.core;

public class Tuple1<T0> extends BaseTuple {
    private T0 item;

    public T0 getItem() {
        return this.item;
    }

    public void setItem(T0 item) {
        this.item = item;
    }
}
