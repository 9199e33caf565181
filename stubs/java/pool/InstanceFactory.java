// Plain declaration of Glide's FactoryPools.Factory, for the dead Glide code in com.bumptech.glide.c_2
// (SafeKeyGenerator). Not wired into anything.
package pool;

public interface InstanceFactory {
    Object createDigest();
}
