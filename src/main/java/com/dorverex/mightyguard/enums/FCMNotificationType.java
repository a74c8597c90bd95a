/*
 * Lists three notification kinds, each tied to an int code, and gives lookups from a code to its
 * constant and from a constant back to its code.
 */
package com.dorverex.mightyguard.enums;

public enum FCMNotificationType {

    Default(0), ExecuteCommand(1), Info(2);

    FCMNotificationType(int value) {
        this.value = value;
    }

    int value;

    public int getId() {
        return value;
    }

    public void setId(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order. A code that no constant has, such as 5, returns
     * null, so callers must check for null before they use the result.
     */
    public static FCMNotificationType fromId(int value) {
        for (FCMNotificationType currnetValue : FCMNotificationType.values()) {
            if (currnetValue.value == value) {
                return currnetValue;
            }
        }
        return null;
    }

    /**
     * Returns the code of the given constant; for example, Info gives 2. A null argument matches
     * no constant and returns 0, which is the same code as Default.
     */
    public static int fromEnum(FCMNotificationType value) {
        for (FCMNotificationType currnetValue : FCMNotificationType.values()) {
            if (currnetValue == value) {
                return currnetValue.value;
            }
        }
        return 0;
    }
}
