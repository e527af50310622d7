/*
 * Shows a fixed grid of eight service options in three columns, under a header titled 便民服务. The
 * options are built in memory in initContentView, so the page never asks for a load:
 * isNeedLoadTask and isShowEmptyView return false, and the load hooks do nothing. The item adapter
 * reads the shared mData list, and the outer adapter adds the header. Tapping any option opens
 * PufaDetailFrame.
 */
package com.solladex.yuntu.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorvira.name.R;
import com.solladex.base.HiManager;
import com.solladex.bus.base.MTaskMarkManager;
import com.solladex.bus.base.RemoteController;
import com.solladex.bus.entity.BianmingOption;
import com.solladex.bus.taskmark.ObtainSurveyInfoTaskMark;
import com.solladex.ui.custom.RecyclerView.ARecyclerViewAdapter;
import com.solladex.ui.custom.RecyclerView.BaseRecyclerViewAdapter;
import com.solladex.yuntu.base.HiLoadablePage;
import com.solladex.yuntu.module.detail.PufaDetailFrame;
import com.solladex.yuntu.util.ActivityUtil;
import com.solladex.yuntu.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SurveyListPage extends HiLoadablePage {

    /**
     * Options shown in the grid; the list is null until initContentView fills it, which the item
     * adapter relies on.
     */
    private List<BianmingOption> mData = null;

    public SurveyListPage(Context context) {
        super(context);
    }

    @Override
    protected boolean isNeedLoadTask() {
        return false;
    }

    @Override
    protected boolean isShowEmptyView() {
        return false;
    }

    @Override
    protected void loadingTask() {

    }

    @Override
    protected void loadingMoreItemTask() {

    }


    @Override
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.common_refresh_recycler, null);
    }


    @Override
    protected void initContentView() {
        // Filled only when null or empty, so a second call to initContentView does not append a
        // second copy of the eight options.
        if(mData == null || mData.size() == 0) {
            mData = new ArrayList<>();
            addSurveryOption(R.drawable.sur_zixun, "裁判文书公开");
            addSurveryOption(R.drawable.sur_zhixing, "执行文书公开");
            addSurveryOption(R.drawable.sur_jiaojing, "公安业务");
            addSurveryOption(R.drawable.sur_minxing, "法律服务");
            addSurveryOption(R.drawable.sur_zixun, "法律援助");
            addSurveryOption(R.drawable.sur_minxing, "民刑申诉");
            addSurveryOption(R.drawable.sur_anjian, "审判流程公开");
            addSurveryOption(R.drawable.sur_gengduo, "更多服务");
        }
        // No refresh listener is attached here, and the spinner is switched off at once.
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.common_swipeRefreshLayout);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.common_recycler);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshLayout.setRefreshing(false);

        // Grid of three columns for the option cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        BaseListPageAdapter baseAdapter = new BaseListPageAdapter();
        CommonPhotoListAdapter listAdapter = new CommonPhotoListAdapter(getContext(),
                gridLayoutManager, baseAdapter);
        listAdapter.addHeader(initTopView());

        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(listAdapter);
    }

    /**
     * Appends one option with its drawable and title; the order of calls is the order of the grid.
     */
    private void addSurveryOption(int resId, String title) {
        BianmingOption item = new BianmingOption();
        item.setImage(resId);
        item.setTitle(title);
        mData.add(item);
    }

    private ObtainSurveyInfoTaskMark taskMark;

    private void loadDatasTask() {
        taskMark = HiManager.getBean(MTaskMarkManager.class)
                .getObtainSurveyInfoTaskMark();
        if(taskMark.isEnd()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            HiManager.getBean(RemoteController.class).obtainSurveyInfo(this, taskMark);
        }
    }

    /**
     * 初始化列表头视图
     */
    private View initTopView() {
        // Header view with a fixed title, inflated without a parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_top_view, null);
        TextView mTopTitle = (TextView) view.findViewById(R.id.list_top_title);
        mTopTitle.setText("便民服务");
        return view;
    }

    /**
     * 应用于多种不同的布局的adapter
     *
     */
    public class CommonPhotoListAdapter extends ARecyclerViewAdapter {

        public CommonPhotoListAdapter(Context context, RecyclerView.LayoutManager mLayoutManager, BaseRecyclerViewAdapter adapter) {
            super(context, mLayoutManager, adapter);
        }
    }

    /**
     * 列表的数据适配
     *
     */
    private class BaseListPageAdapter extends BaseRecyclerViewAdapter {

        @Override
        public int getItemCount() {
            // Size of mData, which is valid only once initContentView has filled the list.
            return mData.size();
        }

        @Override
        public BianmingOption getItem(int position) {
            return mData.get(position);
        }

        @Override
        public void flushDatas() {
            // There is no data source to re-read, so a flush only runs the base behaviour over the
            // same in-memory list.
            super.flushDatas();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_survey, parent, false);
            return new CommonHolder(contentView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            final BianmingOption option = getItem(position);
            final CommonHolder holder = (CommonHolder) viewHolder;
            // Every option, whatever its title, opens the same PufaDetailFrame with no extras.
            if (option != null) {
                holder.mSurveyImage.setImageResource(option.getImage());
                holder.mSurveyText.setText(option.getTitle());
                // 条目的点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转普法详细页面
                        ActivityUtil.launchActivity(getContext(), PufaDetailFrame.class);
                    }
                });
            }
            else {
                // A null option only raises a debug toast.
                Util.showDebugToast("empty_data");
            }
        }
    }

    public class CommonHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.survey_image)
        ImageView mSurveyImage;
        @Bind(R.id.survey_text)
        TextView mSurveyText;

        public CommonHolder(View itemView) {
            super(itemView);
            // The two fields are assigned directly by the generated binder, so they stay
            // package-visible.
            ButterKnife.bind(this, itemView);
        }
    }
}
