// Stand-in for the csj ad SDK's dislike callback (TTAdDislike.DislikeInteractionCallback).
package m0;

public interface r {
    void onCancel();

    void onSelected(int position, String value, boolean enforce);

    void onShow();
}
