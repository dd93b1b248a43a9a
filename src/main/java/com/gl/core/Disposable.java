/*
 * Single-method contract; each implementor defines what dispose releases.
 */
package com.gl.core;

public interface Disposable {
    void dispose();
}
