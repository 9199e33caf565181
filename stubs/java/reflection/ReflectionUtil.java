// Plain declaration of Gson's ReflectionHelper, for the dead Gson code in com.bumptech.glide.c_2.
// Not wired into anything.
package reflection;

import java.lang.reflect.Constructor;

public final class ReflectionUtil {
    public static String describeConstructor(Constructor constructor) {
        return String.valueOf(constructor);
    }
}
