// Stand-in for the csj ad SDK's start callback (TTAdSdk.Callback).
package m0;

public interface E {
    void success();

    void fail(int code, String message);
}
