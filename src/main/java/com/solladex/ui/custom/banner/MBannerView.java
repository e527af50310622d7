package com.solladex.ui.custom.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solladex.bus.entity.Banner;
import com.solladex.ui.custom.HiImageView;
import com.solladex.ui.util.UUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图。setBanners gives the list, initView builds one page per banner (its image from
 * UUtil.getBannerImage), and a tap on page i calls IPosterClickListener.setOnPosterClick(i), i being
 * the index in that list. With more than one banner the pages turn by themselves every few
 * seconds while the view is attached and not being dragged.
 */
public class MBannerView extends FrameLayout {

    /**
     * 自动翻页间隔（毫秒）
     */
    private static final int AUTO_SCROLL_MILLIS = 4000;

    private ViewPager viewPager;
    private List<Banner> banners = new ArrayList<Banner>();
    private IPosterClickListener posterClickListener;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int count = banners.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
        }
    };

    public MBannerView(Context context) {
        super(context);
        init(context);
    }

    public MBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // 拖动时暂停，停下后重新计时
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoScroll();
                } else {
                    stopAutoScroll();
                }
            }
        });
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    /**
     * 根据 setBanners 的数据生成页面，从第一页开始
     */
    public void initView() {
        viewPager.setAdapter(new BannerAdapter());
        startAutoScroll();
    }

    public void setOnPosterClickListener(IPosterClickListener posterClickListener) {
        this.posterClickListener = posterClickListener;
    }

    private void startAutoScroll() {
        removeCallbacks(autoScroll);
        if (banners.size() > 1) {
            // postDelayed waits for attachment, so this is safe before the view is shown.
            postDelayed(autoScroll, AUTO_SCROLL_MILLIS);
        }
    }

    private void stopAutoScroll() {
        removeCallbacks(autoScroll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * 轮播图点击回调
     */
    public interface IPosterClickListener {
        /**
         * @param position index of the tapped banner in the list given to setBanners
         */
        void setOnPosterClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            HiImageView imageView = new HiImageView(container.getContext());
            // The page fills the banner whatever the image's proportions.
            imageView.setScaleMode(HiImageView.IMAGE_MODE_NONE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (posterClickListener != null) {
                        posterClickListener.setOnPosterClick(position);
                    }
                }
            });
            // Loaded without listeners, so the page stays clickable even if the image never
            // arrives.
            imageView.asyncLoadImage(UUtil.getBannerImage(banners.get(position).getImage()), null, null);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
