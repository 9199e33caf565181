// Plain declaration of Glide's RequestManagerFragment, for the dead Glide code in com.bumptech.glide.c_2
// (kind 10). Not wired into anything.
package requests;

public class RequestFragment {
}
