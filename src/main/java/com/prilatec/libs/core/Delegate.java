/*
 * The root marker for every callback type; extending it makes each callback Serializable.
 */
package com.prilatec.libs.core;

import java.io.Serializable;

public interface Delegate extends Serializable {
}
