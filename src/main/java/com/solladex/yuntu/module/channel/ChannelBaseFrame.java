/*
 * Two grids share one click rule. A tapped channel is removed from the adapter it sits in. Its
 * selected flag is set to 1 when it moves into the user list and 0 when it moves out. It is then
 * appended at the end of the other list, and both grids redraw. Moves touch only the adapters'
 * copies until onPause calls saveChannel and posts CHANNEL_CHANGE.
 */
package com.solladex.yuntu.module.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvira.name.R;
import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.bus.entity.ChannelItem;
import com.solladex.yuntu.base.CommonToolbarActivity;
import com.solladex.yuntu.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理：上面是用户的频道，下面是其它频道，点击一个频道把它移到另一边。离开时保存并通知频道已改变。
 */
public abstract class ChannelBaseFrame extends CommonToolbarActivity {

	protected ChannelAdapter userAdapter;
	protected ChannelAdapter otherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_frame);
		userAdapter = new ChannelAdapter(getUserChannelList());
		otherAdapter = new ChannelAdapter(getOtherChannelList());
		// Each grid is the source for its own adapter and the target for the other, so the same
		// listener works in both directions.
		initGrid(R.id.channel_user_grid, userAdapter, otherAdapter);
		initGrid(R.id.channel_other_grid, otherAdapter, userAdapter);
	}

	private void initGrid(int gridId, final ChannelAdapter from, final ChannelAdapter to) {
		GridView grid = (GridView) findViewById(gridId);
		grid.setAdapter(from);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the tapped index in from's list, which is the list this grid shows.
				ChannelItem channel = from.channelList.remove(position);
				channel.setSelected(to == userAdapter ? 1 : 0);
				to.channelList.add(channel);
				from.notifyDataSetChanged();
				to.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected String getActionBarTitle() {
		return "频道管理";
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, including a plain move to the background. The lists are saved and
		// the message is sent even if nothing moved.
		saveChannel();
		HiManager.getBean(GlobalHandler.class).sendEmptyMessage(Constants.CHANNEL_CHANGE);
	}

	protected abstract ArrayList<ChannelItem> getUserChannelList();

	protected abstract ArrayList<ChannelItem> getOtherChannelList();

	/** 保存两个列表 */
	protected abstract void saveChannel();

	/**
	 * Works on its own copy of the list, so the shared default lists stay as they are.
	 */
	protected class ChannelAdapter extends BaseAdapter {

		private final List<ChannelItem> channelList;

		ChannelAdapter(List<ChannelItem> channels) {
			channelList = new ArrayList<ChannelItem>(channels);
		}

		/**
		 * Returns the adapter's live list, so it reflects every move made so far in this screen.
		 */
		public List<ChannelItem> getChannnelLst() {
			return channelList;
		}

		@Override
		public int getCount() {
			return channelList.size();
		}

		@Override
		public ChannelItem getItem(int position) {
			return channelList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return getItem(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = (TextView) (convertView != null ? convertView
					: LayoutInflater.from(ChannelBaseFrame.this).inflate(R.layout.channel_item, parent, false));
			view.setText(getItem(position).getName());
			return view;
		}
	}
}
