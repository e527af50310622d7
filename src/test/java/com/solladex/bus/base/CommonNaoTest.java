/*
 * Logs in with a third-party id, renames the user, and checks that the new name comes back both
 * from the update and from a later lookup by that id.
 */
package com.solladex.bus.base;

import static org.junit.Assert.assertEquals;

import com.dorvira.name.AppTestBase;
import com.solladex.bus.entity.User;

import org.junit.Test;

public class CommonNaoTest extends AppTestBase {

    @Test
    public void updateUserInfoSavesTheChangedProfile() throws Exception {
        CommonNao nao = new CommonNao();
        User third = new User();
        third.setThirdId("wx-42");
        // Logging in with the third id returns a User that can be changed and sent back.
        User user = nao.loginForThird(third);
        user.setNickName("普法志愿者");

        assertEquals("普法志愿者", nao.updateUserInfo(user).getNickName());
        // The lookup by third id shows that the server stored the change, not just that the update
        // echoed it.
        assertEquals("普法志愿者", nao.obtainUserInfoByThirdId("wx-42").getNickName());
    }
}
