/*
 * Shows the developer tool menu as a list. onCreate fills items with DevGridItem entries, each
 * pairing a title string resource with an integer code. It then attaches FuncListAdapter along
 * with a HomeItemClickListener using code 1. The adapter is built with this activity when the
 * fields are initialized, but it is set on the list only after every item has been added.
 */
package com.quavitra.appstore.activitys.developer_tools;

import app.devtools.listeners.DevGridItem;
import app.devtools.listeners.FuncListAdapter;
import app.devtools.listeners.HomeItemClickListener;
import app.listeners.FinishClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

import java.util.ArrayList;

/**
 * 工具集
 */
public class FuncListActivity extends BaseActivity {

    public LayoutInflater layoutInflater;
    public ListView listView;
    /**
     * List position and code differ from the fifth entry on: the scheme test at position 4 has
     * code 10, and the online tool is last with code 11.
     */
    public final ArrayList<DevGridItem> items = new ArrayList<>();
    //适配器
    public final FuncListAdapter adapter = new FuncListAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_grid);
        MaterialToolbar materialToolbar= this.findViewById(R.id.topAppBar);
        // A failure while wiring or clearing the toolbar menu is only logged, and the screen still
        // builds.
        try {
            materialToolbar.setNavigationOnClickListener(new FinishClickListener(this, 10));//设置返回按钮监听事件
            materialToolbar.getMenu().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //list列表
        this.layoutInflater = LayoutInflater.from(this);
        this.listView = this.findViewById(R.id.listView);
        //设置条目点击事件
        listView.setOnItemClickListener(new HomeItemClickListener(this, 1));
        DevGridItem item = new DevGridItem(R.string.dev_app_sign_query, 1);
        items.add(item);
        item = new DevGridItem(R.string.dev_app_screenshot, 2);
        items.add(item);
        item = new DevGridItem(R.string.dev_app_banner, 3);
        items.add(item);
        item = new DevGridItem(R.string.dev_image_color_picker, 4);
        items.add(item);
        item = new DevGridItem(R.string.dev_scheme_test, 10);
        items.add(item);
        item = new DevGridItem(R.string.dev_hash_encode, 5);
        items.add(item);
        item = new DevGridItem(R.string.dev_binary_convert, 6);
        items.add(item);
        item = new DevGridItem(R.string.dev_base64_encode_decode, 7);
        items.add(item);
        item = new DevGridItem(R.string.dev_hex_text, 8);
        items.add(item);
        item = new DevGridItem(R.string.dev_port_check, 9);
        items.add(item);
        item = new DevGridItem(R.string.dev_online_tool, 11);
        items.add(item);
        //适配
        this.listView.setAdapter(adapter);
    }

}
