// Plain declaration of OkHttp's okio Source, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package streams;

/**
 * This declares no methods, unlike okio's Source, which has read, timeout and close.
 */
public interface Source {
}
