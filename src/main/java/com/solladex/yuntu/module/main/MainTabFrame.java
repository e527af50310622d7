/*
 * Five tab buttons switch the content. The first four tabs are custom views kept in tabPages and
 * added to main_tab_content on first use. The user tab is a PersonalCenterFragment added to the
 * same container through a fragment transaction. showTab hides every existing page and the
 * fragment, then adds or shows only the chosen one, so each tab keeps its state while hidden.
 */
package com.solladex.yuntu.module.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvira.name.R;
import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.yuntu.base.CommonNobarActivity;
import com.solladex.yuntu.fragment.AnnoucesListPage;
import com.solladex.yuntu.fragment.NewsViewPaperPage;
import com.solladex.yuntu.fragment.PopularLawPage;
import com.solladex.yuntu.fragment.SurveyListPage;
import com.solladex.yuntu.module.user.PersonalCenterFragment;

/**
 * 主界面：新闻、普法、公告、服务、我的五个标签。Each tab is created the first time it is shown.
 */
public class MainTabFrame extends CommonNobarActivity implements View.OnClickListener {

	private static final int[] TAB_IDS = {R.id.main_tab_news, R.id.main_tab_law, R.id.main_tab_announce,
			R.id.main_tab_service, R.id.main_tab_user};
	/**
	 * Index of the user tab in TAB_IDS. It also sizes tabPages, which holds only the four view
	 * tabs at indexes 0 to 3.
	 */
	private static final int TAB_USER = 4;

	private final View[] tabPages = new View[TAB_USER];
	private PersonalCenterFragment userFragment;
	private FrameLayout tabContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_frame);
		tabContent = (FrameLayout) findViewById(R.id.main_tab_content);
		for (int id : TAB_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		showTab(0);
		HiManager.getBean(GlobalHandler.class).sendEmptyMessage(10003);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// Finds the index of the clicked button; an id not in TAB_IDS changes nothing.
			if (TAB_IDS[i] == v.getId()) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			findViewById(TAB_IDS[i]).setSelected(i == index);
		}
		for (View page : tabPages) {
			if (page != null) {
				page.setVisibility(View.GONE);
			}
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is hidden on every switch and shown again only when the user tab is chosen.
		if (userFragment != null) {
			transaction.hide(userFragment);
		}
		if (index == TAB_USER) {
			if (userFragment == null) {
				userFragment = new PersonalCenterFragment();
				transaction.add(R.id.main_tab_content, userFragment);
			} else {
				transaction.show(userFragment);
			}
		} else {
			if (tabPages[index] == null) {
				tabPages[index] = createTabPage(index);
				tabContent.addView(tabPages[index]);
			}
			tabPages[index].setVisibility(View.VISIBLE);
		}
		// Committed even when only view tabs changed, so that hiding the fragment takes effect.
		transaction.commit();
	}

	private View createTabPage(int index) {
		switch (index) {
			case 0:
				return new NewsViewPaperPage(getSupportFragmentManager(), this);
			case 1:
				return new PopularLawPage(getSupportFragmentManager(), this);
			case 2: {
				// Tabs 2 and 3 are given initBaseView here; tabs 0 and 1 are returned straight
				// from their constructors.
				AnnoucesListPage page = new AnnoucesListPage(this);
				page.initBaseView();
				return page;
			}
			// Index 3 lands here. Index 4 never reaches createTabPage, because showTab handles the
			// user tab itself.
			default: {
				SurveyListPage page = new SurveyListPage(this);
				page.initBaseView();
				return page;
			}
		}
	}
}
