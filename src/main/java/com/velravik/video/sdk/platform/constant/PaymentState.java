package com.velravik.video.sdk.platform.constant;

public enum PaymentState {
    UNPAID(0),
    PAID(1);

    private int num;

    PaymentState(int num) {
        this.num = num;
    }

    /**
     * Only 0 and 1 map to a constant; any other number gives null.
     */
    public static PaymentState getPaymentType(int num) {
        for (PaymentState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
