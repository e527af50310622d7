/*
 * Serves the user center page as this fragment's view, creating and initialising it once and
 * returning the same instance on later view creations.
 */
package com.solladex.yuntu.module.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solladex.yuntu.base.HiBaseFragment;

public class PersonalCenterFragment extends HiBaseFragment {

    private UserCenterPage mCenterPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mCenterPage == null) {
            mCenterPage = new UserCenterPage(getActivity());
            mCenterPage.initBaseView();
        }
        // A View can have only one parent, so the reused page is detached from its previous
        // container before it is returned.
        ViewGroup parent = (ViewGroup) mCenterPage.getParent();
        if (parent != null) {
            parent.removeView(mCenterPage);
        }
        return mCenterPage;
    }
}
