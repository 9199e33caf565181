/*
 * Builds the category tabs of a TabsListFragment from a category response. On what 200 with code
 * 200 and a non-empty row list it puts an "All" entry first. It then wires the fragment's
 * ViewPager2 to a ClassifyPagerAdapter and attaches the TabLayout through ClassifyTabConfigurator,
 * and both read the same row list. Error codes and what 500 show the message text as a toast.
 */
package listeners;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.quavitra.appstore.fragments.TabsListFragment;
import com.quavitra.appstore.models.ClassifyModel;
import com.quavitra.appstore.models.ClassifyResp;

import java.util.List;

public final class ClassifyMessageHandler implements Handler.Callback {
    public final TabsListFragment fragment;

    public ClassifyMessageHandler(TabsListFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {

            case 200: {
                ClassifyResp resp = (ClassifyResp) message.obj;
                if (resp.code == 200) {
                    List<ClassifyModel> list = resp.rows;
                    // A null or empty row list leaves the pager and tabs untouched, so no lone
                    // "All" tab appears.
                    if (list != null && !list.isEmpty()) {
                        // 添加全部选项
                        ClassifyModel allTypeItem = new ClassifyModel();
                        allTypeItem.id = "";
                        allTypeItem.name_zh = "全部";
                        allTypeItem.name_tw = "全部";
                        allTypeItem.name_en = "All";
                        // Inserting at index 0 shifts each real category one place right, so
                        // position 0 in both pager and tabs is "All" with an empty id; three
                        // categories become four pages. The row list must accept additions.
                        resp.rows.add(0, allTypeItem);
                        fragment.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
                        fragment.viewPager.setAdapter(new ClassifyPagerAdapter(this, fragment.activity, resp));
                        fragment.viewPager.registerOnPageChangeCallback(fragment.pageChangeCallback);
                        // The mediator takes its titles from the same resp whose rows now begin
                        // with "All", which keeps tab i matched to page i.
                        new TabLayoutMediator(fragment.tabLayout, fragment.viewPager,
                                new ClassifyTabConfigurator(resp)).attach();
                    }
                } else {
                    if (!TextUtils.isEmpty(resp.msg)) {
                        Toast.makeText(fragment.activity, resp.msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 500: {
                Object obj = message.obj;
                if (obj != null) {
                    Toast.makeText(fragment.activity, obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
        return false;
    }
}
