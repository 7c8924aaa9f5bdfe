/*
 * Downloads an APK update in the background, resuming a partly downloaded file and reporting
 * progress in a notification. Once the file is complete and signed like the running app, it offers
 * the file for installation. onStartCommand reads the URL and name from the start intent, prepares
 * the target file and starts DownloadRunnable on a new thread. downloadFile writes the bytes and
 * updates the shared counters and notification, then the runnable posts the outcome to
 * updateHandler. The handler judges success from downloadedBytes, totalBytes and the signature,
 * records the result in UserPreferences and stops the service.
 */
package com.syretro.student_service.appInfo;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.syretro.student_service.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import unnamed.UserPreferences;

public class VersionUpdateService extends Service {
    // 最终下载的URL
    private String downloadUrl = "";
    /**
     * Used as the notification title and as the APK file name; a start intent without an appName
     * extra keeps a built-in default.
     */
    private String appName;
    // 下载 APK 所存放的目录
    private File downloadDir = null;
    // APK 文件
    private File apkFile = null;

    // 通知管理器
    private NotificationManager notificationManager = null;
    /**
     * Rebuilt for each update; every notify call uses NOTIFY_ID, so each new notification replaces
     * the previous one instead of stacking.
     */
    private Notification notification = null;
    private Intent intent = null;
    /**
     * Stays null until the success branch builds the install intent, so progress and failure
     * notifications before that have no tap action.
     */
    private PendingIntent contentPendingIntent = null;

    // 通知的 ID
    private static final int NOTIFY_ID = 0;

    /**
     * Message codes that DownloadRunnable sends to updateHandler.
     */
    private static final int MSG_DOWNLOAD_SUCCESS = 0;
    private static final int MSG_DOWNLOAD_FAILURE = 1;

    // 用于记录已经下载的百分比
    private int progress = 0;

    // 用于记录已经下载的字节数
    private long downloadedBytes = 0;

