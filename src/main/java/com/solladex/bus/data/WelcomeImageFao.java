/*
 * Keeps one welcome image string under a single key in its own preference file.
 */
package com.solladex.bus.data;

import com.solladex.base.HiFao;

public class WelcomeImageFao extends HiFao {


    private static final String HI_WELCOME_IMAGE_PREF = "hi_welcome_image_pref";
    private static final String WELCOME_IMAGE = "welcome_image";

    public WelcomeImageFao() {
        super(HI_WELCOME_IMAGE_PREF);
    }

    public void saveWelcomeImage(String welcomeimage) {
        saveStringValue(WELCOME_IMAGE, welcomeimage);
    }

    public String getWelcomeImage() {
        // Reads an empty string, not null, before anything was saved.
        return getStringByKey(WELCOME_IMAGE, "");
    }

}
