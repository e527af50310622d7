package com.solladex.ui.manager;

import android.widget.ImageView;

import com.solladex.base.HiManager;
import com.solladex.ui.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

/**
 * 图片加载管理，基于 Universal Image Loader。
 * Images are kept in memory and on disk under the app's cache dir ("images"). init() must run
 * before any load; PhoApplication calls it at start-up.
 */
public class ImageLoaderManager extends HiManager {

    /**
     * 内存缓存大小：8M
     */
    private static final int MEMORY_CACHE_SIZE = 8 * 1024 * 1024;
    /**
     * 磁盘缓存目录名（在应用的 cache 目录下）
     */
    private static final String DISK_CACHE_DIR = "images";

    /**
     * 普通图片的显示参数。加载中、地址为空和加载失败时显示默认图片 empty_icon，setImageId 时重建
     */
    private DisplayImageOptions options = buildOptions(R.drawable.empty_icon);
    /**
     * 头像的显示参数：圆形显示。没有默认图片，加载前后都保留页面自己设置的头像占位图
     */
    private DisplayImageOptions headerOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new CircleBitmapDisplayer())
            .build();

    /**
     * 初始化图片加载器。ImageLoader is one per process while this bean belongs to one application,
     * so a loader set up by an earlier application is destroyed and configured again for this one.
     */
    public void init() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
        File cacheDir = new File(mContext.getCacheDir(), DISK_CACHE_DIR);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(MEMORY_CACHE_SIZE))
                .diskCache(new UnlimitedDiskCache(cacheDir, null, new Md5FileNameGenerator()))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        imageLoader.init(config);
    }

    /**
     * 加载图片到 ImageView，使用默认图片
     */
    public void loadImage(String url, ImageView imageView, ImageLoadingListener listener,
                          ImageLoadingProgressListener progressListener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener, progressListener);
    }

    /**
     * 加载头像，裁成圆形显示
     */
    public void loadheaderImage(String url, ImageView imageView, ImageLoadingListener listener,
                                ImageLoadingProgressListener progressListener) {
        ImageLoader.getInstance().displayImage(url, imageView, headerOptions, listener, progressListener);
    }

    /**
     * 下载网络图片到磁盘缓存，不显示。When the listener hears onLoadingComplete, the file is in
     * ImageLoader.getInstance().getDiskCache() (DiskCacheUtils.findInCache).
     */
    public void loadNetImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, options, listener);
    }

    /**
     * 删除磁盘缓存中该地址的图片
     */
    public void deleteDiskImage(String url) {
        DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
    }

    /**
     * 删除内存缓存中该地址的图片（所有尺寸）
     */
    public void deleteMemImage(String url) {
        MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
    }

    /**
     * 更换默认图片，之后的 loadImage 都使用它
     */
    public void setImageId(int imageId) {
        options = buildOptions(imageId);
    }

    private static DisplayImageOptions buildOptions(int imageId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(imageId)
                .showImageForEmptyUri(imageId)
                .showImageOnFail(imageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
