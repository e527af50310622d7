/*
 * Forwards each request except image loading to one CommonNao instance, passing arguments through
 * unchanged and letting its exceptions propagate to the caller. loadNetImage instead fetches a
 * Bitmap synchronously through the Universal Image Loader singleton. RemoteController names these
 * methods in its wraperOperation calls and supplies arguments in the same order as the parameters
 * here.
 */
package com.solladex.bus.base;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solladex.base.HiService;
import com.solladex.base.bean.CommonStateResult;
import com.solladex.bus.entity.Announcement;
import com.solladex.bus.entity.Article;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.entity.News;
import com.solladex.bus.entity.NewsPageItem;
import com.solladex.bus.entity.Survey;
import com.solladex.bus.entity.User;
import com.solladex.bus.entity.VideoModle;

import java.util.List;

public class RemoteService extends HiService {

	/**
	 * Created once per RemoteService when the field is initialised, so every request through the
	 * same service shares this CommonNao.
	 */
	private CommonNao commonNao = new CommonNao();

	public RemoteService() {

	}

	// ========= 接口请求 ==================================
	public CommonStateResult obtainVerifyCode(String phone) throws Exception {
		// Returns the CommonStateResult as is; no check of its state happens at this layer.
		return commonNao.obtainVerifyCode(phone);
	}

	public User loginByPhone(String phoneNumber, String verifyCode) throws Exception {
		return commonNao.loginByPhone(phoneNumber, verifyCode);
	}

	public User obtainUserInfoByThirdId(String thirdId) throws Exception {
		return commonNao.obtainUserInfoByThirdId(thirdId);
	}

	public User uploadHeaderImage(String path) throws Exception {
		return commonNao.uploadHeaderImage(path);
	}

	/**
	 * The whole User is handed over and a User comes back, the same result type as the other login
	 * and profile calls.
	 */
	public User loginForThird(User user) throws Exception {
		return commonNao.loginForThird(user);
	}

	public User updateUserInfo(User user) throws Exception {
		return commonNao.updateUserInfo(user);
	}

	/**
	 * The list requests share the timeStamp and pageSize pair in the same order.
	 */
	public List<Article> obtainArtsList(long timeStamp, int pageSize) throws Exception {
		return commonNao.obtainArtsList(timeStamp, pageSize);
	}

	public String obtainWelcomeImageName() throws Exception {
		return commonNao.obtainWelcomeImageName();
	}

	public List<Announcement> obtainAnnouncementList(long timeStamp, int pageSize) throws Exception {
		return commonNao.obtainAnnouncementList(timeStamp, pageSize);
	}

	/**
	 * The two ints go through in classification, limit order, so callers must not swap them.
	 */
	public NewsPageItem obtainNewsPageItem(int classification, int limit) throws Exception {
		return commonNao.obtainNewsPageItem(classification, limit);
	}

	public List<News> obtainNewsListItem(int classification, long timeStamp, int pageSize) throws Exception {
		return commonNao.obtainNewsListItem(classification, timeStamp, pageSize);
	}

	public List<News> obtainSearchNewsListItem(String keywords, long timeStamp, int pageSize) throws Exception {
		return commonNao.obtainSearchNewsListItem(keywords, timeStamp, pageSize);
	}

	public News obtainNewsInfoItem(String itemId) throws Exception {
		return commonNao.obtainNewsInfoItem(itemId);
	}
	
	public News obtainAnnouceInfoItem(String itemId) throws Exception {
	    return commonNao.obtainAnnouceInfoItem(itemId);
	}

	public Survey obtainSurveyInfo() throws Exception {
		return commonNao.obtainSurveyInfo();
	}

	public List<VideoModle> obtainVideoList(long timeStamp, int pageSize) throws Exception {
		return commonNao.obtainVideoList(timeStamp, pageSize);
	}

	public List<Comment> obtainRecordComments(String targetId, long timeStamp, int pageSize) throws Exception {
		return commonNao.obtainRecordComments(targetId, timeStamp, pageSize);
	}

	public Comment updatePhotoComment(Comment comment) throws Exception {
		return commonNao.updatePhotoComment(comment);
	}

	public Comment cancelComment(String commentId) throws Exception {
		return commonNao.cancelComment(commentId);
	}

	public List<Comment> obtainUserCommentList(long timeStamp, int pageSize) throws Exception {
		return commonNao.obtainUserCommentList(timeStamp, pageSize);
	}

	/**
	 * The fee text is forwarded without parsing or validation, and the String reply is returned
	 * unchanged.
	 */
	public String applyPrepay(String toatal_fee) throws Exception {
		return commonNao.applyPrepay(toatal_fee);
	}

	public Bitmap loadNetImage(String url) throws Exception {
		// loadImageSync blocks the calling thread until loading ends, and it returns null if
		// loading or decoding fails. ImageLoader must be initialised with a configuration before
		// this call, or it throws.
		return ImageLoader.getInstance().loadImageSync(url);
	}
}
