/*
 * Copies the tag of the newly checked radio button into the Base64 or hash activity, chosen by
 * kind.
 */
package app.devtools.listeners;

import android.widget.RadioGroup;

import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.activitys.developer_tools.Base64EncodeDecodeActivity;
import com.quavitra.appstore.activitys.developer_tools.HashEncodeActivity;

/**
 * 编码选项：kind 0 设置 Base64 的 mode，kind 1 设置 Hash 的 algorithm；取值在选中按钮的 tag 里
 */
public final class EncodeOptionCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final int kind;
    public final BaseActivity activity;

    public EncodeOptionCheckedListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every button in the group needs a tag, because a null tag makes toString throw.
        Object tag = group.findViewById(checkedId).getTag();
        // Kind 0 needs a decimal tag for parseInt; any other kind casts to HashEncodeActivity, so
        // the activity must match the kind or the cast fails.
        if (kind == 0) {
            ((Base64EncodeDecodeActivity) activity).mode = Integer.parseInt(tag.toString());
        } else {
            ((HashEncodeActivity) activity).algorithm = tag.toString();
        }
    }
}
