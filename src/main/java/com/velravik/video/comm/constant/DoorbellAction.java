package com.velravik.video.comm.constant;

/**
 * What the user did with a doorbell call; getDoorbellAction gives null for an unknown number.
 */
public enum DoorbellAction {
    NO_ACTION(0),
    ANSWER(1),
    REFUSE(2);

    private final int num;

    DoorbellAction(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static DoorbellAction getDoorbellAction(int num) {
        for (DoorbellAction action : values()) {
            if (action.num == num) {
                return action;
            }
        }
        return null;
    }
}
