// Stand-in for MFCL's LegacyAccessException: a legacy value or member that cannot be reached; holds only the members this project calls.
package github.com.gengyoubo.mfcl.api;

public class LegacyAccessException extends RuntimeException {
    public LegacyAccessException(String message) { super(message); }
    public LegacyAccessException(String message, Throwable cause) { super(message, cause); }
}
