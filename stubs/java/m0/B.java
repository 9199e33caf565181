// Stand-in for the csj ad SDK's express (banner) ad load listener (TTAdNative.NativeExpressAdListener).
package m0;

import java.util.List;

public interface B {
    void onError(int code, String message);

    void onNativeExpressAdLoad(List ads);
}
