/*
 * Serves as a base LinearLayout for page views and passes messages both up the view tree and
 * through a handler. notifyToParent delivers a Message to each enclosing HiBasePage and then to
 * the HiBaseFrame that hosts the page. Each page creates a PageHandler that registers with the
 * GlobalHandler bean and forwards what it receives to onHandlePageMessage. The handler is
 * unregistered either when the hosting activity is finishing or when finish() is called. Key
 * handling and photo URL lookups are also provided for subclasses.
 */
package com.solladex.yuntu.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.bus.entity.Photo;
import com.solladex.ui.util.UUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class HiBasePage extends LinearLayout {

	protected String mCurrentPage;
	
	public HiBasePage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HiBasePage(Context context) {
		super(context);
	}

	/**
	 * Walks outward through ancestors while they are Views, giving each HiBasePage the same
	 * message, innermost first. After that the host frame receives it, but only when the context
	 * is a HiBaseFrame.
	 */
	protected void notifyToParent(Message msg){
		ViewParent parent = getParent();
		while(((parent instanceof View))){
			if(parent instanceof HiBasePage){
				((HiBasePage)parent).onHandlePageMessage(msg);
			}
			parent = parent.getParent();
		}
		
		if(getContext() instanceof HiBaseFrame){
			((HiBaseFrame)getContext()).onHandleFrameMessage(msg);
		}
		
	}

	/**
	 * This is a depth-first search that appends to result and does not clear it, so matches pile
	 * up across calls. A tag matches only when it equals the given String.
	 */
	public void findChildWithTag(ArrayList<View> result, ViewGroup parent, String tag) {
		
		final int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = parent.getChildAt(i);
			if (child.getTag() != null && child.getTag().equals(tag)) {
				result.add(child);
			}
			if (child instanceof ViewGroup) {
				findChildWithTag(result, (ViewGroup) child, tag);
			}
		}
	}

	public boolean isViewShowing(){
	
		//当View的locationinwindow为负数或比windowVisibleVisibleDisplay大时则表示不在显示范围内
		int[] location = new int[2];
		this.getLocationInWindow(location);
		Rect out = new Rect();
		this.getWindowVisibleDisplayFrame(out);
		
		// Only the top-left corner is tested. A page that is partly on screen but starts above or
		// left of the visible frame counts as not showing.
		if(out.contains(location[0], location[1])){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * This method is final, so subclasses change key handling by overriding doOnKeyDown.
	 */
	public final boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
       
		return doOnKeyDown(keyCode,event);
    }
	
	protected boolean doOnKeyDown(int keyCode, android.view.KeyEvent event){
		
		return super.onKeyDown(keyCode, event);
	}
    
	public void flushViewData() {};// 用于继承页面重设数据
	public void reinitView() {};// 用于继承页面重设View
	
	
	protected static class PageHandler extends Handler{
		/**
		 * A weak reference lets the page be collected even though the handler is still registered
		 * globally.
		 */
		private final WeakReference<HiBasePage> pageRef;  

		private PageHandler(HiBasePage view){  
			pageRef = new WeakReference<HiBasePage>(view);  
			// Registration happens during page construction, since the pageHandler field
			// initializer runs before any subclass constructor body.
			HiManager.getBean(GlobalHandler.class).registeHandler(this);
		}  
		
		 @Override  
		public void handleMessage(Message msg) {
			 
			 super.handleMessage(msg);
			 
			 if (pageRef != null && pageRef.get()!=null){
				 
				 Context context = pageRef.get().getContext();
				 if(context instanceof Activity){
					// A finishing activity unregisters the handler and drops the message rather
					// than delivering it to a dying page.
					if(((Activity)context).isFinishing() )//使用activity中的方法判断是否将要被销毁
					{
						HiManager.getBean(GlobalHandler.class).unregistHandler(this);//取消事件注册
						return;
					}
				 }
				 
				 HiBasePage page = pageRef.get();  
				if (page != null) {  
					// Exceptions thrown by a subclass handler are printed and swallowed, so the
					// handler keeps working for later messages.
					try {
						page.onHandlePageMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				
			 }
		 
		 }	
	}
	
	protected PageHandler pageHandler = new PageHandler(this);
	public void onHandlePageMessage(Message msg){};
	
	protected PageHandler getPageHandler(){return pageHandler;}
	
	/**
	 * The handler is unregistered before the activity finishes, so it gets no further messages.
	 */
	public void finish(){
		HiManager.getBean(GlobalHandler.class).unregistHandler(pageHandler);
		if(getContext() instanceof Activity){
			((Activity)getContext()).finish();
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mCurrentPage = "basepage";
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mCurrentPage = "";
	}
	
	
	/**
	 * photo must be non-null. Its owner id and image name pick the URL, and the medium and small
	 * variants below work the same way.
	 */
	public String getLargeImageUrl(Photo photo){
		return UUtil.getLargePhotoImageUrl(photo.getOwnerId(), photo.getImageName());
	}
	
	public String getMediumImageUrl(Photo photo){
		return UUtil.getMediumPhotoImageUrl(photo.getOwnerId(), photo.getImageName());
	}
	
	public String getSmallImageUrl(Photo photo){
		return UUtil.getSmallPhotoImageUrl(photo.getOwnerId(), photo.getImageName());
	}
}
