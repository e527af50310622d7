/*
 * Routes every setContentView variant through one shared container layout, so the activity's real
 * content is always that container. Each call inflates a fresh container, places the caller's view
 * or layout inside its FrameLayout, and hands the container root to the parent class. The
 * overrides are final, so subclasses cannot skip the wrapping.
 */
package com.solladex.yuntu.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvira.name.R;

public class CommonNobarActivity extends HiBaseFrame{



	@Override
	public final void setContentView(int layoutResID) {  
		
		initView();  
        // The layout is inflated with a null parent, so its root layout parameters are not applied
        // until the FrameLayout adds it.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null); 
        mContainLayout.addView(contentView);
        super.setContentView(rootView);  
    } 
	
	@Override  
    public final void setContentView(View view, ViewGroup.LayoutParams params) {  
        initView();  
        mContainLayout.addView(view, params);  
        super.setContentView(rootView);  
      
    } 

    @Override  
    public final void setContentView(View view) {  
        initView();  
        mContainLayout.addView(view);  
        super.setContentView(rootView);  
    }  

    protected FrameLayout mContainLayout; 
	
	private View rootView;  
	
    /**
     * This runs on every setContentView call, so a second call replaces the whole container and
     * mContainLayout then points at the new one.
     */
    private void initView() {  
    	
        rootView = LayoutInflater.from(this).inflate(R.layout.common_container, null);  
        mContainLayout = (FrameLayout) rootView.findViewById(R.id.common_container_content);  
        mContainLayout.removeAllViews();  
      
    } 
    
    

}
