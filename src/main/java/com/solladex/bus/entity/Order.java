package com.solladex.bus.entity;

/**
 * @description 订单
 *
 * pay_no is the order number handed to the payment.
 */
public class Order {
    private String pay_no;

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

}
