// Plain declaration of Glide's RequestManagerTreeNode, for the dead Glide code in com.bumptech.glide.MultiCallback
// (kinds 10 and 11). Not wired into anything.
package requests;

public interface FragmentNode {
}
