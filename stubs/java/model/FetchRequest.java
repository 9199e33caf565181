// Plain declaration of Glide's ModelLoader.LoadData, for the dead Glide code in
// download.callback.CallbackAdapter (SourceGenerator callback). Not wired into anything.
package model;

import com.bumptech.glide.load.data.DataFetcher;

public class FetchRequest {
    public Object key;
    public DataFetcher fetcher;
}
