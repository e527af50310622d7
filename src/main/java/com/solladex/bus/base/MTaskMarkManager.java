/*
 * Hands out task mark objects, creating each one lazily and then reusing it, so callers that ask
 * for the same kind of mark share one object and any state kept on it. Most kinds have a single
 * cached instance held in a field. News list, news, announcement and page item marks are kept one
 * per channel id, and photo comment marks one per record id, each in its own list. The create and
 * creat methods return a fresh mark on every call and never cache it. No call order is needed,
 * because every getter builds what it returns on first use.
 */
package com.solladex.bus.base;

import android.text.TextUtils;

import com.solladex.base.HiTaskMarkManager;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.taskmark.ApplayPayTaskMark;
import com.solladex.bus.taskmark.InitApplicaiontBackgroudTaskMark;
import com.solladex.bus.taskmark.LoginByPhoneTaskMark;
import com.solladex.bus.taskmark.LoginForThirdTaskMark;
import com.solladex.bus.taskmark.ObtainAnnoucesTaskMark;
import com.solladex.bus.taskmark.ObtainAnnouncementListTaskMark;
import com.solladex.bus.taskmark.ObtainArtsListTaskMark;
import com.solladex.bus.taskmark.ObtainNewsListTaskMark;
import com.solladex.bus.taskmark.ObtainNewsPageItemTaskMark;
import com.solladex.bus.taskmark.ObtainNewsTaskMark;
import com.solladex.bus.taskmark.ObtainPhotoCommentTaskMark;
import com.solladex.bus.taskmark.ObtainSearchNewsListTaskMark;
import com.solladex.bus.taskmark.ObtainSurveyInfoTaskMark;
import com.solladex.bus.taskmark.ObtainUserCommentTaskMark;
import com.solladex.bus.taskmark.ObtainUserInfoByThirdIdTaskMark;
import com.solladex.bus.taskmark.ObtainVideoListTaskMark;
import com.solladex.bus.taskmark.ObtainWelcomeImageTaskMark;
import com.solladex.bus.taskmark.UploadHeaderImageTaskMark;
import com.solladex.bus.taskmark.UploadPhotoCommentTaskMark;
import com.solladex.bus.taskmark.VerifyCodeMark;

import java.util.ArrayList;
import java.util.List;

public class MTaskMarkManager extends HiTaskMarkManager {
    /**
     * Single-instance fields stay null until their getter first runs; after that the same object
     * is returned for the life of this manager.
     */
    private InitApplicaiontBackgroudTaskMark initApplicaiontBackgroudTaskMark;
    private ObtainArtsListTaskMark mObtainArtsListTaskMark;
    private LoginByPhoneTaskMark loginByPhoneTaskMark;
    /**
     * Keyed lists only grow: nothing in this class removes an entry, so each distinct id seen
     * keeps its mark for as long as the manager lives.
     */
    private List<ObtainNewsListTaskMark> mObtainNewsListTaskMarks = new ArrayList<>();
    private List<ObtainNewsTaskMark> mObtainNewsTaskMark = new ArrayList<>();
    private List<ObtainAnnoucesTaskMark> mObtainAnnoucesTaskMark = new ArrayList<>();
    private List<ObtainNewsPageItemTaskMark> mObtainNewsPageItemTaskMark = new ArrayList<>();
    private ObtainAnnouncementListTaskMark mObtainAnnouncementListTaskMark;
    private UploadHeaderImageTaskMark uploadHeaderImageTaskMark;
    private ObtainUserInfoByThirdIdTaskMark obtainUserInfoByThirdIdTaskMark;
    private LoginForThirdTaskMark loginForThirdTaskMark;
    private ObtainSurveyInfoTaskMark mObtainSurveyInfoTaskMark;
    private ObtainVideoListTaskMark mObtainVideoListTaskMark;
    private ObtainSearchNewsListTaskMark obtainSearchNewsListTaskMark;
    private List<ObtainPhotoCommentTaskMark> obtainPhotoCommentTaskMarks = new ArrayList<>();
    private ObtainUserCommentTaskMark mObtainUserCommentTaskMark;

