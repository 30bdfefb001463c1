package com.alnoren.wxbubble;

public final class R {
}
