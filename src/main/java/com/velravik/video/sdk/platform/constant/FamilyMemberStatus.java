package com.velravik.video.sdk.platform.constant;

public enum FamilyMemberStatus {
    DISABLED(0),
    NORMAL(1);

    private int num;

    FamilyMemberStatus(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only 0 and 1 map to a constant; any other number gives null.
     */
    public static FamilyMemberStatus getFamilyMemberStatus(int num) {
        for (FamilyMemberStatus value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
