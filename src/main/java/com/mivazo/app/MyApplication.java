/*
 * Sets up the whole process at startup. onCreate stores the Application in static fields, reads
 * the package version code and sets Cube's debug flags. It then configures Cube, Universal Image
 * Loader and JPush before initializing SessionManager. When a stored preference allows it, the
 * class installs itself as the default uncaught-exception handler; that handler schedules a
 * relaunch of StartActivity one second later and then kills the process. Static getters build
 * three DisplayImageOptions presets on first use and cache them, for use with the loader
 * configured in initImageLoader.
 */
package com.mivazo.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.util.Log;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.mivazo.R;
import com.mivazo.activity.StartActivity;
import com.mivazo.chat.SessionManager;
import com.mivazo.util.PrefsHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import in.srain.cube.Cube;
import in.srain.cube.diskcache.lru.SimpleDiskLruCache;
import in.srain.cube.util.CubeDebug;

public class MyApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * appContext and globalContext both hold the same Application object, assigned in onCreate;
     * they are null before that and last for the life of the process.
     */
    public static Context appContext;
    /**
     * Stays 0 when the package lookup below throws.
     */
    public static int versionCode = 0;
    public static Context globalContext;
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
        globalContext = this;

        try {
            // Flags 0 request no extra package details, since only versionCode is read.
            versionCode = appContext.getPackageManager().getPackageInfo(
                    appContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These are static library flags, so they apply to every later use of Cube in the process.
        SimpleDiskLruCache.DEBUG = true;
        CubeDebug.DEBUG_LIFE_CYCLE = false;
        CubeDebug.DEBUG_CACHE = true;
        CubeDebug.DEBUG_IMAGE = true;
        CubeDebug.DEBUG_REQUEST = true;


        Cube.onCreate(this);
        initImageLoader(this);
        initJPush();

        // The condition reduces to a single test: the stored "no" value is not "0". Its last
        // conjunct requires exactly that, and when it holds the first disjunct is already true, so
        // the isSplane values never change the outcome. For example, no="5" installs the handler,
        // while no="0" with isSplane="1" does not.
        if ((!PrefsHelper.getStringOrDefault(getApplicationContext(), "no", "0")
                .equals("0") || PrefsHelper.getStringOrDefault(
                getApplicationContext(), "isSplane", "0").equals("1")
                || PrefsHelper.getStringOrDefault(getApplicationContext(),
                "isSplane", "0").equals("2")) && !(PrefsHelper.
                getStringOrDefault(getApplicationContext(), "no", "0").equals("0"))) {
            Intent intent = new Intent(getApplicationContext(),
                    StartActivity.class);
            // Request code -1, flags 0. A non-null restartIntent is what lets uncaughtException
            // schedule the restart.
            restartIntent = PendingIntent.getActivity(getApplicationContext(),
                    -1, intent, 0);
            //注册我们自己的全局异常处理
            Thread.setDefaultUncaughtExceptionHandler(this);

        }
        // Runs whether or not the handler was installed.
        SessionManager.getInstance().init(globalContext);

    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 初始化JPush
     */
    private void initJPush() {
        JPushInterface.init(this);     		// 初始化 JPush
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
    }

    /**
     * Universal-image-loader加载图片的初始化设置
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        // Uses three download threads at priority 3, below the normal priority of 5, served first
        // in first out. The memory cache may use 13% of the app's available memory, and the disk
        // cache 131072000 bytes (125 MiB) with MD5-hashed file names. Connect timeout is 5000 ms
        // and read timeout 30000 ms.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSizePercentage(13)
                .diskCacheSize(131072000)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5000, 30000))
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    // 加载图片的各项设置选项
    private static DisplayImageOptions defaultOptions;
    private static DisplayImageOptions bigImageOptions;
    private static DisplayImageOptions channelOptions;


    /**
     * 获取加载图片的默认选项
     *
     * @return
     */
    public static DisplayImageOptions getDefaultOptions() {

        // Built on the first call and reused afterwards. The three presets differ only in
        // placeholder drawable and in resetting the view before loading: false here, true for the
        // other two.
        if (defaultOptions != null) {
            return defaultOptions;
        } else {
            // Images are decoded smaller by an integer sample factor, at 2 bytes per pixel with
            // RGB_565. Loading waits 10 ms first, and a 0 ms fade shows the bitmap with no visible
            // animation.
            defaultOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_img)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565) // 使用的图片解码类型
                    .delayBeforeLoading(10)
                    .resetViewBeforeLoading(false)
                    .displayer(new FadeInBitmapDisplayer(0)).build();
            return defaultOptions;
        }
    }

    /**
     * 设置栏目加载图片的默认选项
     *
     * @return
     */
    public static DisplayImageOptions getChannelOptions() {

        if (channelOptions != null) {
            return channelOptions;
        } else {
            channelOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_img_channle)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565) // 使用的图片解码类型
                    .delayBeforeLoading(10)
                    .resetViewBeforeLoading(true)
                    .displayer(new FadeInBitmapDisplayer(0)).build();
            return channelOptions;
        }
    }


    /**
     * 获取加载大图片的默认选项
     *
     * @return
     */
    public static DisplayImageOptions getBigImageOptions() {
        if (bigImageOptions != null) {
            return bigImageOptions;
        } else {
            bigImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_img_big)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565) // 使用的图片解码类型
                    .delayBeforeLoading(10)
                    .resetViewBeforeLoading(true)
                    .displayer(new FadeInBitmapDisplayer(0)).build();
            return bigImageOptions;
        }
    }

    /**
     * 退出应用并结束进程
     */
    public void exitApp() {
        com.app.common.AppManager.getInstance().release();
        // Anything that must run on exit has to come before this call, because the process ends
        // here.
        Process.killProcess(Process.myPid());
    }

    // 应用重启的意图
    private PendingIntent restartIntent;

    /**
     * 当应用非正常退出时 一秒后通过意图重启应用
     *
     * @param thread
     * @param ex
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("MyApplication", "Uncaught exception in thread " + thread.getName(), ex);
        // restartIntent is assigned only in the block that installs this handler. When it is null,
        // the exception is only logged and not passed on.
        if (restartIntent != null) {
            // 退出程序 程序重启代码
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The RTC alarm fires one second from now by wall-clock time and does not wake a
            // sleeping device. The system holds the alarm, so it outlives the kill in exitApp and
            // relaunches StartActivity.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                    restartIntent);
            exitApp();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by everything that
        // starts later.
        MultiDex.install(this);
    }
}
