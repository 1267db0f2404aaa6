/*
 * Lists cloud services, prices one for 10 days in China, converts that price to USD, then orders
 * it for channel 1 of a bound thermostat and reads the order back. Every price is compared as a
 * BigDecimal, whose equals also compares the scale, so "5.00" matches only a value with two
 * decimal places. Ordering is only checked as far as the current order, which reports UNPAID.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.PaymentState;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceConversionPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServicePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServicesResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * Cloud-service purchase of Session against the stand-in shop: an order is priced and created,
 * and stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionPurchaseTest {

    @Test
    public void anOrderIsCreatedUnpaidAndStaysSo() {
        Session session = StandIn.login(StandIn.newAccount("rosa", "pw"), "pw");
        // The thermostat is needed only to give the order a DeviceChannel.
        String deviceId = StandIn.boundThermostat(session);

        Reply services = new Reply();
        session.getCloudServices(1, services);
        // The first listed service is used for both the price and the order.
        CloudService service = services.<GetCloudServicesResult>ok().getCloudServiceList().get(0);
        Reply price = new Reply();
        session.getCloudServicePrice(2, service, 10, Country.CN, price);
        Price tenDays = price.<GetCloudServicePriceResult>ok().getPrice();
        // assertEquals uses BigDecimal.equals, so a price of 5 or 5.0 would fail even though it
        // has the same value.
        assertEquals(new BigDecimal("5.00"), tenDays.getMoney());
        assertEquals(Currency.CNY, tenDays.getCurrency());
        Reply converted = new Reply();
        session.getCloudServiceConversionPrice(3, tenDays, Currency.USD, converted);
        // The converted price is checked only for its amount, 0.70.
        assertEquals(new BigDecimal("0.70"), converted.<GetCloudServiceConversionPriceResult>ok().getPrice().getMoney());

        // The order is placed on channel 1 of the bound device.
        DeviceChannel channel = new DeviceChannel(deviceId, 1);
        Reply ordered = new Reply();
        session.createCloudServiceOrder(4, channel, null, service, 10, Country.CN, ordered);
        String orderId = ordered.<CreateCloudServiceOrderResult>ok().getPaymentInfo().getOrderId();
        Reply current = new Reply();
        session.getCloudServiceCurrentOrder(5, channel, current);
        // HistoryCloudOrder exposes orderId, paymentState and price as fields, not through
        // getters.
        HistoryCloudOrder order = current.<GetCloudServiceCurrentOrderResult>ok().getCurrentOrder();
        assertNotNull(order);
        assertEquals(orderId, order.orderId);
        // No payment step runs, so the order stays UNPAID.
        assertEquals(PaymentState.UNPAID, order.paymentState);
        assertEquals(new BigDecimal("5.00"), order.price.getMoney());
    }
}
