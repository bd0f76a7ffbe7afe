/*
 * Builds id strings from the current time in milliseconds followed by a process-wide counter, so
 * time 1234 and count 5 give 12345.
 */
package com.pelletro.documentass.Utils;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerate {
    private static final AtomicInteger COUNT = new AtomicInteger();

    /**
     * 每次调用都返回一个新的 id
     */
    public static String generateUniqueID() {
        return System.currentTimeMillis() + "" + COUNT.incrementAndGet();
    }
}
