/*
 * Full-screen screenshot pager. It takes the url list and start index from the intent, reuses
 * PicsAdapter with each item stretched to fill the page and scaled to fit, and jumps to the chosen
 * picture without animation.
 */
package com.quavitra.appstore.activitys;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners.FinishClickListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.adapters.PicsAdapter;

import java.util.ArrayList;

/**
 * 应用截图详情页面: extras "pics" (screenshot urls) and "position" (the one to show first).
 */
public class GalleryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this, 5));
        ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
        // Each page fills the pager, whole picture shown.
        PicsAdapter adapter = new PicsAdapter() {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
                // ViewPager2 rejects pages that don't fill it, so the adapter's item layout is
                // overridden here.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ((ImageView) holder.itemView).setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        };
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        adapter.setList(pics);
        // Set after setList so the index already exists; position 0 is used when the extra is
        // absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

}