    /**
     * Lazy getter: the first call stores a new mark, and every later call returns that stored
     * object, so progress or flags set on it by one caller are seen by the next.
     */
    public InitApplicaiontBackgroudTaskMark getInitApplicaiontBackgroudTaskMark() {
        if (initApplicaiontBackgroudTaskMark == null) {
            initApplicaiontBackgroudTaskMark = new InitApplicaiontBackgroudTaskMark();
        }
        return initApplicaiontBackgroudTaskMark;
    }

    public ObtainArtsListTaskMark getObtainArtsListTaskMark() {
        if (mObtainArtsListTaskMark == null) {
            mObtainArtsListTaskMark = new ObtainArtsListTaskMark();
        }
        return mObtainArtsListTaskMark;
    }

    /**
     * Not cached, so two callers never share a verification code mark and nothing of an earlier
     * one carries over.
     */
    public VerifyCodeMark createVerifyCodeMark() {
        return new VerifyCodeMark();
    }

    public LoginByPhoneTaskMark obtainLoginByPhoneTaskMark() {
        if (loginByPhoneTaskMark == null) {
            loginByPhoneTaskMark = new LoginByPhoneTaskMark();
        }
        return loginByPhoneTaskMark;
    }

    /**
     * Linear search on the int id, then create and append on a miss. For example, asking for 3,
     * then 5, then 3 leaves two entries, and the third call returns the same object as the first.
     */
    public ObtainNewsListTaskMark getObtainNewsListTaskMark(int channlId) {
        for (ObtainNewsListTaskMark taskMark : mObtainNewsListTaskMarks) {
            if (taskMark.getChannlId() == channlId)
                return taskMark;
        }
        ObtainNewsListTaskMark taskMark = new ObtainNewsListTaskMark(channlId);
        mObtainNewsListTaskMarks.add(taskMark);
        return taskMark;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null channel id is stored once and reused
     * on later null requests.
     */
    public ObtainNewsTaskMark getObtainNewsTaskMark(String channlId) {
        for (ObtainNewsTaskMark taskMark : mObtainNewsTaskMark) {
            if (TextUtils.equals(taskMark.getChannlId(), channlId))
                return taskMark;
        }
        ObtainNewsTaskMark taskMark = new ObtainNewsTaskMark(channlId);
        mObtainNewsTaskMark.add(taskMark);
        return taskMark;
    }

    /**
     * Keyed the same way as news marks but kept in a separate list, so a news mark and an
     * announcement mark for the same channel id are distinct objects.
     */
    public ObtainAnnoucesTaskMark getObtainAnnoucesTaskMark(String channlId) {
        for (ObtainAnnoucesTaskMark taskMark : mObtainAnnoucesTaskMark) {
            if (TextUtils.equals(taskMark.getChannlId(), channlId))
                return taskMark;
        }
        ObtainAnnoucesTaskMark taskMark = new ObtainAnnoucesTaskMark(channlId);
        mObtainAnnoucesTaskMark.add(taskMark);
        return taskMark;
    }

    /**
     * Matches on int equality like the news list lookup, but in its own list; channel 3 gets one
     * object here and a different one from getObtainNewsListTaskMark.
     */
    public ObtainNewsPageItemTaskMark getObtainNewsPageItemTaskMark(int channlId) {
        for (ObtainNewsPageItemTaskMark taskMark : mObtainNewsPageItemTaskMark) {
            if (taskMark.getChannlId() == channlId)
                return taskMark;
        }
        ObtainNewsPageItemTaskMark taskMark = new ObtainNewsPageItemTaskMark(channlId);
        mObtainNewsPageItemTaskMark.add(taskMark);
        return taskMark;
    }

    public ObtainAnnouncementListTaskMark getObtainAnnouncementListTaskMark() {
        if (mObtainAnnouncementListTaskMark == null) {
            mObtainAnnouncementListTaskMark = new ObtainAnnouncementListTaskMark();
        }
        return mObtainAnnouncementListTaskMark;
    }

    /**
     * Built new on every call, so each welcome image request starts with a mark of its own.
     */
    public ObtainWelcomeImageTaskMark creatWelcomeImageTaskMark() {
        return new ObtainWelcomeImageTaskMark();
    }

    public UploadHeaderImageTaskMark getUploadHeaderImageTaskMark() {
        if (uploadHeaderImageTaskMark == null) {
            uploadHeaderImageTaskMark = new UploadHeaderImageTaskMark();
        }
        return uploadHeaderImageTaskMark;
    }

    public ObtainUserInfoByThirdIdTaskMark getObtainUserInfoByThirdIdTaskMark() {
        if (obtainUserInfoByThirdIdTaskMark == null) {
            obtainUserInfoByThirdIdTaskMark = new ObtainUserInfoByThirdIdTaskMark();
        }
        return obtainUserInfoByThirdIdTaskMark;
    }

    public LoginForThirdTaskMark getLoginForThirdTaskMark() {
        if (loginForThirdTaskMark == null) {
            loginForThirdTaskMark = new LoginForThirdTaskMark();
        }
        return loginForThirdTaskMark;
    }

    public ObtainSurveyInfoTaskMark getObtainSurveyInfoTaskMark() {
        if (mObtainSurveyInfoTaskMark == null) {
            mObtainSurveyInfoTaskMark = new ObtainSurveyInfoTaskMark();
        }
        return mObtainSurveyInfoTaskMark;
    }

    public ObtainVideoListTaskMark getObtainVideoListTaskMark() {
        if (mObtainVideoListTaskMark == null) {
            mObtainVideoListTaskMark = new ObtainVideoListTaskMark();
        }
        return mObtainVideoListTaskMark;
    }

    public ObtainSearchNewsListTaskMark getObtainSearchNewsListTaskMark() {
        if (obtainSearchNewsListTaskMark == null) {
            obtainSearchNewsListTaskMark = new ObtainSearchNewsListTaskMark();
        }
        return obtainSearchNewsListTaskMark;
    }

    /**
     * The argument is the receiver of equals, so a null argument or a stored null id never matches;
     * a null argument gets a newly appended mark each time.
     */
    public ObtainPhotoCommentTaskMark getObtainPhotoCommentTaskMark(String recordId) {
        // The search cost grows with the number of distinct record ids requested so far, since
        // every id ever asked for stays in the list.
        for (ObtainPhotoCommentTaskMark task : obtainPhotoCommentTaskMarks) {
            if (recordId != null && recordId.equals(task.getRecordId()))
                return task;
        }
        // On a miss the new mark is appended before it is returned, so the next request with an
        // equal non-null id finds it.
        ObtainPhotoCommentTaskMark task = new ObtainPhotoCommentTaskMark(recordId);
        obtainPhotoCommentTaskMarks.add(task);
        return task;
    }

    /**
     * The comment is handed to the constructor and the mark is not kept here, so each upload gets
     * its own mark tied to that one comment.
     */
    public UploadPhotoCommentTaskMark createUploadPhotoCommentTaskMark(Comment comment) {
        return new UploadPhotoCommentTaskMark(comment);
    }

    /**
     * One shared user comment mark, unlike photo comments, which are split by record id.
     */
    public ObtainUserCommentTaskMark getObtainUserCommentTaskMark() {
        if (mObtainUserCommentTaskMark == null) {
            mObtainUserCommentTaskMark = new ObtainUserCommentTaskMark();
        }
        return mObtainUserCommentTaskMark;
    }

    /**
     * Fresh on every call, so one pay request leaves no state on the mark used by the next.
     */
    public ApplayPayTaskMark createApplayPayTaskMark() {
        return new ApplayPayTaskMark();
    }

}
