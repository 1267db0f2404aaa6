package com.velravik.video.sdk.platform.constant;

public enum PaymentMethod {
    ALIPAY(1),
    PAYPAL(2);

    private int num;

    PaymentMethod(int num) {
        this.num = num;
    }

    /**
     * Only 1 and 2 map to a constant; any other number gives null.
     */
    public static PaymentMethod getPaymentMethod(int num) {
        for (PaymentMethod value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
