/*
 * One tool row: FuncListAdapter shows titleRes, and toolId selects the tool.
 */
package app.devtools.listeners;

/**
 * 工具集条目：标题资源和工具 id（HomeItemClickListener 经 DevToolIds.toIndex 转为序号）
 */
public final class DevGridItem {

    public final int titleRes;
    public final int toolId;

    public DevGridItem(int titleRes, int toolId) {
        this.titleRes = titleRes;
        this.toolId = toolId;
    }
}
