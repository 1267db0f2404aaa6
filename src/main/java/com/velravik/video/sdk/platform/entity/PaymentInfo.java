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
    private BigDecimal totalFee;
    private String details;
    private String payTimeout;
    private String showUrl;
    private String notifyUrl;
    private String exterToken;

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setPayTimeout(String payTimeout) {
        this.payTimeout = payTimeout;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setExterToken(String exterToken) {
        this.exterToken = exterToken;
    }
}
