/*
 * Base page for a news detail screen. It reads the news id from the bundle and, when the
 * subclass's getUrl gives a URL, loads that URL in a WebView with a progress bar, a JavaScript
 * bridge that opens tapped images in a gallery, and a comment box with a send button. Sending
 * validates the text, builds a Comment for the cached news record and hands it to
 * RemoteController; message 5004 then clears the box. Tapping the pay view requests a prepay, and
 * a successful result is passed to PayManager. Subclasses supply loadPhotosTask and getUrl.
 */
package com.solladex.yuntu.module.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravovik.pay.PayManager;
import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.util.HiLog;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.cache.NewsListCache;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.entity.News;
import com.solladex.bus.entity.Order;
import com.solladex.bus.entity.User;
import com.solladex.bus.taskmark.ApplayPayTaskMark;
import com.solladex.bus.taskmark.UploadPhotoCommentTaskMark;
import com.solladex.link.utils.ShareHelper;
import com.solladex.ui.custom.DynamicButton;
import com.solladex.yuntu.base.HiBaseFrame;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.module.login.LoginByPhoneFrame;
import com.solladex.yuntu.uiview.ShareDialogView;
import com.solladex.yuntu.util.ActivityUtil;
import com.solladex.yuntu.util.Util;

import java.util.ArrayList;
import java.util.UUID;

