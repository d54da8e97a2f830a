/*
 * getName scans the constants for the given size and returns its label, or an empty string when
 * none matches; for example, getName(3) returns "大".
 */
package com.jalrirex.news.enums;

/**
 * 双指缩放时提示的字号名称：0 已是最小，1 到 5 对应字号档位 0 到 4，6 已是最大
 */
public enum WordSizeEnum {
    MIN(0, "已经是最小字号"),
    SMALL(1, "小"),
    STANDARD(2, "标准"),
    LARGE(3, "大"),
    LARGER(4, "超大"),
    LARGEST(5, "特大"),
    MAX(6, "已经是最大字号");

    private final int size;
    private final String name;

    WordSizeEnum(int size, String name) {
        this.size = size;
        this.name = name;
    }

    public static String getName(int size) {
        for (WordSizeEnum item : values()) {
            if (item.size == size) {
                return item.name;
            }
        }
        // Any size outside 0 to 6 ends here.
        return "";
    }
}
