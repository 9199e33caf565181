package download.callback;

import app.adapter.OnItemClickListener;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.store.AppInfo;
import app.store.AppInfoCallback;

import bitmappool.BucketEntry;
import bitmappool.BucketKey;
import bitmappool.KeyPool;
import bitmappool.PoolKey;
import bitmappool.PoolStrategy;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.util.GlideSuppliers;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.activitys.earnings_center.ArticleAddActivity;
import com.quavitra.appstore.fragments.HomeFragment;
import com.quavitra.appstore.models.AppListResp;
import com.quavitra.appstore.models.AppModel;
import com.quavitra.download_manager.DownloadService;

import app.download.DownloadTaskDao;

import downloads.DownloadDbHelper;

import decode.LoadResult;

import engine.DiskCacheStrategyImpl;
import engine.DispatchTask;
import engine.SourceGenerator;

import entity.DownloadTask;
import entity.ProgressMessage;

import callbacks.OaidCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import listener.DownloadListener;

import locks.LockEntry;
import locks.LockPool;

import lru.CacheKey;
import lru.LruEntry;

import model.FetchRequest;

import oaid.OaidException;
import oaid.OaidProvider;

import org.json.JSONException;

import top.zibin.luban.OnNewCompressListener;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import org.json.JSONObject;

import registry.TypeEntry;

import resource.AnimatedDrawableResource;
import resource.DecodeCallbacks;
import resource.RecyclableBufferedInputStream;

import listeners.AppListMessageHandler;
import listeners.MyFragmentClickListener;

public final class CallbackAdapter implements DataFetcher.DataCallback, PoolStrategy, BitmapCodec, DecodeCallbacks, GlideSuppliers.GlideSupplier, com.byazt.jy.i_2, OaidProvider, ObjectConstructor, ActivityResultCallback, DownloadListener, OnItemClickListener, AppInfoCallback, OnNewCompressListener {
    /**
     * Selects the role of the instance; the int constructor picks the field contents from it, and
     * evictOne, toString and onItemClick branch on it.
     */
    public final int kind;
    /**
     * Role-specific primary object: a sentinel list head, key pool, lock map, context, download
     * task, fetch request or listener, depending on kind and constructor.
     */
    public final Object state;
    /**
     * Role-specific second object, usually the map, service or component that events are forwarded
     * to; for kind 5 it is a nested kind 6 adapter.
     */
    public final Object delegate;

    @Override
    public final String getBitmapKey(Bitmap value) {
        // Example: a 100 by 50 ARGB_8888 bitmap gives "[100x50], ARGB_8888", the same text
        // buildBitmapKey returns for those three values.
        return CallbackAdapter.formatBitmapKey(value.getWidth(), value.getHeight(), value.getConfig());
    }

    @Override
    public final String buildBitmapKey(int width, int height, Bitmap.Config config) {
        return CallbackAdapter.formatBitmapKey(width, height, config);
    }

