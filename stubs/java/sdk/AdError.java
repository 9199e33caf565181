// Stand-in for the csj ad SDK's error (CSJAdError); the stand-in SDK never fails a load.
package sdk;

public interface AdError {
    int getCode();

    String getMsg();
}
