/*
 * Stores six channel lists as JSON strings in one preference file, each under its own key: a
 * default and other pair, a sifa pair and a pufa pair. Every save method serializes a list with
 * JsonUtil and writes it, and every get method reads the same key and parses it back with Gson
 * into a List<ChannelItem>. A null or empty list is never written, so it cannot clear a stored
 * value, and a get on a key that was never saved returns null.
 */
package com.solladex.bus.data;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solladex.base.HiFao;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.ChannelItem;

import java.lang.reflect.Type;
import java.util.List;

public class ChannelFao extends HiFao {
    /**
     * Name of the preference file handed to HiFao; all six keys below live in it.
     */
    private static final String HI_CHANNEL_PREF = "hi_channel_pref";
    /**
     * Each key is shared by exactly one save and one get; renaming one orphans data already stored
     * under the old key.
     */
    private static final String CHANNEL_DEFULT_INFO = "channel_defult_info";
    private static final String CHANNEL_OTHER_INFO = "channel_other_info";
    private static final String CHANNEL_SIFA_INFO="channel_sifa_info";
    private static final String CHANNEL_SIFAOTHER_INFO="channel_sifaother_info";
    private static final String CHANNEL_PUFA_INFO="channel_pufa_info";
    private static final String CHANNEL_PUFAOTHER_INFO="channel_pufaother_info";
    public ChannelFao() {
        super(HI_CHANNEL_PREF);

    }

    /**
     * Null or empty input returns before writing, leaving any earlier default list in place.
     */
    public void saveDefultChannelInfo(List<ChannelItem> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        // Written by JsonUtil but read by Gson, so both must produce and accept the same JSON
        // shape for ChannelItem.
        String channelstring = JsonUtil.toStringFromList(channels);
        saveStringValue(CHANNEL_DEFULT_INFO, channelstring);
    }

    /**
     * Parses a fresh list on every call; null means nothing was ever saved under the default key.
     */
    public List<ChannelItem> getDefultChannelInfo() {

        String channelstring = getStringByKey(CHANNEL_DEFULT_INFO, null);
        if (channelstring != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ChannelItem objects instead of generic maps.
            Type type = new TypeToken<List<ChannelItem>>() {
            }.getType();
            // Malformed stored text makes fromJson throw rather than return null.
            return new GsonBuilder().create().fromJson(channelstring, type);
        }
        return null;
    }

    /**
     * Same guard and encoding as saveDefultChannelInfo, under CHANNEL_OTHER_INFO.
     */
    public void saveOtherChannelInfo(List<ChannelItem> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        String channelstring = JsonUtil.toStringFromList(channels);
        saveStringValue(CHANNEL_OTHER_INFO, channelstring);
    }

    public List<ChannelItem> getOtherChannelInfo() {

        String channelstring = getStringByKey(CHANNEL_OTHER_INFO, null);
        if (channelstring != null) {
            Type type = new TypeToken<List<ChannelItem>>() {
            }.getType();
            return new GsonBuilder().create().fromJson(channelstring, type);
        }
        return null;
    }


    /**
     * Same pattern for the sifa list, which getSifaChannelInfo reads back.
     */
    public void saveSifaChannelInfo(List<ChannelItem> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        String channelstring = JsonUtil.toStringFromList(channels);
        saveStringValue(CHANNEL_SIFA_INFO, channelstring);
    }

    public List<ChannelItem> getSifaChannelInfo() {

        String channelstring = getStringByKey(CHANNEL_SIFA_INFO, null);
        if (channelstring != null) {
            Type type = new TypeToken<List<ChannelItem>>() {
            }.getType();
            return new GsonBuilder().create().fromJson(channelstring, type);
        }
        return null;
    }


    /**
     * Sifa other list, read back by getSifaOtherChannelInfo.
     */
    public void saveSifaOtherChannelInfo(List<ChannelItem> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        String channelstring = JsonUtil.toStringFromList(channels);
        saveStringValue(CHANNEL_SIFAOTHER_INFO, channelstring);
    }

    public List<ChannelItem> getSifaOtherChannelInfo() {

        String channelstring = getStringByKey(CHANNEL_SIFAOTHER_INFO, null);
        if (channelstring != null) {
            Type type = new TypeToken<List<ChannelItem>>() {
            }.getType();
            return new GsonBuilder().create().fromJson(channelstring, type);
        }
        return null;
    }

    /**
     * Pufa list, read back by getPufaChannelInfo.
     */
    public void savePufaChannelInfo(List<ChannelItem> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        String channelstring = JsonUtil.toStringFromList(channels);
        saveStringValue(CHANNEL_PUFA_INFO, channelstring);
    }

    public List<ChannelItem> getPufaChannelInfo() {

        String channelstring = getStringByKey(CHANNEL_PUFA_INFO, null);
        if (channelstring != null) {
            Type type = new TypeToken<List<ChannelItem>>() {
            }.getType();
            return new GsonBuilder().create().fromJson(channelstring, type);
        }
        return null;
    }


    /**
     * Pufa other list; empty input is skipped as in the other save methods.
     */
    public void savePufaOtherChannelInfo(List<ChannelItem> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        String channelstring = JsonUtil.toStringFromList(channels);
        saveStringValue(CHANNEL_PUFAOTHER_INFO, channelstring);
    }

    public List<ChannelItem> getPufaOtherChannelInfo() {

        String channelstring = getStringByKey(CHANNEL_PUFAOTHER_INFO, null);
        if (channelstring != null) {
            Type type = new TypeToken<List<ChannelItem>>() {
            }.getType();
            return new GsonBuilder().create().fromJson(channelstring, type);
        }
        return null;
    }
}