    @Override
    public final int getBitmapSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public final Object construct() {
        // state holds the Class to build; UnsafeAllocator makes the instance without running any
        // constructor, so its fields keep their default values.
        Class cls = (Class) this.state;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(cls);
        } catch (Exception exception) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to create instance of ");
            sb.append(cls);
            sb.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            // Any allocation failure surfaces as an unchecked exception naming the class, with the
            // original exception as its cause.
            throw new RuntimeException(sb.toString(), exception);
        }
    }

    /**
     * Builds the empty structures each pooled role needs; kinds not listed below get two HashMaps.
     */
    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 5: a pool of reusable keys, plus a kind 6 grouped map that holds the bitmaps
            // themselves.
            case 5:
                this.state = new KeyPool(0);
                this.delegate = new CallbackAdapter(6);
                break;
            // Kind 6: state is the list's sentinel head entry and delegate maps each key to its
            // entry.
            case 6:
                this.state = new BucketEntry(null);
                this.delegate = new HashMap();
                break;
            // Kind 7: lock entries by key in state, with a small pool of freed entries in
            // delegate, as releaseLock expects.
            case 7:
                this.state = new HashMap();
                this.delegate = new LockPool(0);
                break;
            case 14:
                this.state = new AtomicReference();
                this.delegate = new ArrayMap();
                break;
            // Kind 15: an ordered list of bucket names and a name-to-list map, as used by
            // getListFor and findAssignableTypes.
            case 15:
                this.state = new ArrayList();
                this.delegate = new HashMap();
                break;
            // Kind 26: the LRU variant of the grouped map, driven by addToLruList and the default
            // branch of evictOne.
            case 26:
                this.state = new LruEntry(null);
                this.delegate = new HashMap();
                break;
            default:
                this.state = new HashMap();
                this.delegate = new HashMap();
                break;
        }
    }

    /**
     * Kind 17: keeps the context and its KeyguardManager, which getOaid and isOaidSupported read
     * by reflection; the manager may be null if the service is unavailable.
     */
    public CallbackAdapter(Context context) {
        this.kind = 17;
        this.state = context;
        this.delegate = context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * Same fields as the constructor below, with delegate given first.
     */
    public CallbackAdapter(Object delegate, Object state, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.state = state;
    }

    /**
     * Used by the roles whose state and delegate are handed in ready-made rather than built here.
     */
    public CallbackAdapter(int kind, Object state, Object delegate) {
        this.kind = kind;
        this.state = state;
        this.delegate = delegate;
    }

    /**
     * Returns the most recently added value for the key, or null if its bucket is empty or new;
     * either way the key's entry moves to the front, so evictOne, which walks from the back,
     * reaches it last.
     */
    public final Object takeFromBucket(PoolKey value) {
        Map buckets = (Map) this.delegate;
        BucketEntry entry = (BucketEntry) buckets.get(value);
        if (entry == null) {
            entry = new BucketEntry(value);
            buckets.put(value, entry);
        } else {
            // An entry with an equal key already exists and keeps its own key, so the lookup key
            // is released.
            value.release();
        }
        // move the entry to the head of the list
        BucketEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        // Relinks the entry right after the sentinel head held in state.
        entry.prev = (BucketEntry) this.state;
        entry.next = entry.prev.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        int size = 0;
        if (values != null) {
            size = values.size();
        }
        // Values leave the bucket from its end, so the last one added is handed out first.
        return size > 0 ? entry.values.remove(size - 1) : null;
    }

    @Override
    public final void putBitmap(Bitmap bitmap) {
        // Draws a key from the key pool, or creates one when the pool queue is empty, so keys are
        // reused instead of being allocated on every call.
        KeyPool keyPool = (KeyPool) this.state;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        PoolKey poolKey = (PoolKey) ((Queue) keyPool.pool).poll();
        if (poolKey == null) {
            poolKey = keyPool.create();
        }
        BucketKey key = (BucketKey) poolKey;
        key.width = width;
        key.height = height;
        key.config = config;
        CallbackAdapter groupedMap = (CallbackAdapter) this.delegate;
        // Bitmaps with equal width, height and config share one bucket in the nested grouped map.
        groupedMap.addToBucket(key, bitmap);
    }

    @Override
    public final Bitmap removeLast() {
        // Evicts from the least recently used bucket of the nested grouped map.
        return (Bitmap) ((CallbackAdapter) this.delegate).evictOne();
    }

    /**
     * Appends the value to the key's bucket, creating the entry at the back of the list on first
     * use; unlike takeFromBucket it does not move an existing entry.
     */
    public final void addToBucket(PoolKey key, Object value) {
        BucketEntry entry = (BucketEntry) ((Map) this.delegate).get(key);
        if (entry == null) {
            // append the new entry at the tail of the list
            entry = new BucketEntry(key);
            entry.next = entry;
            entry.prev = entry;
            entry.prev = ((BucketEntry) this.state).prev;
            entry.next = (BucketEntry) this.state;
            ((BucketEntry) this.state).prev = entry;
            entry.prev.next = entry;
            ((Map) this.delegate).put(key, entry);
        } else {
            // The stored entry already holds an equal key, so this one is released.
            key.release();
        }
        // Values start null on a new entry and are created lazily.
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    /**
     * Walks from the tail toward the sentinel head and returns the last value of the first
     * non-empty bucket; each empty bucket met on the way is unlinked, dropped from the map and its
     * key released. Returns null once every bucket is empty.
     */
    public final Object evictOne() {
        int size;
        switch (this.kind) {
            case 6:
                BucketEntry head = (BucketEntry) this.state;
                // Kind 6 walks BucketEntry nodes; any other kind is treated as the kind 26 LRU
                // list.
                for (BucketEntry last = head.prev; !last.equals(head); last = last.prev) {
                    ArrayList values = last.values;
                    size = 0;
                    if (values != null) {
                        size = values.size();
                    }
                    Object removed = size > 0 ? last.values.remove(size - 1) : null;
                    if (removed != null) {
                        return removed;
                    }
                    // unlink the empty entry
                    last.prev.next = last.next;
                    // Unlinking leaves last.prev untouched, so the loop step still moves on to the
                    // next older entry.
                    last.next.prev = last.prev;
                    ((Map) this.delegate).remove(last.key);
                    ((PoolKey) last.key).release();
                }
                return null;
            default:
                LruEntry lruHead = (LruEntry) this.state;
                for (LruEntry last = lruHead.prev; !last.equals(lruHead); last = last.prev) {
                    ArrayList values = last.values;
                    size = 0;
                    if (values != null) {
                        size = values.size();
                    }
                    Object removed = size > 0 ? last.values.remove(size - 1) : null;
                    if (removed != null) {
                        return removed;
                    }
                    // unlink the empty entry
                    last.prev.next = last.next;
                    last.next.prev = last.prev;
                    ((Map) this.delegate).remove(last.key);
                    ((CacheKey) last.key).release();
                }
                return null;
        }
    }

    @Override
    public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        // Builds a lookup key the same way putBitmap does; takeFromBucket releases it if an entry
        // already exists.
        KeyPool keyPool = (KeyPool) this.state;
        PoolKey poolKey = (PoolKey) ((Queue) keyPool.pool).poll();
        if (poolKey == null) {
            poolKey = keyPool.create();
        }
        BucketKey key = (BucketKey) poolKey;
        key.width = width;
        key.height = height;
        key.config = config;
        CallbackAdapter groupedMap = (CallbackAdapter) this.delegate;
        // Returns null when no pooled bitmap matches the exact width, height and config.
        return (Bitmap) groupedMap.takeFromBucket(key);
    }

    @Override
    public final String toString() {
        // Kind 5 prints its nested map; kinds 6 and 26 list each bucket front to back as
        // {key:count}; other kinds use the default Object text.
        switch (this.kind) {
            case 5:
                return "AttributeStrategy:\n  " + ((CallbackAdapter) this.delegate);
            case 6:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                BucketEntry head = (BucketEntry) this.state;
                boolean appended = false;
                for (BucketEntry current = head.next; !current.equals(head); current = current.next) {
                    appended = true;
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    ArrayList data = current.values;
                    sb.append(data != null ? data.size() : 0);
                    sb.append("}, ");
                }
                if (appended) {
                    // Drops the trailing comma and space. Example: two buckets give
                    // "GroupedLinkedMap( {a:2}, {b:0} )".
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            case 26:
                StringBuilder sb3 = new StringBuilder("GroupedLinkedMap( ");
                LruEntry lruHead = (LruEntry) this.state;
                LruEntry current = lruHead.next;
                boolean appended2 = false;
                while (!current.equals(lruHead)) {
                    appended2 = true;
                    sb3.append('{');
                    Object key = current.key;
                    sb3.append(key);
                    sb3.append(':');
                    ArrayList data2 = current.values;
                    sb3.append(data2 != null ? data2.size() : 0);
                    sb3.append("}, ");
                    current = current.next;
                }
                if (appended2) {
                    sb3.delete(sb3.length() - 2, sb3.length());
                }
                sb3.append(" )");
                return sb3.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void getOaid(OaidCallback callback) {
        Object context = this.state;
        // A null context ends the call without invoking the callback or reporting an error.
        if (context == null) {
            return;
        }
        Object manager = this.delegate;
        // A missing KeyguardManager is reported as an error and the callback is not called.
        if (manager == null) {
            OaidCallback.reportError(new OaidException("KeyguardManager not found"));
            return;
        }
        try {
            // the OAID is exposed through a vendor method on KeyguardManager
            Method method = ((KeyguardManager) manager).getClass().getDeclaredMethod("obtainOaid");
            // Any reflection failure, including a missing method, goes to the error report below.
            Object oaid = method.invoke(manager);
            if (oaid == null) {
                // Caught below and reported like any reflection failure.
                throw new OaidException("OAID obtain failed");
            }
            String oaidStr = oaid.toString();
            // The callback receives the value's string form, and only on success.
            callback.onResult(oaidStr);
        } catch (Exception exception) {
            OaidCallback.reportError(exception);
        }
    }

    @Override
    public final boolean isOaidSupported() {
        // Returns false rather than throwing for a missing context or manager, a missing or
        // failing method, or a null result, since requireNonNull throws inside the try.
        Object state = this.state;
        if (state == null) {
            return false;
        }
        Object delegate = this.delegate;
        if (delegate == null) {
            return false;
        }
        try {
            Method method = ((KeyguardManager) delegate).getClass().getDeclaredMethod("isSupported");
            Object result = method.invoke(delegate);
            Objects.requireNonNull(result);
            boolean supported = (Boolean) result;
            return supported;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Drops one holder's interest in the lock for the key; the entry must exist and be held,
     * otherwise the checks below throw.
     */
    public final void releaseLock(String str) {
        LockEntry entry;
        synchronized (this) {
            Object lockEntry = ((Map) this.state).get(str);
            Preconditions.checkNotNull(lockEntry, "Argument must not be null");
            entry = (LockEntry) lockEntry;
            int i = entry.interestedThreads;
            // Example: a count of 2 becomes 1 and the entry stays; a count of 1 becomes 0 and the
            // entry is removed; a count of 0 throws.
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + entry.interestedThreads);
            }
            entry.interestedThreads = i - 1;
            if (entry.interestedThreads == 0) {
                LockEntry removed = (LockEntry) ((Map) this.state).remove(str);
                // Checks that the map held the very entry just decremented under that key, not a
                // different one.
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + str);
                }
                LockPool lockPool = (LockPool) this.delegate;
                synchronized (lockPool.pool) {
                    // At most 10 freed entries are kept for reuse; further ones are simply
                    // dropped.
                    if (lockPool.pool.size() < 10) {
                        lockPool.pool.offer(removed);
                    }
                }
            }
        }
        // Unlocking happens outside the synchronized block, so this adapter's monitor is not held
        // while the entry's lock is released.
        entry.lock.unlock();
    }

    /**
     * LRU-list counterpart of addToBucket for kind 26: a new key's entry goes to the back, while
     * for an existing key the list just gains the item and the passed key is released.
     */
    public final void addToLruList(CacheKey key, Object item) {
        LruEntry entry = (LruEntry) ((Map) this.delegate).get(key);
        if (entry == null) {
            // append the new entry at the tail of the list
            entry = new LruEntry(key);
            entry.next = entry;
            entry.prev = entry;
            entry.prev = ((LruEntry) this.state).prev;
            entry.next = (LruEntry) this.state;
            ((LruEntry) this.state).prev = entry;
            entry.prev.next = entry;
            ((Map) this.delegate).put(key, entry);
        } else {
            key.release();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(item);
    }

    @Override
    public final Object get() {
        // state must be a Context; returns its connectivity service, which may be null.
        Context context = (Context) this.state;
        return context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static String formatBitmapKey(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    /**
     * Collects each distinct encode type whose entry decodes a supertype of decodeClass and
     * encodes to a subtype of encodeClass, visiting buckets in the order getListFor registered
     * them. Example: an entry from Object to Bitmap matches the pair (String, Bitmap).
     */
    public final synchronized ArrayList findAssignableTypes(Class decodeClass, Class encodeClass) {
        ArrayList result = new ArrayList();
        for (String str : (List<String>) this.state) {
            List entries = (List) ((Map) this.delegate).get(str);
            if (entries != null) {
                for (TypeEntry type : (List<TypeEntry>) entries) {
                    Class cls = type.decodeType;
                    // The contains check keeps the result free of duplicates across buckets, so
                    // the first bucket offering a type fixes its position.
                    if (cls.isAssignableFrom(decodeClass) && encodeClass.isAssignableFrom(type.encodeType) && !result.contains(type.encodeType)) {
                        result.add(type.encodeType);
                    }
                }
            }
        }
        return result;
    }

    public final byte[] getByteArray(int length) {
        Object arrayPool = this.delegate;
        // Without an ArrayPool a fresh array of the exact length is allocated; with one, the pool
        // supplies it.
        if (arrayPool == null) {
            return new byte[length];
        }
        return (byte[]) ((ArrayPool) arrayPool).get(length, byte[].class);
    }

    @Override
    public final int getSize(Options options) {
        return ((BitmapCodec) this.delegate).getSize(options);
    }

    @Override
    public final void onObtainBounds() {
        // state is the stream being decoded; its mark limit is widened to the full current buffer
        // length, under the stream's own lock.
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.state;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public final void onDecodeComplete(Bitmap bitmap, BitmapPool bitmapPool) {
        try {
            // delegate carries any IOException recorded while reading; when there is none the
            // decode result stands.
            IOException iOException = ((LoadResult) this.delegate).exception;
            // On failure, the decoded bitmap is handed back to the pool before the stored
            // exception is rethrown, so it is not lost.
            if (iOException != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable throwable) {
            // Lets the checked IOException escape this method, which declares no checked
            // exceptions; the leading throw is there because rethrowUnchecked never returns
            // normally.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Records the total size on the task, persists it to the download_task row, then broadcasts
     * status 1 with the size to local receivers.
     */
    public final void onDownloadStart(long totalSize, String url) {
        Log.d("DownloadService", "onDownloadStart: " + url + ", totalSize: " + totalSize);
        DownloadTask downloadTask = (DownloadTask) this.state;
        downloadTask.totalSize = totalSize;
        DownloadTaskDao taskDao = ((DownloadService) this.delegate).database;
        int id = downloadTask.id;
        // The write locks the DAO, as onDownloadSuccess does for its own write; a failed write is
        // printed and the broadcast is still sent.
        synchronized (taskDao) {
            SQLiteDatabase database = null;
            try {
                database = ((DownloadDbHelper) taskDao.dbHelper).getWritableDatabase();
                database.execSQL("update download_task set total_length = ? where _id = ?", new Object[]{Long.valueOf(totalSize), Integer.valueOf(id)});
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
        Intent intent = new Intent("com.quavitra.download_manager.ACTION_DOWNLOAD_UPDATE");
        intent.putExtra("id", ((DownloadTask) this.state).id);
        intent.putExtra("url", url);
        intent.putExtra("status", 1);
        intent.putExtra("totalSize", ((DownloadTask) this.state).totalSize);
        LocalBroadcastManager.getInstance(((DownloadService) this.delegate).getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Accumulates bytes and time in samples, updates the service's current task, and on a progress
     * change or after more than 3 s of samples broadcasts an update and posts a notification
     * message.
     */
    public final void onDownloading(int progress, long currentSize, long totalSize, String url) {
        Log.d("DownloadService", "onDownloading: " + url + ", progress: " + progress);
        long currentTimeMillis = System.currentTimeMillis();
        // sample the transferred bytes at most every 500 ms
        if (Math.abs(currentTimeMillis - ((DownloadService) this.delegate).lastSampleTime) > 500L) {
            // Bytes and elapsed time are added only when the size grew, but the last-sample
            // markers move on every sample. Example: 1,000 bytes at time 0, then 51,000 at 600 ms,
            // adds 50,000 bytes and 600 ms.
            if (currentSize > ((DownloadService) this.delegate).lastDownloadedBytes) {
                DownloadService service = (DownloadService) this.delegate;
                service.downloadedBytes += currentSize - ((DownloadService) this.delegate).lastDownloadedBytes;
                DownloadService service2 = (DownloadService) this.delegate;
                service2.pendingMillis += currentTimeMillis - ((DownloadService) this.delegate).lastSampleTime;
            }
            ((DownloadService) this.delegate).lastDownloadedBytes = currentSize;
            ((DownloadService) this.delegate).lastSampleTime = currentTimeMillis;
        }
        // The service's task fields are updated only when it has a current task.
        if (((DownloadService) this.delegate).task != null) {
            ((DownloadService) this.delegate).task.status = 1;
            ((DownloadService) this.delegate).task.currentSize = currentSize;
            ((DownloadService) this.delegate).task.totalSize = totalSize;
        }
        if (((DownloadService) this.delegate).lastProgress != progress || ((DownloadService) this.delegate).pendingMillis > 3000L) {
            ((DownloadService) this.delegate).lastProgress = progress;
            // Speed is recalculated on the first update and then whenever more than 3 s of samples
            // have built up, after which the accumulators restart. Example: 50,000 bytes over 600
            // ms gives about 83,333 B/s.
            if (((DownloadService) this.delegate).speed == 0.0 || ((DownloadService) this.delegate).pendingMillis > 3000L) {
                ((DownloadService) this.delegate).speed = ((DownloadService) this.delegate).downloadedBytes / (((DownloadService) this.delegate).pendingMillis / 1000.0F);
                ((DownloadService) this.delegate).downloadedBytes = 0L;
                ((DownloadService) this.delegate).pendingMillis = 0L;
            }
            Intent intent = new Intent("com.quavitra.download_manager.ACTION_DOWNLOAD_UPDATE");
            intent.putExtra("id", ((DownloadTask) this.state).id);
            intent.putExtra("url", url);
            intent.putExtra("progress", progress);
            intent.putExtra("speed", ((DownloadService) this.delegate).speed);
            intent.putExtra("currentSize", currentSize);
            intent.putExtra("totalSize", totalSize);
            intent.putExtra("status", 1);
            LocalBroadcastManager.getInstance(((DownloadService) this.delegate).getApplicationContext()).sendBroadcast(intent);
            ProgressMessage message = new ProgressMessage();
            message.progress = progress;
            message.name = ((DownloadTask) this.state).name;
            double speed = ((DownloadService) this.delegate).speed;
            // Binary units: below 1024 it shows B/s, below 1,048,576 KB/s, otherwise MB/s.
            // Example: 83,333 B/s shows as "81.38KB/s", with the decimal mark of the default
            // locale.
            if (speed < 1024.0) {
                message.contentText = String.format(Locale.getDefault(), "%.2fB/s", Double.valueOf(speed));
            } else if (speed < 1048576.0) {
                message.contentText = String.format(Locale.getDefault(), "%.2fKB/s", Double.valueOf(speed / 1024.0));
            } else {
                message.contentText = String.format(Locale.getDefault(), "%.2fMB/s", Double.valueOf(speed / 1024.0 / 1024.0));
            }
            ((DownloadService) this.delegate).handler.obtainMessage(0, message).sendToTarget();
        }
    }

    /**
     * Persists the bytes so far and broadcasts status 2; no notification message is posted here.
     */
    public final void onDownloadPaused(long currentSize, String url) {
        ((DownloadService) this.delegate).database.updateDownloadLength(((DownloadTask) this.state).id, currentSize);
        Intent intent = new Intent("com.quavitra.download_manager.ACTION_DOWNLOAD_UPDATE");
        intent.putExtra("id", ((DownloadTask) this.state).id);
        intent.putExtra("url", url);
        intent.putExtra("status", 2);
        intent.putExtra("currentSize", currentSize);
        intent.putExtra("totalSize", ((DownloadTask) this.state).totalSize);
        LocalBroadcastManager.getInstance(((DownloadService) this.delegate).getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Saves the bytes so far, then marks the task failed with status 4 only if the stored row
     * still reads status 1, so a row at any other status keeps it and nothing is broadcast or
     * posted.
     */
    public final void onDownloadFailed(long currentSize, String url) {
        Log.d("DownloadService", "onDownloadFailed: " + url);
        ((DownloadService) this.delegate).database.updateDownloadLength(((DownloadTask) this.state).id, currentSize);
        DownloadTask task = ((DownloadService) this.delegate).database.findById(((DownloadTask) this.state).id);
        if (task != null && task.status == 1) {
            ((DownloadTask) this.state).status = 4;
            ((DownloadService) this.delegate).database.updateStatus(((DownloadTask) this.state).id, 4);
            Intent intent = new Intent("com.quavitra.download_manager.ACTION_DOWNLOAD_UPDATE");
            intent.putExtra("id", ((DownloadTask) this.state).id);
            intent.putExtra("url", url);
            intent.putExtra("status", 4);
            intent.putExtra("currentSize", currentSize);
            intent.putExtra("totalSize", ((DownloadTask) this.state).totalSize);
            LocalBroadcastManager.getInstance(((DownloadService) this.delegate).getApplicationContext()).sendBroadcast(intent);
            ProgressMessage message = new ProgressMessage();
            message.progress = 0;
            message.name = ((DownloadTask) this.state).name;
            message.contentText = "Error";
            ((DownloadService) this.delegate).handler.obtainMessage(0, message).sendToTarget();
        }
    }

    /**
     * Marks the task complete: length set to the total, status 3, save path stored, then a status
     * 3 broadcast and a 100% notification message.
     */
    public final void onDownloadSuccess(String url, String savePath) {
        Log.d("DownloadService", "onDownloadSuccess: " + url);
        ((DownloadService) this.delegate).database.updateDownloadLength(((DownloadTask) this.state).id, ((DownloadTask) this.state).totalSize);
        ((DownloadTask) this.state).status = 3;
        ((DownloadService) this.delegate).database.updateStatus(((DownloadTask) this.state).id, 3);
        DownloadTaskDao taskDao = ((DownloadService) this.delegate).database;
        int id = ((DownloadTask) this.state).id;
        // Same locked, close-in-finally pattern as onDownloadStart; a failed write is only
        // printed.
        synchronized (taskDao) {
            SQLiteDatabase database = null;
            try {
                database = ((DownloadDbHelper) taskDao.dbHelper).getWritableDatabase();
                database.execSQL("update download_task set save_path = ? where _id = ?", new Object[]{savePath, Integer.valueOf(id)});
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
        Intent intent = new Intent("com.quavitra.download_manager.ACTION_DOWNLOAD_UPDATE");
        intent.putExtra("id", ((DownloadTask) this.state).id);
        intent.putExtra("url", url);
        intent.putExtra("status", 3);
        intent.putExtra("totalSize", ((DownloadTask) this.state).totalSize);
        LocalBroadcastManager.getInstance(((DownloadService) this.delegate).getApplicationContext()).sendBroadcast(intent);
        ProgressMessage message = new ProgressMessage();
        message.progress = 100;
        message.name = ((DownloadTask) this.state).name;
        message.contentText = "100%";
        ((DownloadService) this.delegate).handler.obtainMessage(0, message).sendToTarget();
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        DrawableResource drawableResource = (DrawableResource) obj;
        // The resource must wrap a BitmapDrawable. Its bitmap is re-wrapped with the pool held
        // in state before being encoded by the delegate codec.
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) drawableResource.get()).getBitmap(), (BitmapPool) this.state);
        return ((BitmapCodec) this.delegate).encode(bitmapResource, file, options);
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the Throwable is thrown unchanged, whatever
        // its type.
        throw (T) th;
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        // Ignores a failure from a fetch that is no longer the generator's current request,
        // compared by identity.
        FetchRequest current = ((SourceGenerator) this.delegate).currentRequest;
        if (current == null || current != ((FetchRequest) this.state)) {
            return;
        }
        ((SourceGenerator) this.delegate).callback.onDataFetchFailed(((SourceGenerator) this.delegate).key, exc, ((FetchRequest) this.state).fetcher, ((FetchRequest) this.state).fetcher.getDataSource());
    }

    /**
     * Decodes through ImageDecoder with Glide's header listener sizing to width and height under
     * options; anything other than an AnimatedImageDrawable fails with IOException.
     */
    public static AnimatedDrawableResource decodeAnimatedWebp(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
        }
        return new AnimatedDrawableResource(2, (AnimatedImageDrawable) drawable);
    }

    @Override
    public final void onDataReady(Object obj) {
        // As in onLoadFailed, stale requests are dropped; null data skips the cache choice and is
        // delivered as is.
        FetchRequest current = ((SourceGenerator) this.delegate).currentRequest;
        if (current == null || current != ((FetchRequest) this.state)) {
            return;
        }
        Object diskCacheStrategy = ((SourceGenerator) this.delegate).helper.diskCacheStrategy;
        if (obj != null) {
            DataSource dataSource = ((FetchRequest) this.state).fetcher.getDataSource();
            // decides whether the data is written to the disk cache before it is used
            switch (((DiskCacheStrategyImpl) diskCacheStrategy).kind) {
                // Kind 1 delivers the data straight away without caching it first.
                case 1:
                    break;
                // Kind 2 caches any data not already coming from the data disk cache or the memory
                // cache.
                case 2:
                    if (dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE) {
                        ((SourceGenerator) this.delegate).dataToCache = obj;
                        ((SourceGenerator) this.delegate).callback.reschedule();
                        // The data is parked in dataToCache and the job is rescheduled instead of
                        // being delivered here.
                        return;
                    }
                    break;
                // Other kinds cache only data from a remote source.
                default:
                    if (dataSource == DataSource.REMOTE) {
                        ((SourceGenerator) this.delegate).dataToCache = obj;
                        ((SourceGenerator) this.delegate).callback.reschedule();
                        return;
                    }
                    break;
            }
        }
        ((SourceGenerator) this.delegate).callback.onDataFetchReady(((FetchRequest) this.state).key, obj, ((FetchRequest) this.state).fetcher, ((FetchRequest) this.state).fetcher.getDataSource(), ((SourceGenerator) this.delegate).key);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Other results leave the list and the title unchanged.
        if (((ActivityResult) obj).getResultCode() == Activity.RESULT_OK) {
            ArticleAddActivity activity = (ArticleAddActivity) this.delegate;
            int code = ArticleAddActivity.defaultCode;
            // Reloads the articles and hands the refreshed list to the adapter before the title is
            // chosen.
            activity.loadArticle();
            activity.adapter.setList(activity.articleList);
            // An empty saved "articleId" preference picks the first title; a non-empty one picks
            // the second.
            if (TextUtils.isEmpty(PreferenceUtils.getPrefString(activity.getApplicationContext(), "articleId", ""))) {
                ((MaterialToolbar) this.state).setTitle("写文章");
                return;
            }
            ((MaterialToolbar) this.state).setTitle("编辑文章");
        }
    }

    @Override
    public final void onItemClick(int position) {
        // Kind 21 reads the model from the response rows and starts the activity through the
        // handler's fragment; any other kind reads a plain list in state and starts it through a
        // HomeFragment. Both pass the app id as "appId" and the package name as "id".
        switch (this.kind) {
            case 21:
                // position must be a valid index into rows, or get throws.
                AppModel appModel = ((AppListResp) this.state).rows.get(position);
                AppListMessageHandler handler = (AppListMessageHandler) this.delegate;
                Intent intent = new Intent(handler.fragment.activity, DetailActivity.class);
                intent.putExtra("appId", appModel.id);
                intent.putExtra("id", appModel.package_name);
                handler.fragment.startActivity(intent);
                break;
            default:
                AppModel appModel2 = (AppModel) ((List) this.state).get(position);
                HomeFragment fragment = (HomeFragment) this.delegate;
                Intent intent2 = new Intent(fragment.activity, DetailActivity.class);
                intent2.putExtra("appId", appModel2.id);
                intent2.putExtra("id", appModel2.package_name);
                fragment.startActivity(intent2);
                break;
        }
    }

    /**
     * Returns the live list for a bucket name, registering the name on first sight and creating
     * its list lazily; it shares this monitor with findAssignableTypes.
     */
    public final synchronized List getListFor(String str) {
        // The contains check keeps the order list free of duplicate names, so findAssignableTypes
        // visits each bucket once.
        if (!((List) this.state).contains(str)) {
            ((List) this.state).add(str);
        }
        List entries = (List) ((Map) this.delegate).get(str);
        if (entries == null) {
            entries = new ArrayList();
            ((Map) this.delegate).put(str, entries);
        }
        return entries;
    }

    /**
     * Nothing needs doing when compression begins.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(String source, File compressFile) {
        // Kinds 20 and 24: the compressed file goes back to the picker's `call` (state).
        ((OnKeyValueResultCallbackListener) this.state).onCallback(source, compressFile.getAbsolutePath());
    }

    /**
     * A failed compression still answers the listener for that source, with a null path.
     */
    @Override
    public final void onError(String source, Throwable e) {
        ((OnKeyValueResultCallbackListener) this.state).onCallback(source, null);
    }

    /**
     * Posts the app info to the UI thread inside a DispatchTask that carries this adapter; the
     * delegate's fragment supplies the activity.
     */
    @Override
    public final void onAppInfo(AppInfo appInfo) {
        ((MyFragmentClickListener) this.delegate).fragment.activity.runOnUiThread(new DispatchTask(8, this, appInfo));
    }

    /**
     * Adds the JSONObject held in state under "ad_extra_data", replacing any value already stored
     * under that key.
     */
    @Override
    public final void i(JSONObject jSONObject) throws JSONException {
        jSONObject.put("ad_extra_data", (JSONObject) this.state);
    }
}
