/*
 * An ImageView that sizes one side from the other using a height-to-width ratio, which is either
 * fixed (from XML or setRatioNum) or taken from the shape of each new drawable. setImageDrawable
 * records the ratio through setRatio before handing the drawable on, optionally wrapped in a fade
 * from an empty icon, and onMeasure later reads that ratio according to scaleMode. While pressed
 * and clickable, the current drawable is darkened with a translucent color filter. Async loading
 * goes through the shared ImageLoaderManager bean, and the one-argument forms keep the view
 * disabled until a load completes.
 */
package com.solladex.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.solladex.base.HiApplication;
import com.solladex.base.HiManager;
import com.solladex.ui.R;
import com.solladex.ui.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 自适应图片
 */
public class HiImageView extends ImageView {

    /**
     * 缩放方式 默认为宽不变
     */
    private int scaleMode = IMAGE_MODE_WIDTH;
    /**
     * 不进行缩放
     */
    public final static int IMAGE_MODE_NONE = 0;
    /**
     * 高随着宽变化
     */
    public final static int IMAGE_MODE_WIDTH = 1;
    /**
     * 宽随着高变化
     */
    public final static int IMAGE_MODE_HEIGTH = 2;
    /**
     * 智能自适应
     */
    public final static int IMAGE_MODE_SELF_ADAPTION = 3;
    /**
     * 定高 按图片比例调整宽
     */
    public final static int IMAGE_MODE_RATIO_HEIGHT = 4;
    /**
     * Used only to fetch the empty-icon placeholder when a fade is built, and read once when the
     * view is created.
     */
    private HiApplication mContext = HiApplication.instance;
    /**
     * 特定比例
     */
    private double ratio;
    /**
     * When true, setRatio leaves ratio alone, so a fixed ratio wins over the shape of every later
     * image. It is set by a positive XML ratio or by setRatioNum.
     */
    private boolean forceRatio = false;
    /**
     * 渐变时间
     */
    private static final int ANIMATION_MILLIS = 300;
    /**
     * 是否需要图片加载完成后淡入效果
     */
    private boolean isNeedAnim = false;
    /**
     * 是否有点击效果
     */
    private boolean hasPressEffect = true;

