package cn.zalvovo.shopping.api;

/**
 * Result of a server call: the reply's code with the message shown to the user. NO_MORE_DATA is
 * made on the client when a page comes back empty.
 */
public enum ResultCode {
    SUCCESS(0, "Success"),
    SERVER_ERROR(800, "Server error, please try again later"),
    NET_ERROR(10000, "Network error, please check your connection"),
    /**
     * fromCode also returns this for a reply that carries 10001.
     */
    NO_MORE_DATA(10001, "No more data");

    public final int code;
    public final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Never returns null: a code the client does not know is a server error.
     */
    public static ResultCode fromCode(int code) {
        // This scans the constants in order, so a duplicate code would resolve to the first one
        // declared.
        for (ResultCode rc : values()) {
            if (rc.code == code) {
                return rc;
            }
        }
        return SERVER_ERROR;
    }
}
