// Plain declaration of the csj ad SDK's keyed value bag (ValueSet), for SDK glue that nothing
// reaches (com.bumptech.glide.MultiCallback kind 14, app/ui/StatsReportTask).
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    boolean isEmpty();

    String stringValue(int key);

    int intValue(int key);

    boolean booleanValue(int key);
}
