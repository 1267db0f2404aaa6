package com.velravik.video.sdk.platform.constant;

public enum FamilyMemberSource {
    INVITED(1),
    APPLIED(2);

    private int num;

    FamilyMemberSource(int num) {
        this.num = num;
    }

    /**
     * Only 1 and 2 map to a constant; any other number gives null.
     */
    public static FamilyMemberSource getFamilyMemberSource(int num) {
        for (FamilyMemberSource value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
