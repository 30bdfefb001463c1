/*
 * Declares no attribute identifiers, only a public no-argument constructor.
 */
package com.alnoren.wxbubble;

public final class R$attr {
    public R$attr() {}
}
