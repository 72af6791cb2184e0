package com.obvonor.chat.shop_order;

/**
 * The keys of the pay password keypad: a digit adds itself, del takes the last digit off, a long
 * press on del clears them all, cancel and sure close the pad.
 */
public enum PayKey {
    zero("0"), one("1"), two("2"), three("3"), four("4"), five("5"), sex("6"), seven("7"), eight("8"), nine("9"),
    del(Action.delete), longdel(Action.longClick), cancel(Action.cancel), sure(Action.sure);

    public enum Action {
        add, delete, cancel, sure, longClick
    }

    private final Action action;
    private final String value;

    PayKey(String value) {
        this.action = Action.add;
        this.value = value;
    }

    PayKey(Action action) {
        this.action = action;
        this.value = "";
    }

    public Action getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }
}