public abstract class BaseNewDetailPage extends HiLoadablePage
		implements DynamicButton.OnSendClickListener {

	/**
	 * Set from the bundle in isNeedLoadTask and used as the key into NewsListCache by the comment,
	 * share and comment-list paths.
	 */
	protected String newsId = "";
	/**
	 * Only assigned in uploadComment, so getNews returns null until a comment has been sent.
	 */
	private News news;

	@Bind(R.id.webView_news)
	WebView mWebViewNews;

	@Bind(R.id.ss_htmlprogessbar)
	ProgressBar progressBar;

	/**
	 * Not bound by the view binder; it stays null unless initContentView finds it under a
	 * non-empty URL.
	 */
	EditText mEditTextContent;

	private DynamicButton sendBtn;

	@Bind(R.id.detail_pay)
	TextView mDetailPay;

	private String url;

	/**
	 * Holds the last share dialog created, so onPause can dismiss it.
	 */
	private AlertDialog dialog;

	public BaseNewDetailPage(Context context) {
		super(context);
	}

	@Override
	protected boolean isNeedLoadTask() {
		// The id is read here, before loading, and true is returned every time so the load task
		// always runs.
		this.newsId = getBundle().getString("news_detail_id");

		return true;
	}

	@Override
	protected boolean isShowEmptyView() {
		return false;
	}

	@Override
	protected View createContentView() {
		View cv = LayoutInflater.from(getContext()).inflate(
				R.layout.page_news_detail, null);
		// Fills the three @Bind fields from cv; initContentView uses them, mDetailPay even when
		// the URL is empty.
		ButterKnife.bind(this, cv);
		return cv;
	}

	@Override
	protected void loadingTask() {
		loadPhotosTask();
	}

	/**
	 * Left empty: this page does not load further items.
	 */
	@Override
	protected void loadingMoreItemTask() {
	}

	@Override
	protected void initContentView() {

		this.url = getUrl();
		// The comment input and send button are only looked up and wired when getUrl gives a
		// non-empty URL.
		if (!TextUtils.isEmpty(this.url)) {

			WebSettings settings = mWebViewNews.getSettings();
			settings.setJavaScriptEnabled(true);// 支持js
			settings.setTextZoom(300);// 设定缩放级别
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
			settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
			settings.setSupportZoom(true);// 支持缩放，默认为true。
			settings.setBuiltInZoomControls(false);// 设置内置的缩放控件。若为false，则该WebView不可缩放
			/* 设置图片点击放大 */
			mWebViewNews.addJavascriptInterface(new JsObject(), "imagelistner");

			mWebViewNews.setHorizontalScrollBarEnabled(false);
			mWebViewNews.setVerticalScrollBarEnabled(true);

			// The page is loaded here; the Chrome and view clients below drive the progress bar
			// and the image script.
			mWebViewNews.loadUrl(this.url);

			mWebViewNews.setWebChromeClient(new MyWebChromeClient());
			mWebViewNews.setWebViewClient(new MyWebViewClient());

			mEditTextContent = (EditText) contentView
					.findViewById(R.id.common_card_editer);
			sendBtn = (DynamicButton) contentView
					.findViewById(R.id.common_card_send);
			// Send taps come back to this page through onSendClickListener.
			sendBtn.setOnSendClickListener(this);
			this.mEditTextContent.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
					// Checks the raw text, so spaces alone already switch to the selector
					// background even though validateComment refuses them.
					if (TextUtils.isEmpty(s)) {
						BaseNewDetailPage.this.sendBtn
								.setBackgroundResource(R.drawable.send_button_gray);
					} else {
						BaseNewDetailPage.this.sendBtn
								.setBackgroundResource(R.drawable.send_button_selector);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}

		// Wired outside the URL check, so the pay view responds even when no page is loaded.
		mDetailPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap asks for a prepay of the fixed price "0.02"; the answer arrives in
				// receiveResult.
				applayPay("0.02");
			}
		});

	}

	/**
	 * Creates a pay task mark and passes it, this page and the price to
	 * RemoteController.applyPrepay.
	 */
	private void applayPay(String price) {
		ApplayPayTaskMark markTask = HiManager.getBean(
				MTaskMarkManager.class).createApplayPayTaskMark();
		HiManager.getBean(RemoteController.class).applyPrepay(this, markTask,
				price);
	}

	/**
	 * Called from onPageFinished. The script joins every img src into one string with a trailing
	 * comma and makes each image pass that whole string to the imagelistner bridge on click; for
	 * images a.png and b.png the string is "a.png,b.png,".
	 */
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		mWebViewNews
				.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");var imgurl=''; for(var i=0;i<objs.length;i++)  {imgurl+=objs[i].src+',';    objs[i].onclick=function()      {          window.imagelistner.openImage(imgurl);      }  }})()");

	}

	/**
	 * 提交评论
	 */
	private void uploadComment(String commentStr) {

		// The news is looked up again on every send and stored in the news field; its record id
		// ties the comment to that item.
		news = HiManager.getBean(NewsListCache.class).getItemInfoById(
				newsId);

		User user = HiManager.getBean(InfoCache.class).getUserInfo();
		if (user != null) {
			// The comment gets a fresh random UUID, an empty node id, the current user as creator
			// and the current time in milliseconds.
			Comment cmt = new Comment();
			cmt.setUuid(UUID.randomUUID().toString());
			cmt.setNodeId("");
			cmt.setCreaterId(user.getUuid());
			cmt.setRecordId(news.getRecordId());
			cmt.setContent(commentStr);
			cmt.setCreateTime(System.currentTimeMillis());
			cmt.setCreater(user);

			UploadPhotoCommentTaskMark uploadPhotoCommentTaskMark = HiManager
					.getBean(MTaskMarkManager.class)
					.createUploadPhotoCommentTaskMark(cmt);
			// The upload runs through RemoteController with this page, the task mark and the
			// comment.
			HiManager.getBean(RemoteController.class).updatePhotoComment(this,
					uploadPhotoCommentTaskMark, cmt);

		} else {
			// With no user in InfoCache nothing is uploaded; the typed text stays in the box and
			// the button is ready again.
			this.sendBtn.setCurrentState(DynamicButton.STATE_READY);
			ActivityUtil.launchActivity(getContext(), LoginByPhoneFrame.class);

		}
	}

	/**
	 * 跳转帖子评论详情列表
	 */
	protected void jumpTie() {
		News news = HiManager.getBean(NewsListCache.class)
				.getItemInfoById(newsId);

		// CommentListFrame reads the record id back from its extras under this same "record_id"
		// key.
		Bundle bundle = new Bundle();
		bundle.putString("record_id", news.getRecordId());
		ActivityUtil.launchActivity(getContext(), CommentListFrame.class,
				bundle);
	}

	protected void shareNews() {
		News news = HiManager.getBean(NewsListCache.class)
				.getItemInfoById(newsId);

		// Opens the share dialog with channel id 3006 and the cached news as the shared object.
		showShareDialog(3006, new ShareHelper(getContext()), news);
	}

	protected abstract void loadPhotosTask();

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress 100 is not written, so the bar never shows full; onPageFinished hides it
			// instead.
			if (newProgress != 100) {
				progressBar.setProgress(newProgress);
			}

			super.onProgressChanged(view, newProgress);
		}

	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// JavaScript is switched on again before the image script is injected; the progress
			// bar then gives way to the WebView.
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			addImageClickListner();
			progressBar.setVisibility(View.GONE);
			mWebViewNews.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			// On an error only the bar is hidden; the WebView's visibility is left as it was.
			progressBar.setVisibility(View.GONE);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	// js通信接口
	class JsObject {
		@JavascriptInterface
		public void openImage(String img) {
			// String.split drops trailing empty pieces, so "a.png,b.png," yields two URLs, not
			// three.
			String[] imgs = img.split(",");
			ArrayList<String> imgsUrl = new ArrayList<>();
			for (String url : imgs) {
				imgsUrl.add(url);
			}
			Intent intent = new Intent();
			intent.putStringArrayListExtra("infos", imgsUrl);

			intent.setClass(getContext(), GalleryAnimationFrame.class);
			// Needed to start an activity from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}

	}

	@Override
	public void onSendClickListener(View v) {

		if (validateComment()) {
			// The button stays in state 2 until message 5004 sets it back to 1, or until
			// uploadComment opens the login screen instead.
			this.sendBtn.setCurrentState(DynamicButton.STATE_SENDING);
			// The trimmed text is sent, which is the same text validateComment checked; the
			// keyboard is hidden once the upload has been started.
			uploadComment(this.mEditTextContent.getText().toString().trim());
			Util.hideInputMethodWindow(getContext(), mEditTextContent);
		}
	}

	/** 验证输入 */
	private boolean validateComment() {
		// Checks the trimmed text, the one that is sent, so whitespace-only input is refused.
		if (TextUtils.isEmpty(this.mEditTextContent.getText().toString().trim())) {
			Util.showToastTip(getContext(), getResources().getString(
					R.string.input_something));
			return false;
		}

		// The limit applies after trimming: 140 characters pass and 141 are refused.
		if (this.mEditTextContent.getText().toString().trim().length() > 140) {
			Util.showToastTip(getContext(),
					getResources().getString(R.string.input_most));
			return false;
		}

		return true;
	}

	@Override
	public void onHandlePageMessage(Message msg) {
		super.onHandlePageMessage(msg);

		switch (msg.what) {

			// Clears the box, restores the hint and readies the button; any other message is left
			// to the superclass.
			case 5004:

				Util.showToastTip(getResources()
						.getString(R.string.comment_suc));
				this.mEditTextContent.setText("");
				this.mEditTextContent
						.setHint(getResources().getString(R.string.say_something));
				this.sendBtn.setCurrentState(DynamicButton.STATE_READY);
				break;
		}

	}

	public News getNews() {
		return news;
	}

	public void showShareDialog(int channelId, ShareHelper help, Object obj) {
		// The dialog view is built on HiBaseFrame.currentFrame, while the dialog itself uses
		// getContext.
		ShareDialogView dialogView = new ShareDialogView(HiBaseFrame.currentFrame,
				channelId, help, obj);

		dialog = new AlertDialog.Builder(getContext()).setView(dialogView)
				.create();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Pads the decor view by 20 px at the top and bottom, then anchors the window to the
		// bottom with the dialog_bottom animation.
		dialogWindow.getDecorView().setPadding(0, 20, 0, 20);
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialog_bottom);
		// Each call replaces the dialog field, so onPause only dismisses the most recent one.
		dialog.show();
	}


	@Override
	public void receiveResult(ATaskMark mark,
							  RemoteViews.ActionException actionException, Object trackerResult) {
		super.receiveResult(mark, actionException, trackerResult);
		// Only a successful ApplayPayTaskMark is acted on here; other marks and statuses get only
		// the superclass handling.
		switch (mark.getTaskStatus()) {
			case ATaskMark.TASK_STATUS_SUCCESS:
				if (mark instanceof ApplayPayTaskMark) {
					// On status 0 the result is the prepay id, which becomes the order paid for.
					String payId = trackerResult.toString();

					HiLog.info("payid" + payId);
					Order order = new Order();
					order.setPay_no(payId);
					// getContext must be an Activity here, or the cast throws.
					HiManager.getBean(PayManager.class).pay((Activity) getContext(), order);

				}
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Null until showShareDialog has run once.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * A null or empty result skips the WebView and comment setup, but the pay view is still wired.
	 */
	public abstract String getUrl();

}
