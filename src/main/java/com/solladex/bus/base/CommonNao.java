/*
 * Wraps the app's server endpoints as blocking calls. Each call builds one HiProtocal request,
 * runs it through the inherited execute method, and passes the returned bytes to a parser whose
 * getter supplies the result. Lookups and several actions put a path plus a hand-built query
 * string into setGetData. User update, third-party login, header upload and comment upload instead
 * attach a post entity under a host made from getDefaultHost plus the path. Several methods first
 * record a named event through the shared UmengManager, and each public method lets request or
 * parse failures reach its caller as Exception.
 */
package com.solladex.bus.base;

import com.solladex.base.HiManager;
import com.solladex.base.HiNao;
import com.solladex.base.HiProtocal;
import com.solladex.base.bean.CommonStateResult;
import com.solladex.base.util.JsonUtil;
import com.solladex.bus.entity.Announcement;
import com.solladex.bus.entity.Article;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.entity.News;
import com.solladex.bus.entity.NewsPageItem;
import com.solladex.bus.entity.Survey;
import com.solladex.bus.entity.User;
import com.solladex.bus.entity.VideoModle;
import com.solladex.bus.manager.UmengManager;
import com.solladex.bus.parser.AnnouncementsListParser;
import com.solladex.bus.parser.ArtsListParser;
import com.solladex.bus.parser.CommentParser;
import com.solladex.bus.parser.CommentsParser;
import com.solladex.bus.parser.CommonStateParser;
import com.solladex.bus.parser.NewsListParser;
import com.solladex.bus.parser.NewsPageItemParser;
import com.solladex.bus.parser.NewsParser;
import com.solladex.bus.parser.PrepayParser;
import com.solladex.bus.parser.SurveyParser;
import com.solladex.bus.parser.UserParser;
import com.solladex.bus.parser.VideoListParser;
import com.solladex.bus.parser.WelcomeImageNameParser;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * Holds no state besides the event recorder, so each call builds its own protocol and parser and
 * no request shares objects with another.
 */
public class CommonNao extends HiNao{
	/**
	 * 用于记录各种状态事件
	 */
	private UmengManager umengManager = HiManager.getBean(UmengManager.class);
	
	@Override
	protected String getDefaultHost() {
		// The host is read from the system property on every call, so setting api.host at runtime
		// changes the host of later POST requests; when the property is unset the built-in default
		// is used.
		return System.getProperty("api.host", "https://api.sample.example/v1");
	}

	/**
	 * 更新用户信息
	 * @param user
	 * @throws Exception
	 */
	public User updateUserInfo(User user) throws Exception{
		// 用于统计
		umengManager.onEvent("updateUserInfo");
		
		// The user entity is turned into a JSON object and sent as a UTF-8 body, so non-ASCII
		// field values keep their characters on the wire.
		HttpEntity postEntity = new StringEntity(JsonUtil.getJsonObjectByEntity(user).toString(), "UTF-8");
		
		HiProtocal mProtocal = new HiProtocal();
		// POST requests set the full host including the path, unlike the GET-style calls, which
		// pass only a relative path and query to setGetData.
		mProtocal.setHost(this.getDefaultHost()+"/user/updateUserInfo");
		mProtocal.setPostEntity(postEntity);
		
		byte[] result = this.execute(mProtocal);
		UserParser mParser = new UserParser("updateUserInfo");
		// parser(result) must run before getUserInfo, which returns what parsing filled in; the
		// label string names this call to the parser.
		mParser.parser(result);
		return mParser.getUserInfo();
	}
	
