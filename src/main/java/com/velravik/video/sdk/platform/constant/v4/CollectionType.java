package com.velravik.video.sdk.platform.constant.v4;

public enum CollectionType {
    NOT_COLLECT(0),
    COLLECTED(1);

    private int num;

    CollectionType(int num) {
        this.num = num;
    }

    /**
     * Only 1 means collected; 0 and any unknown value give NOT_COLLECT, never null.
     */
    public static CollectionType getCollectionType(int num) {
        for (CollectionType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return NOT_COLLECT;
    }
}
