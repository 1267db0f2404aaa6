/*
 * Pairs an amount with its currency. There are no setters, so the constructor fixes both values,
 * and it checks neither for null.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.Currency;

import java.math.BigDecimal;

/**
 * An amount of money in one currency.
 */
public class Price {

    private BigDecimal money;
    private Currency currency;

    public Price(BigDecimal money, Currency currency) {
        this.money = money;
        this.currency = currency;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public Currency getCurrency() {
        return currency;
    }
}