	/**
	 * 获取图片名
	 * 
	 * @return
	 * @throws Exception
	 */
	public String obtainWelcomeImageName() throws Exception{
		
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		// 文件名接口
		sb.append("/action/getWelcomeImageName");
		// No query parameters are added, so the request is just the bare path.
		mProtocal.setGetData(sb.toString());
		byte[] result = execute(mProtocal);
		WelcomeImageNameParser parser = new WelcomeImageNameParser("obtainWelcomeImageName");
		parser.parser(result);
		return parser.getWelcomeImageName();
	}
	/**
	 * 用户手机号注册登录
	 * @param phoneNumber
	 * @param verifyCode
	 * @return
	 * @throws Exception
	 */
	public User loginByPhone(String phoneNumber,String verifyCode) throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/user/loginByPhoneNumber");
		// The phone number and code are concatenated as given, so loginByPhone("13800000000",
		// "1234") requests /user/loginByPhoneNumber?phoneNumber=13800000000&verifyCode=1234.
		sb.append("?phoneNumber="+phoneNumber);
		sb.append("&verifyCode="+verifyCode);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		UserParser mParser = new UserParser("loginByPhone");
		mParser.parser(result);
		return mParser.getUserInfo();	
	}
	
	/**
	 * 用户第三方登录
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public User loginForThird(User user) throws Exception{
		// 用于统计
		umengManager.onEvent("loginForThird");

		HttpEntity postEntity = new StringEntity(JsonUtil.getJsonObjectByEntity(user).toString(), "UTF-8");
		
		HiProtocal mProtocal = new HiProtocal();
		mProtocal.setHost(this.getDefaultHost()+"/user/loginForThird");
		mProtocal.setPostEntity(postEntity);
		
		byte[] result = this.execute(mProtocal);
		UserParser mParser = new UserParser("loginForThird");
		mParser.parser(result);
		return mParser.getUserInfo();
	}

	/**
	 * 获取验证码
	 * @param phoneNumber
	 * @return
	 * @throws Exception
	 */
	public CommonStateResult obtainVerifyCode(String phoneNumber) throws Exception {
		// 用于统计
		umengManager.onEvent("obtainVerifyCode");
		
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/user/sendVerifyCodeSms");
		// The result is a generic state object rather than a User, since this request only
		// triggers sending a code.
		sb.append("?phoneNumber="+phoneNumber);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		CommonStateParser parser = new CommonStateParser("obtainVerifyCode");
		parser.parser(result);
		return parser.getCommonStateResult();
	}

	/**
	 * 上传头像
	 * @param path
	 * @return
	 * @throws Exception
	 */
	public User uploadHeaderImage(String path) throws Exception {
		// 用于统计
		umengManager.onEvent("uploadHeaderImage");
		
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		// Builds a multipart body with the image as a binary part named "image", using the full
		// path string as the part's file name.
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		File image = new File(path);
		// When no file exists at the path, no part is added and the request is still sent with an
		// empty multipart body; the server's reply is then parsed into a User as usual.
		if (image.exists()) {
			builder.addBinaryBody("image", image, ContentType.DEFAULT_BINARY,
					path);
		}
		HttpEntity entity = builder.build();
		
		HiProtocal mProtocal = new HiProtocal();
		mProtocal.setHost(this.getDefaultHost()+"/photo/uploadHeaderImage");
		mProtocal.setPostEntity(entity);
		
		byte[] result = execute(mProtocal);
		UserParser parser = new UserParser("uploadHeaderImage");
		parser.parser(result);
		return parser.getUserInfo();
	}

	/**
	 * 获取第三方uuid的用户信息
	 * @param thirdId
	 * @return
	 * @throws Exception
	 */
	public User obtainUserInfoByThirdId(String thirdId) throws Exception {
		// 用于统计
		umengManager.onEvent("obtainUserInfoByThirdId");
		
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/user/getUserInfoByThirdId");
		// The id goes into the query unchanged, for example thirdId=abc gives
		// /user/getUserInfoByThirdId?thirdId=abc.
		sb.append("?thirdId="+thirdId);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		UserParser mParser = new UserParser("obtainUserInfoByThirdId");
		mParser.parser(result);
		return mParser.getUserInfo();
	}
	
	/**
	 * 获取uuid的用户信息
	 * @param uUid
	 * @return
	 * @throws Exception
	 */
	public User obtainUserInfoByUUid(String uUid) throws Exception {
		// 用于统计
		umengManager.onEvent("obtainUserInfoByUUid");
		
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/user/getUserInfo");
		// Same flow as the third-id lookup but against /user/getUserInfo with the value sent as
		// uuid.
		sb.append("?uuid="+uUid);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		UserParser mParser = new UserParser("obtainUserInfoByUUid");
		mParser.parser(result);
		return mParser.getUserInfo();
	}

	/**
	 * 获取文章列表
	 * @param startTime
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<Article> obtainArtsList(long startTime, int pageSize) throws Exception {

		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/article/findArticles");
		// The startTime argument is sent under the name endTime, so obtainArtsList(1700000000000L,
		// 20) requests /article/findArticles?endTime=1700000000000&pageSize=20.
		sb.append("?endTime="+startTime);
		sb.append("&pageSize="+pageSize);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		ArtsListParser parser = new ArtsListParser("obtainArtsList");
		parser.parser(result);
		
		return parser.getArtsList();
	}

	/**
	 * 获取公告列表
	 * @param startTime
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<Announcement> obtainAnnouncementList(long startTime, int pageSize) throws Exception {
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/announcement/findAnnouncementList");
		// Uses the same paging pair as the article list: startTime is sent as endTime, with
		// pageSize after it.
		sb.append("?endTime="+startTime);
		sb.append("&pageSize="+pageSize);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		AnnouncementsListParser parser = new AnnouncementsListParser("obtainAnnouncementList");
		parser.parser(result);
		
		return parser.getAnnouncementList();
	}

	/**
	 * 获取资讯主页面
	 * @param classification
	 * @param pageSize
	 * @return
	 */
	public NewsPageItem obtainNewsPageItem(int classification, int pageSize) throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/news/findPageNews");
		// Fetches a first page for one classification, with no time cursor, and parses it into a
		// single NewsPageItem.
		sb.append("?classification="+classification);
		sb.append("&pageSize="+pageSize);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		NewsPageItemParser parser = new NewsPageItemParser("obtainNewsPageItem");
		parser.parser(result);
		
		return parser.getNewsPageItem();
	}

	/**
	 * 获取资讯内容
	 * @param classification
	 * @param startTime
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<News> obtainNewsListItem(int classification, long startTime, int pageSize) throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/news/findNewsList");
		// Shares the /news/findNewsList endpoint with the keyword search; here the filter is
		// classification plus the endTime cursor taken from startTime.
		sb.append("?classification="+classification);
		sb.append("&endTime="+startTime);
		sb.append("&pageSize="+pageSize);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		NewsListParser parser = new NewsListParser("obtainNewsListItem");
		parser.parser(result);
		
		return parser.getNewsList();
	}

	/**
	 * 搜索资讯信息
	 * @param keywords
	 * @param startTime
	 * @param pageSize
	 * @return
	 */
	public List<News> obtainSearchNewsListItem(String keywords, long startTime, int pageSize) throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/news/findNewsList");
		// Only the keywords are URL-encoded, so "bus stop" is sent as keyWords=bus+stop; a null
		// keywords makes URLEncoder.encode throw NullPointerException before any request.
		sb.append("?keyWords="+URLEncoder.encode(keywords, "UTF-8"));
		sb.append("&endTime="+startTime);
		sb.append("&pageSize="+pageSize);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		// Reuses the list parser and label of obtainNewsListItem, since both calls hit the same
		// endpoint and return News lists.
		NewsListParser parser = new NewsListParser("obtainNewsListItem");
		parser.parser(result);
		
		return parser.getNewsList();
	}
	/**
	 * 获取资讯内容
	 * @param newsId
	 * @return
	 * @throws Exception
	 */
	public News obtainNewsInfoItem(String newsId) throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/news/getNewsDetails");
		// The id is appended unencoded as newsId and the reply is parsed into a single News.
		sb.append("?newsId="+newsId);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		NewsParser parser = new NewsParser("obtainNewsInfoItem");
		parser.parser(result);
		
		return parser.getNews();
	}
	
	/**
	 * 获取公告信息
	 * @return
	 * @throws Exception
	 */
	public News obtainAnnouceInfoItem(String announcementId) throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/announcement/getAnnouncementDetails");
		sb.append("?announcementId="+announcementId);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		// The announcement details are parsed with the news parser under the news label and
		// returned as a News.
		NewsParser parser = new NewsParser("obtainNewsInfoItem");
		parser.parser(result);
		
		return parser.getNews();
	}

	/**
	 * 查询最新的调查信息
	 * @return
	 * @throws Exception
	 */
	public Survey obtainSurveyInfo() throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		// A fixed path with no parameters; the reply is parsed into one Survey.
		sb.append("/survey/getLasteatSurveyInfo");
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		SurveyParser parser = new SurveyParser("obtainSurveyInfo");
		parser.parser(result);
		
		return parser.getSurvey();
	}

	/**
	 * 获取分页视频
	 * @param startTime
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<VideoModle> obtainVideoList(long startTime, int pageSize) throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		// Same paging pair as the other lists: startTime goes out as endTime, followed by
		// pageSize.
		sb.append("/vedio/findVedioList");
		sb.append("?endTime="+startTime);
		sb.append("&pageSize="+pageSize);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		VideoListParser parser = new VideoListParser("obtainVideoList");
		parser.parser(result);
		
		return parser.getVideoList();
	}

	/**
	 * 获取记录的评论
	 * @param requestUuid
	 * @param startTime
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<Comment> obtainRecordComments(String requestUuid, long startTime, int pageSize) throws Exception{
		// 用于统计
		umengManager.onEvent("getRecordComments");
		
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/comment/getRecordComments");
		sb.append("?uuid="+requestUuid);
		// Unlike the article, news and video lists, this call sends the cursor under the name
		// startTime.
		sb.append("&startTime="+startTime);
		sb.append("&pageSize="+pageSize);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		CommentsParser parser = new CommentsParser("getRecordComments");
		parser.parser(result);
		return parser.getRecordComments();
	}
	/**
	 * 上传记录的评论
	 * @param comment
	 * @return
	 * @throws Exception
	 */
	public Comment updatePhotoComment(Comment comment) throws Exception{
		// 用于统计
		umengManager.onEvent("uploadRecordComment");
		
		// The comment is serialized to UTF-8 JSON and posted; the parser returns the stored
		// comment from the reply.
		HttpEntity postEntity = new StringEntity(JsonUtil.getJsonObjectByEntity(comment).toString(), "UTF-8");
		
		HiProtocal mProtocal = new HiProtocal();
		mProtocal.setHost(this.getDefaultHost()+"/comment/uploadRecordComment");
		mProtocal.setPostEntity(postEntity);
		
		byte[] result = this.execute(mProtocal);
		CommentParser parser = new CommentParser("uploadRecordComment");
		parser.parser(result);
		
		return parser.getPhotoComment();
	}
	
	/**
	 * 删除评论
	 * @param requestUuid
	 * @return
	 * @throws Exception
	 */
	public Comment cancelComment(String requestUuid) throws Exception{
		// 用于统计
		umengManager.onEvent("cancelComment");
				
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/comment/cancelComment");
		// Removal is done through a GET-style query carrying the comment uuid, and the reply is
		// parsed into a Comment.
		sb.append("?uuid="+requestUuid);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		CommentParser parser = new CommentParser("cancelComment");
		parser.parser(result);
		return parser.getPhotoComment();
	}

	/**
	 * 获取用户评论记录
	 * @param startTime
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<Comment> obtainUserCommentList(long startTime, int pageSize) throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/comment/getUserComments");
		// Sends no user id; only the startTime cursor and pageSize go into the query.
		sb.append("?startTime="+startTime);
		sb.append("&pageSize="+pageSize);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		CommentsParser parser = new CommentsParser("obtainUserCommentList");
		parser.parser(result);
		return parser.getRecordComments();
	}

	/**
	 * 申请支付接口
	 * @param amount
	 * @return
	 * @throws Exception
	 */
	public String applyPrepay(String amount) throws Exception{
		HiProtocal mProtocal = new HiProtocal();
		StringBuffer sb = new StringBuffer();
		sb.append("/pay/applyPrepay");
		// The amount string is appended as given, so applyPrepay("9.90") requests
		// /pay/applyPrepay?amount=9.90.
		sb.append("?amount="+amount);
		mProtocal.setGetData(sb.toString());
		
		byte[] result = execute(mProtocal);
		PrepayParser parser = new PrepayParser("applyPrepay");
		parser.parser(result);
		
		// Returns only the pay id taken from the parsed reply.
		return parser.getPayId();
	}
}