    public HiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HiImageView);
            scaleMode = arr.getInt(R.styleable.HiImageView_image_ratio_mode, IMAGE_MODE_WIDTH);
            // The default of -1 marks "no ratio given", so forceRatio stays false and the ratio
            // will come from each image instead.
            ratio = arr.getFloat(R.styleable.HiImageView_ratio, -1f);
            hasPressEffect = arr.getBoolean(R.styleable.HiImageView_has_press_effect, true);
            if (ratio > 0) {
                forceRatio = true;
            }
            arr.recycle();
            // Any mode other than NONE stretches the bitmap with FIT_XY, because onMeasure already
            // gives the view the image's own proportions, or the forced ones.
            if (scaleMode != IMAGE_MODE_NONE) {
                setScaleType(ScaleType.FIT_XY);
            }
        }
    }

    public HiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This constructor reads no attributes, so scaleMode stays IMAGE_MODE_WIDTH, ratio stays 0 and
     * the scale type is unchanged until the setters are called.
     */
    public HiImageView(Context context) {
        super(context);
    }

    /**
     * 渐变加载资源
     *
     * @param drawable
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Setting the image that is already shown, or already inside the fade, is skipped, so the
        // ratio is not recomputed and the fade does not replay. Passing null always goes through,
        // since isSameDrawale returns false for null.
        if (!isSameDrawale(drawable)) {
            // The ratio is updated before super.setImageDrawable, which can trigger a new measure
            // pass, so that onMeasure already sees the new proportions.
            setRatio(drawable);
            Drawable shownDrawable;
            // Layer 0 is the empty icon and layer 1 the real image. isSameDrawale reads index 1,
            // so the image must stay in that slot. Clearing the image (null) needs no fade.
            if (isNeedAnim && drawable != null) {
                Drawable emptyDrawable = mContext.getResources().getDrawable(R.drawable.empty_icon);
                shownDrawable = new TransitionDrawable(new Drawable[] {
                        emptyDrawable, drawable
                });
            } else {
                shownDrawable = drawable;
            }

            super.setImageDrawable(shownDrawable);
            // 开始淡入淡出
            if (shownDrawable instanceof TransitionDrawable) {
                ((TransitionDrawable) shownDrawable).startTransition(HiImageView.ANIMATION_MILLIS);
            }
        }
    }

    /**
     * For a 400x200 image the ratio becomes 200/400 = 0.5. It is skipped when the ratio is fixed
     * or in SELF_ADAPTION mode, and a null drawable keeps the previous ratio.
     */
    private void setRatio(Drawable drawable) {
        if (!forceRatio && scaleMode != IMAGE_MODE_SELF_ADAPTION) {
            if (drawable != null) {
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                ratio = (double) drawableHeight / drawableWidth;
            }
        }
    }

    /**
     * Compares with equals against layer 1 of any TransitionDrawable on either side, so the real
     * image is compared rather than the fade wrapper. Returns false when the argument or the
     * current drawable is null.
     */
    private boolean isSameDrawale(Drawable drawable) {
        boolean result = false;
        if (drawable != null) {
            Drawable currDrawable = getDrawable();
            if (currDrawable instanceof TransitionDrawable) {
                currDrawable = ((TransitionDrawable) currDrawable).getDrawable(1);
            }
            Drawable drawableB;
            if (drawable instanceof TransitionDrawable) {
                drawableB = ((TransitionDrawable) drawable).getDrawable(1);
            } else {
                drawableB = drawable;
            }
            if (currDrawable != null) {
                if (currDrawable.equals(drawableB)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 图片加载接口
     */
    public interface OnObtainSourceListener {
        /**
         * @param targetImage 加载图片的对象
         * @param source 加载对象图片
         */
        void onObtainBitmap(HiImageView targetImage, Drawable source);
    }

    /**
     * The view stays disabled while loading and after a failure or cancel, and is enabled only
     * once a bitmap arrives, so click listeners fire only when an image is shown.
     */
    public void asyncLoadImage(String url){
        asyncLoadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                setEnabled(false);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                setEnabled(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                setEnabled(true);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                setEnabled(false);
            }
        },null);
    }

    /**
     * Uses the same enable and disable listener as asyncLoadImage, but sends the request through
     * the manager's loadheaderImage instead of loadImage.
     */
    public void asyncLoadCircleImage(String url){
        asyncLoadCircleImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                setEnabled(false);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                setEnabled(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                setEnabled(true);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                setEnabled(false);
            }
        },null);
    }

    /**
     * This view is passed as the load target, and all progress and results are reported through
     * the given listeners.
     */
    public void asyncLoadImage(String url, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {

        HiManager.getBean(ImageLoaderManager.class).loadImage(url, this, listener, progressListener);
    }

    public void asyncLoadCircleImage(String url, ImageLoadingListener listener, ImageLoadingProgressListener progressListener){
        HiManager.getBean(ImageLoaderManager.class).loadheaderImage(url, this, listener, progressListener);
    }

    /**
     * 自适应
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass fills the measured width and height from the parent's specs, and the
        // branches below read them. The second pass replaces them with an EXACTLY spec on the
        // derived side. NONE and SELF_ADAPTION keep the first result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The same EXACTLY mode is used for whichever side is derived, width or height.
        int widthMode = MeasureSpec.EXACTLY;
        if (scaleMode == IMAGE_MODE_WIDTH) {
            int width = getMeasuredWidth();
            // Width 600 with ratio 0.5 gives height 300. The cast truncates any fraction. With no
            // ratio yet (no image, no XML ratio) the height is 0.
            int height = ratio > 0 ? (int) (width * ratio) : 0;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, widthMode));
        } else if (scaleMode == IMAGE_MODE_HEIGTH) {
            int height = getMeasuredHeight();
            // Height 300 with ratio 0.5 gives width 600. With no ratio yet the width is 0.
            int width = ratio > 0 ? (int) (height / ratio) : 0;
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode), heightMeasureSpec);
        } else if (scaleMode == IMAGE_MODE_RATIO_HEIGHT) {
            // This mode ignores the ratio field and scales the current drawable to the measured
            // height. For height 200 and a 300x150 image, scale is 200/150 ≈ 1.333 and the width
            // is 400. With no drawable the width is 0.
            int scaledWidth = 0;
            int height = getMeasuredHeight();
            Drawable drawable = getDrawable();
            if (drawable != null) {
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                float scale;
                scale = height * 1f / drawableHeight;
                scaledWidth = (int) (drawableWidth * scale);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(scaledWidth, widthMode), heightMeasureSpec);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        updateView(pressed);
        super.setPressed(pressed);
    }

    /**
     * Acts only when the view is clickable, press effect is on and a drawable is present. The
     * filter is set on the current drawable, which is the fade wrapper when one is used.
     * invalidate redraws with the filter added or cleared.
     */
    private void updateView(boolean pressed) {
        Drawable drawable = getDrawable();
        if (isClickable() && hasPressEffect && drawable != null) {
            if (pressed) {
                // 半透明黑色遮罩
                drawable.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                invalidate();
            } else {
                drawable.clearColorFilter();
                invalidate();
            }
        }
    }

    /**
     * Fixes ratio (height divided by width) for every later image. Nothing here re-measures the
     * view, so the new value applies at the next layout pass.
     */
    public void setRatioNum(double mRatio) {
        forceRatio = true;
        ratio = mRatio;
    }

    /**
     * Affects only later setImageDrawable calls, not the image already shown.
     */
    public void setNeedAnim(boolean isNeedAnim) {
        this.isNeedAnim = isNeedAnim;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    /**
     * Neither changes the scale type, which only the XML constructor sets to FIT_XY, nor
     * re-measures the view.
     */
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    /**
     * The id is stored on the shared manager bean rather than on this view.
     */
    public void setDefaultImageId(int imageId) {
        HiManager.getBean(ImageLoaderManager.class).setImageId(imageId);
    }

    /**
     * Read on each press change, so it takes effect from the next touch.
     */
    public void setPressEffect(boolean hasPressEffect) {
        this.hasPressEffect = hasPressEffect;
    }


}
