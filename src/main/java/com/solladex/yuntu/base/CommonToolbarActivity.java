/*
 * Sets up the action bar of each subclass with its title from getActionBarTitle and an up arrow,
 * and finishes the activity when that arrow is tapped.
 */
package com.solladex.yuntu.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

/**
 * 带标题栏的界面：标题由getActionBarTitle给出，左上角返回
 */
public abstract class CommonToolbarActivity extends HiBaseFrame {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar returns null when the theme has no action bar, and then the title
		// and up arrow are skipped.
		if (actionBar != null) {
			actionBar.setTitle(getActionBarTitle());
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	protected abstract String getActionBarTitle();

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
