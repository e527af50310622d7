package com.bravovik.pay;

import static org.junit.Assert.assertEquals;

import com.dorvira.name.AppTestBase;
import com.pingplusplus.libone.PayActivity;
import com.solladex.base.HiManager;
import com.solladex.bus.entity.Order;
import com.solladex.yuntu.module.setting.AboutFrame;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PayManagerTest extends AppTestBase {

    @Test
    public void orderReachesThePaymentWhichEndsUnpaid() throws Exception {
        Order order = new Order();
        order.setPay_no("P20240601001");
        HiManager.getBean(PayManager.class).pay(Robolectric.buildActivity(AboutFrame.class).setup().get(), order);

        assertEquals("P20240601001", new JSONObject(PayActivity.getLastBill()).getString("order_no"));
        assertEquals("cancel", PayActivity.getLastResult());
    }
}
