// Plain declaration of Glide's ArrayPool, for the dead Glide code in com.bumptech.glide.c_2
// (StreamEncoder). Not wired into anything.
package bufferpool;

public interface ArrayAdapter {
    Object get(int size, Class arrayClass);

    void put(Object array);
}
