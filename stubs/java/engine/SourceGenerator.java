// Plain declaration of Glide's SourceGenerator (the fields its DataFetcher callback touches), for the dead
// Glide code in download.callback.CallbackAdapter. Not wired into anything.
package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import model.FetchRequest;

public class SourceGenerator {
    public FetchRequest currentRequest;
    public Object key;
    public Object dataToCache;
    public Helper helper;
    public Callback callback;

    // DecodeHelper
    public static class Helper {
        public Object diskCacheStrategy;
    }

    // DataFetcherGenerator.FetcherReadyCallback
    public interface Callback {
        void reschedule();

        void onDataFetchReady(Object sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Object attemptedKey);

        void onDataFetchFailed(Object attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);
    }
}