    // 用于记录 APK 总共的字节数
    private long totalBytes = 0;
    //操作记忆
    private UserPreferences downloadSettings;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result;
        downloadSettings = new UserPreferences(this);
        // 判断 intent 是否存在
        if (intent != null && intent.getExtras() != null) {
            appName = "成长不二";
            downloadUrl = intent.getExtras().getString("url");
            if(intent.getExtras().containsKey("appName")){
                appName = intent.getExtras().getString("appName");
            }

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 定义 notification
            notification = new Notification();
            // 初始化 notification 通知事件的内容，更新对应的 UI（通知栏上的 UI）
            notification = new Notification.Builder(VersionUpdateService.this)
                    .setContentTitle(appName)
                    .setContentText(0 + "%")
                    .setContentIntent(contentPendingIntent)
                    .setSmallIcon(R.mipmap.ic_icon)
                    .getNotification();
            // 点击后自动清除
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.tickerText = "开始下载";

            // 使用 notificationManager 发送 notification
            notificationManager.notify(NOTIFY_ID, notification);

            // Any failure while preparing the directory or file is caught below and reported
            // through the failure message, and the download thread is not started.
            try {
                // 获取下载APK所要存放的文件位置
                if (Environment.getExternalStorageDirectory() != null) {
                    downloadDir = new File(Environment.getExternalStorageDirectory(), "stuservice/download/");

                    // An existing file is resumed from its current length. If the stored flag says
                    // the last download finished, the file is treated as an old complete APK,
                    // deleted and fetched again from byte 0. For example, 3000000 bytes left by an
                    // interrupted run make the next request start at offset 3000000.
                    apkFile = new File(downloadDir.getPath(), appName+".apk");
                    if (apkFile.exists() ) {
                        downloadedBytes = apkFile.length();
                        if(downloadSettings.isDownloadFinished()){
                            downloadedBytes = 0;
                            apkFile.delete();
                        }
                    }
                } else {
                    // Fallback location, used only when the external storage directory is null; it
                    // applies the same resume-or-restart rule.
                    downloadDir = new File("/mnt/innerDisk/stuservice/download/");
                    apkFile = new File(downloadDir.getPath(), appName+".apk");
                    if (apkFile.exists()) {
                        downloadedBytes = apkFile.length();
                        if(downloadSettings.isDownloadFinished()){
                            downloadedBytes = 0;
                            apkFile.delete();
                        }
                    }
                }
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
                new Thread(new DownloadRunnable()).start();

            } catch (Exception e) {
                e.printStackTrace();
                updateHandler.sendEmptyMessage(MSG_DOWNLOAD_FAILURE);
            }

            result = super.onStartCommand(intent, flags, startId);
        } else {
            // 停止服务
            stopSelf();
            // Without extras there is no URL to fetch, so the service stops at once.
            result = super.onStartCommand(intent, flags, startId);
        }
        return result;
    }

    /**
     * Fetches path into apkFile starting at byte offset id and returns how many bytes this call
     * wrote, or 0 if nothing was read. Exceptions during the transfer are caught and logged here,
     * so the caller only sees a short count. Only closing the stream or the file can throw
     * IOException out.
     */
    private long downloadFile(String path, long id)
            throws IOException {
        HttpURLConnection httpConn = null;
        InputStream is = null;
        RandomAccessFile fos = null;
        long count = 0;
        try {
            URL url = new URL(path);
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn
                    .setRequestProperty(
                            "Accept",
                            "image/gif,image/jpeg,image/pjpeg,application/x-shockwave-flash,application/xaml+xml,application/vnd.ms-xpsdocument,application/x-ms-xbap,application/x-ms-application,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/vnd.msword,*/*");
            httpConn
                    .setRequestProperty(
                            "User-Agent",
                            "Mozilla/4.0(compatible;MSIE 8.0;Windows NT 5.2;Trident/4.0;.NET CLR 1.1.4322;.NET CLR 2.0.50727;.NET CLR 3.0.04506.30;.NET CLR 3.0.4506.2152;.NET CLR 3.5.30729)");
            httpConn.setRequestProperty("Connection", "Keep-Alive");
            // A resume asks the server for the rest of the file only, and totalBytes adds the
            // bytes already stored back in. With 1000 bytes on disk and a 4000-byte reply,
            // totalBytes is 5000.
            if (id > 0) {
                httpConn.setRequestProperty("Range", "bytes=" + id + "-");
            }
            totalBytes = httpConn.getContentLength() + id;
            httpConn.setConnectTimeout(10000);
            httpConn.setReadTimeout(20000);
            int responseCode = httpConn.getResponseCode();
            // A 404 becomes an exception that the catch below swallows, so the call returns 0 and
            // the runnable reports failure.
            if (responseCode == 404) {
                throw new Exception("fail!");
            }
            httpConn.connect();
            is = httpConn.getInputStream();
            byte[] bs = new byte[4096];
            int len, counter = 0;
            // Mode rwd writes file content through to storage on every write, and the seek places
            // the new bytes after those already on disk.
            fos = new RandomAccessFile(apkFile, "rwd");
            fos.seek(id);

            // id tracks the absolute file offset, and downloadedBytes is the running total the
            // handler later compares with totalBytes; count covers only this call.
            while ((len = is.read(bs)) > 0) {
                fos.write(bs, 0, len);
                count += len;
                id += len;
                downloadedBytes += len;
                int num = (int) (100 * count / totalBytes) - 1;
                // counter throttles notification rebuilds to roughly one per percentage point. The
                // first chunk always notifies, and after that a notification goes out only when
                // this call's share of the total, minus one point, passes counter. The shown
                // percentage uses id, so it includes bytes from earlier runs.
                if (counter == 0 || num > counter) {
                    counter++;
                    progress = (int) (100 * id / totalBytes);

                    notification = new Notification.Builder(this)
                            .setContentTitle(appName)
                            .setContentText("已下载" + progress + "%")
                            .setContentIntent(contentPendingIntent)
                            .setSmallIcon(R.mipmap.ic_icon)
                            .getNotification();

                    notificationManager.notify(NOTIFY_ID, notification);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpConn != null) {
                httpConn.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }

        return count;
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * service, the main thread. Results from the download thread are therefore handled there,
     * along with the Toast and startActivity calls below.
     */
    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_SUCCESS:
                    /**
                     * 当前点与总量相等的时候，才是下载成功的实际
                     * 否则认为是下载失败了
                     */
                    if (downloadedBytes == totalBytes && hasMatchingSignature(apkFile)) {
                        // The flag tells the next start to delete this file and download afresh
                        // instead of resuming from it.
                        downloadSettings.setDownloadFinished(true);
                        progress = 0;
                        // 下载完毕后，变换通知形式
                        final Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        // From Android 7.0 a file URI handed to another app is rejected. The APK
                        // is therefore shared through this app's FileProvider authority with a
                        // temporary read grant, while older versions get the plain file URI.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri apkUri = FileProvider.getUriForFile(VersionUpdateService.this, getPackageName() + ".fileprovider", apkFile);
                            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        }else{
                            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        contentPendingIntent = PendingIntent.getActivity(VersionUpdateService.this, 0, installIntent, 0);

                        notification = new Notification.Builder(VersionUpdateService.this)
                                .setContentTitle(appName)
                                .setContentText("下载完成，点击安装")
                                .setContentIntent(contentPendingIntent)
                                .setSmallIcon(R.mipmap.ic_icon)
                                .getNotification();
                        notification.defaults = Notification.DEFAULT_SOUND;
                        // 发送通知
                        notificationManager.notify(NOTIFY_ID, notification);

                        // 2 秒后取消通知并打开安装界面
                        updateHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notificationManager.cancel(NOTIFY_ID);
                                startActivity(installIntent);
                            }
                        }, 2000);
                    } else {
                        // A file of full length that fails the signature check is deleted. A short
                        // file is kept and the flag cleared, so the next start resumes from its
                        // length.
                        if (downloadedBytes == totalBytes) {
                            apkFile.delete();
                        }
                        downloadSettings.setDownloadFinished(false);
                        Toast.makeText(VersionUpdateService.this, "下载失败。", Toast.LENGTH_LONG).show();
                        notification = new Notification.Builder(VersionUpdateService.this)
                                .setContentTitle(appName)
                                .setContentText("下载失败。")
                                .setContentIntent(contentPendingIntent)
                                .setSmallIcon(R.mipmap.ic_icon)
                                .getNotification();
                        notificationManager.notify(NOTIFY_ID, notification);
                    }
                    break;
                // Sent when preparing the file failed, or when downloadFile read nothing or threw;
                // the file and the stored flag are left unchanged.
                case MSG_DOWNLOAD_FAILURE:
                    Toast.makeText(VersionUpdateService.this, "下载失败。", Toast.LENGTH_LONG).show();
                    notification = new Notification.Builder(VersionUpdateService.this)
                            .setContentTitle(appName)
                            .setContentText("下载失败。")
                            .setContentIntent(contentPendingIntent)
                            .setSmallIcon(R.mipmap.ic_icon)
                            .getNotification();
                    // 发送通知
                    notificationManager.notify(NOTIFY_ID, notification);
                    break;
            }
            // 停止掉当前的服务
            stopSelf();
        }

    };


    /**
     * Compares the signing certificates of the downloaded archive with those of the installed app.
     * An unreadable archive, one without signatures, or a failed lookup of this package all count
     * as a mismatch, and Arrays.equals also requires the same count and order.
     */
    private boolean hasMatchingSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The message is obtained when the runnable is constructed, in onStartCommand on the main
     * thread, and is sent once from the download thread with what set to the outcome.
     */
    class DownloadRunnable implements Runnable {
        Message message = updateHandler.obtainMessage();

        @Override
        public void run() {
            message.what = MSG_DOWNLOAD_SUCCESS;
            try {
                long downloadSize = downloadFile(downloadUrl, downloadedBytes);
                // Any positive count is reported as success here; the handler decides whether the
                // file is really complete.
                if (downloadSize > 0) {
                    // 下载成功
                    updateHandler.sendMessage(message);
                } else {
                    message.what = MSG_DOWNLOAD_FAILURE;
                    updateHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = MSG_DOWNLOAD_FAILURE;
                updateHandler.sendMessage(message);
            }
        }
    }

    /**
     * Reached after stopSelf from onStartCommand or from updateHandler; it only logs the shutdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("sevice destroy","is destroy");
    }
}
