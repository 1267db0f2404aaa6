/*
 * Plain mutable holder for the values of one created order. Every field starts null and is set
 * through its setter, with no checks and no rules between fields.
 */
package com.velravik.video.sdk.platform.entity;

import java.math.BigDecimal;

/**
 * What the payment client needs to pay a created order.
 */
public class PaymentInfo {

    private String partner;
    private String orderId;
    private String subject;
    private String sellerId;
    /**
     * BigDecimal keeps the fee exact in decimal, so an amount such as 0.10 is not rounded the way
     * a double would round it.
     */
    private BigDecimal totalFee;
    private String details;
    /**
     * Kept as a String, so its format is whatever the setter received; nothing here parses it.
     */
    private String payTimeout;
    /**
     * showUrl and notifyUrl are stored exactly as given and are never checked or parsed here.
     */
    private String showUrl;
    private String notifyUrl;
    private String exterToken;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPayTimeout() {
        return payTimeout;
    }

    public void setPayTimeout(String payTimeout) {
        this.payTimeout = payTimeout;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getExterToken() {
        return exterToken;
    }

    public void setExterToken(String exterToken) {
        this.exterToken = exterToken;
    }
}
