/*
 * Holds an ordered list of delegates and hands each one, in list order, to a visitor callback when
 * invoked.
 */
package com.prilatec.libs.core;

import java.util.ArrayList;
import java.util.List;

public class Event<T extends Delegate> {
    private List<T> list = new ArrayList<T>();

    public Event() {
    }

    /**
     * Keeps the given list itself, not a copy, so later changes made through either reference are
     * seen by the other.
     */
    public Event(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void add(T delegate) {
        this.list.add(delegate);
    }

    public void remove(T delegate) {
        this.list.remove(delegate);
    }

    public void remove(int idx) {
        this.list.remove(idx);
    }

    public void invoke(Action1<T> inv) {
        // The size is read again on every pass, so delegates added during invoke are also visited.
        for (int i = 0; i < this.list.size(); ++i) {
            inv.invoke(this.list.get(i));
        }
    }
}
