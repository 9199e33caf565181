// Plain declaration of Glide disklrucache's Util.US_ASCII, for the dead io.LineReader (StrictLineReader).
// Not wired into anything.
package io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    public static final Charset CHARSET = StandardCharsets.US_ASCII;
}
