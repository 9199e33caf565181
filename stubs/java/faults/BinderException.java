// Plain declaration of the OAID library's OAIDException (not served), for the dead OAID code in
// com.bumptech.glide.MultiCallback. Not wired into anything.
package faults;

public class BinderException extends RuntimeException {
    public BinderException(Throwable cause) {
        super(cause);
    }
}
