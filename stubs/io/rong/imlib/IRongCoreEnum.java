// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        SUCCESS(0, "success"),
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(30001, "not connected"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_GROUP_ID_ALREADY_EXIST(25001, "group id already exists"),
        RC_GROUP_NOT_EXIST(25002, "group does not exist"),
        RC_NOT_IN_GROUP(25003, "not a member of the group"),
        RC_GROUP_NO_PERMISSION(25004, "no permission for this group operation"),
        RC_GROUP_USER_NOT_IN_GROUP(25005, "user is not a member of the group");

        private final int code;
        private final String msg;

        CoreErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        /**
         * The SDK's enum has many more codes, so here any number not listed, even one the SDK
         * defines, comes back as UNKNOWN.
         */
        public static CoreErrorCode valueOf(int code) {
            for (CoreErrorCode c : values()) {
                if (c.code == code) return c;
            }
            return UNKNOWN;
        }
    }
}
