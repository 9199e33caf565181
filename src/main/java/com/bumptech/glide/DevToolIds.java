/*
 * Turns a 1-based developer tool id into a 0-based index by subtracting one.
 */
package com.bumptech.glide;

/**
 * Developer tool id to its index.
 */
public final class DevToolIds {

    /**
     * 工具 id（1..11）转为序号（0..10）
     */
    public static int toIndex(int toolId) {
        return toolId - 1;
    }
}
