package com.pelletro.documentass.Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * 共享数据
 */
public class FinalData_Utils {
    /**
     * 历史记录页选中的记录 id
     */
    public static Set<Long> idlist = new HashSet<>();
}
