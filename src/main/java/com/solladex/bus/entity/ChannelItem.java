package com.solladex.bus.entity;

/**
 * @description 频道
 *
 * id is the channel (the classification asked of the server), name its tab title, orderId its
 * place when sorted, selected 1 for a channel in the user's list and 0 for one in the other list.
 * Stored as JSON by ChannelFao, so the field names are the stored keys.
 */
public class ChannelItem {
    private int id;
    private String name;
    private int orderId;
    private int selected;

    public ChannelItem(int id, String name, int orderId, int selected) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

}
