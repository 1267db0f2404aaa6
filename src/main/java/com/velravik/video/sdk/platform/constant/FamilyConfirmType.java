package com.velravik.video.sdk.platform.constant;

public enum FamilyConfirmType {
    UNCONFIRMED(0),
    CONFIRMED(1),
    REFUSED(2);

    private int num;

    FamilyConfirmType(int num) {
        this.num = num;
    }

    /**
     * Only 0, 1 and 2 map to a constant; any other number gives null.
     */
    public static FamilyConfirmType getFamilyConfirmType(int num) {
        for (FamilyConfirmType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
