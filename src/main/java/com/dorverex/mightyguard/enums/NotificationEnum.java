/*
 * Lists ten command and event kinds bound to the int codes 1 to 10, with lookups from a code to
 * its constant and back.
 */
package com.dorverex.mightyguard.enums;

public enum NotificationEnum {

    DeviceLost(1), BlowSiren(2), LockPhone(3), SnapShot(4),
    BlockedUrlAdd(5),BlockedUrlUpdate(6), BlockedUrlDelete(7), devicesafe(8),logoutfromdevice(9), LogoutByServer(10);

    NotificationEnum(int value) {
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
     * This is a linear scan over values(). A code of 0, or any code above 10, matches nothing and
     * returns null.
     */
    public static NotificationEnum fromId(int value) {
        for (NotificationEnum currnetValue : NotificationEnum.values()) {
            if (currnetValue.value == value) {
                return currnetValue;
            }
        }
        return null;
    }

    /**
     * Returns the code of the given constant; for example, SnapShot gives 4. A null argument
     * returns 0, a code no constant uses, so 0 marks a missing value.
     */
    public static int fromEnum(NotificationEnum value) {
        for (NotificationEnum currnetValue : NotificationEnum.values()) {
            if (currnetValue == value) {
                return currnetValue.value;
            }
        }
        return 0;
    }
}
