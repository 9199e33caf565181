// Stand-in for the OAID library's exception type (the library is not served).
package oaid;

public class OaidException extends Exception {

    public OaidException(String message) {
        super(message);
    }
}
