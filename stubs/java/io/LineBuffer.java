// Plain declaration of StrictLineReader's anonymous ByteArrayOutputStream, for the dead io.LineReader.
// Not wired into anything.
package io;

import java.io.ByteArrayOutputStream;

/**
 * Lacks StrictLineReader's CR-trimming toString.
 */
public class LineBuffer extends ByteArrayOutputStream {
    public LineBuffer(LineReader reader, int size) {
        super(size);
    }
}
