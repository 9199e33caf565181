/*
 * Holds the four views of one banner page; the fields start null until the adapter assigns them.
 */
package holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One banner page; ImageAdapter fills the view fields when it creates the holder.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView pic;
    public ImageView logo;
    public TextView name;
    public TextView numStar;

    public BannerViewHolder(View view) {
        // Only hands the page view to RecyclerView; no view lookup happens here.
        super(view);
    }
}
