/*
 * Labels each tab with the name of the category row at the same position, in the language set in
 * LanguageConfig, and sets the row id as the tab's tag.
 */
package listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quavitra.appstore.models.ClassifyModel;
import com.quavitra.appstore.models.ClassifyResp;

import config.LanguageConfig;

public final class ClassifyTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ClassifyResp resp;

    public ClassifyTabConfigurator(ClassifyResp data) {
        resp = data;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        ClassifyModel model = resp.rows.get(position);
        tab.setText(model.getName(LanguageConfig.language));
        // The tag is the row id, which is empty for the leading "All" tab.
        tab.setTag(model.id);
    }
}
