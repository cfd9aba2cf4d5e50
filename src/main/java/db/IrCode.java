/*
 * An immutable pair returned by DatabaseHelper.getIrCode, kept as the database text, so callers
 * must parse the frequency and split the pattern themselves.
 */
package db;

/**
 * One stored IR code: the carrier frequency in Hz and the comma-separated pattern in
 * microseconds (mark first), both as text.
 */
public class IrCode {
    private final String frequency;
    private final String pattern;

    public IrCode(String frequency, String pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getPattern() {
        return pattern;
    }
}
