// Plain declaration of Glide's SafeKeyGenerator.PoolableDigestContainer, for the dead Glide code in
// com.bumptech.glide.MultiCallback. Not wired into anything.
package cache;

import java.security.MessageDigest;

public class DigestHolder {
    /**
     * Drops the digest, which Glide's container keeps.
     */
    public DigestHolder(MessageDigest messageDigest) {
    }
}
