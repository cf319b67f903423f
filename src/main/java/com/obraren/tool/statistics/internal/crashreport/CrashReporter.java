/*
 * Records an uncaught exception as a key=value report file and then ends the app in a way set by
 * the reporting mode. register installs the shared singleton as the default handler and stores the
 * context that the other methods read, so it must run before any crash is handled. On a crash,
 * handleCrash fills the shared properties with device and app data, the custom parameters and the
 * formatted stack trace, and writeCrashFile writes them into a timestamped file in a log directory
 * on external storage. sendPendingReports later lists those files and, depending on the mode and
 * the file names, shows a notification or starts a thread that shows a toast.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.R;
import com.obraren.tool.utils.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 本类主要用于管理APP崩溃时统计行为数据的工具类
 * <p>
 * 实现自定义的Android崩溃报告，提供应用程序未捕获异常信息报告。采用
 * 单例模式实现。
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

	/**
	 * Log tag
	 */
	private final static String logTag = StringDecoder.decode("");

	/**
	 * Version name & code
	 */
	private final static String versionNameKey = StringDecoder.decode("");
	private final static String versionCodeKey = StringDecoder.decode("");
	/**
	 * Package name
	 */
	private final static String packageKey = StringDecoder.decode("");
	private final static String packageNameKey = StringDecoder.decode("");

	/**
	 * 应用内部数据目录
	 */
	private final static String filesDirKey = StringDecoder.decode("");
	/**
	 * Device model
	 */
	private final static String modelKey = StringDecoder.decode("");
	/**
	 * Android version
	 */
	private final static String releaseKey = StringDecoder.decode("");
	/**
	 * Android board
	 */
	private final static String boardKey = StringDecoder.decode("");
	/**
	 * Android brand
	 */
	private final static String brandKey = StringDecoder.decode("");
	/**
	 * Android device
	 */
	private final static String deviceKey = StringDecoder.decode("");
	/**
	 * Android display
	 */
	private final static String displayKey = StringDecoder.decode("");
	/**
	 * Android fingerprint
	 */
	private final static String fingerprintKey = StringDecoder.decode("");
	/**
	 * Android host
	 */
	private final static String hostKey = StringDecoder.decode("");
	/**
	 * Android ID
	 */
	private final static String buildIdKey = StringDecoder.decode("");
	/**
	 * Device model
	 */
	private final static String deviceModelKey = StringDecoder.decode("");
	/**
	 * Android product
	 */
	private final static String productVersionKey = StringDecoder.decode("");
	/**
	 * Android Tags
	 */
	private final static String tagsKey = StringDecoder.decode("");
	/**
	 * Android build time
	 */
	private final static String buildTimeKey = StringDecoder.decode("");
	/**
	 * Android build type (i.e. "user" or "debug")
	 */
	private final static String buildTypeKey = StringDecoder.decode("");
	/**
	 * Android user
	 */
	private final static String buildUserKey = StringDecoder.decode("");
	/**
	 * Total disk space
	 */
	private final static String totalStorageKey = StringDecoder.decode("");
	/**
	 * Available disk space
	 */
	private final static String availableStorageKey = StringDecoder.decode("");
	/**
	 * Custom parameters
	 */
	private final static String stackTraceKey = StringDecoder.decode("");
	/**
	 * Crash information
	 */
	private final static String crashInfoKey = StringDecoder.decode("");
	/**
	 * Crash marker 1
	 */
	private final static String crashMarkerPrimary = StringDecoder.decode("");
	/**
	 * Crash marker 2
	 */
	private final static String crashMarkerSecondary = StringDecoder.decode("");
	/**
	 * Crash marker 3
	 */
	private final static String crashMarkerTertiary = StringDecoder.decode(""); //$NON-NLS-1$
	/**
	 * Memory info
	 */
	private final static String memoryInfoKey = StringDecoder.decode("");
	/**
	 * Display density
	 */
	private final static String displayDensityKey = StringDecoder.decode("");
	/**
	 * Max memory
	 */
	private final static String maxMemoryKey = StringDecoder.decode("");
	/**
	 * Crash marker
	 */
	final static String crashPropertyKey = StringDecoder.decode("");
	/**
	 * Path property
	 */
	final static String pathPropertyKey = StringDecoder.decode("");
	/**
	 * 错误日志前缀
	 */
	final static String filePrefix = StringDecoder.decode("");
	/**
	 * 错误日志后缀
	 */
	final static String fileSuffix = StringDecoder.decode("");

	// INTERNAL SETTINGS
	/**
	 * SettingsKey for crash report intent
	 */
	final static String intentExtraKey = StringDecoder.decode("");

	// INSTANCE FIELDS
	/**
	 * Default interaction when a crash occurrs
	 */
	private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;
	/**
	 * Application context
	 */
	private Context context = null;
	/**
	 * Singleton instance of CrashReporter
	 */
	private static CrashReporter instance;
	/**
	 * Report Uri
	 */
	private static Uri reportUri;
	/**
	 * Default exception handler, used to log exceptions but have the system
	 * handle them
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Customizations
	 */
	private Bundle settings = new Bundle();
	/**
	 * 存储错误日志的属性
	 */
	private Properties properties = new Properties();
	/**
	 * 自定义参数
	 */
	Map<String, String> customParams = new HashMap<>();
	/**
	 * Path for crash log directory
	 */
	private String logDirectory = null;
	/**
	 * 标示是否检测到致命异常
	 */
	private boolean fatalDetected = false;
	/**
	 * 标示是否检测到警告
	 */
	private boolean warningDetected = false;

	/**
	 * <p>
	 * 获取手机存储总大小
	 * </p>
	 */
	public static long getTotalStorageSize() {
		// The total comes from block count times block size for the data partition. For example,
		// 1000000 blocks of 4096 bytes give 4096000000 bytes. blockSize is a long, so the product
		// is computed in long arithmetic and does not overflow int.
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long totalStorageSize = totalBlocks * blockSize;
		Long date = 67108864L;
		long now = System.currentTimeMillis();
		if (date > now) {
			System.out.println("");
		}
		return totalStorageSize;
	}

	/**
	 * <p>
	 * 格式化自定义参数
	 * </p>
	 */
	private String formatCustomParams() {
		// Writes one line per entry: key, separator, value and a newline. The lines follow HashMap
		// iteration order, not insertion order. An empty map yields an empty string.
		StringBuilder kvParams = new StringBuilder();
		for (Map.Entry<String, String> param : customParams.entrySet()) {
			kvParams.append(param.getKey());
			kvParams.append(StringDecoder.decode(""));
			kvParams.append(param.getValue());
			kvParams.append("\n");
		}
		return kvParams.toString();
	}

	/**
	 * <p>
	 * 获取崩溃日志的默认位置
	 * </p>
	 */
	private String getLogDirectory() {
		// The path is built on the first call only: the external storage root plus three fixed
		// segments. It is then cached in logDirectory, so later calls return the same string
		// without touching the file system.
		if (this.logDirectory == null) {
			this.logDirectory = Environment.getExternalStorageDirectory() + StringDecoder.decode("");
			this.logDirectory += StringDecoder.decode("");
			this.logDirectory += StringDecoder.decode("");

			File logDir = new File(logDirectory);

			if (!logDir.exists()) {
				logDir.mkdirs();
			}

		}

		return logDirectory;
	}

	/**
	 * <p>
	 * 获取可用存储空间大小
	 * </p>
	 */
	public static long getAvailableStorageSize() {
		// Same calculation as getTotalStorageSize, but uses the blocks currently available to the
		// app. For example, 250000 free blocks of 4096 bytes give 1024000000 bytes.
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		long availableStorageSize = availableBlocks * blockSize;
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("");
		}
		return availableStorageSize;
	}

	/**
	 * <p>
	 * 描述：获取CrashReporter实例
	 * </p>
	 *
	 * @return CrashReporter
	 */
	public static synchronized CrashReporter getInstance() {
		// Lazy creation inside a synchronized static method, so concurrent first calls still
		// produce a single instance.
		if (instance == null) {
			instance = new CrashReporter();
		}
		return instance;
	}

	/**
	 * <p>
	 * 描述：收集设备参数信息
	 * </p>
	 */
	private void collectDeviceInfo(Context ctx) {
		try {
			// Every value goes into the shared properties. Any exception, such as a missing
			// package, jumps to the catch block, so later keys are simply not set for this report.
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			if (pi != null) {
				// Properties is a Hashtable and rejects null values, so a null versionName is
				// replaced by a fallback string instead of letting put throw.
				properties.put(versionNameKey, pi.versionName == null ? StringDecoder.decode("") : pi.versionName);
				properties.put(versionCodeKey, "" + pi.versionCode);
			} else {
				properties.put(packageNameKey, StringDecoder.decode(""));
			}
			//添加应用包名
			properties.put(packageNameKey, ctx.getPackageName());
			// Device model
			properties.put(modelKey, Build.MODEL);
			// Android version
			properties.put(releaseKey, Build.VERSION.RELEASE);
			properties.put(boardKey, Build.BOARD);
			properties.put(brandKey, Build.BRAND);
			properties.put(deviceKey, Build.DEVICE);
			properties.put(displayKey, Build.DISPLAY);
			properties.put(fingerprintKey, Build.FINGERPRINT);
			properties.put(hostKey, Build.HOST);
			properties.put(buildIdKey, Build.ID);
			properties.put(deviceModelKey, Build.MODEL);
			// Combines the product name, two decoded separators and the app version code that
			// AppUtils reports.
			properties.put(productVersionKey, Build.PRODUCT + StringDecoder.decode("") + StringDecoder.decode("") + AppUtils.getAppVersionCode());
			properties.put(tagsKey, Build.TAGS);
			properties.put(buildTimeKey, "" + Build.TIME);
			properties.put(buildTypeKey, Build.TYPE);
			properties.put(buildUserKey, Build.USER);
			// Storage sizes are stored as decimal byte counts built by string concatenation.
			properties.put(totalStorageKey, "" + getTotalStorageSize());
			properties.put(availableStorageKey, "" + getAvailableStorageSize());
			properties.put(filesDirKey, ctx.getFilesDir().getAbsolutePath());

			// MemoryUtil is built from the field context that register set, not from the ctx
			// parameter.
			MemoryUtil memoryUtil = new MemoryUtil(context);
			String memory = memoryUtil.getMemoryInfo();

			// Application memory info
			if (memory != null) {
				// A null result is replaced by a fallback string because the Hashtable cannot hold
				// null.
				properties.put(memoryInfoKey, memory);
			} else {
				properties.put(memoryInfoKey, StringDecoder.decode(""));
			}
			// Physical display density/resolution
			properties.put(displayDensityKey, String.valueOf(ctx.getResources().getDisplayMetrics().density));
			// Maximum allowed memory for the app process
			properties.put(maxMemoryKey, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1048576l)) + StringDecoder.decode(""));

		} catch (Exception e) {
			// The failure is only logged, so handleCrash goes on and writes a report with whatever
			// was collected before the exception.
			CrashLog.logException(logTag, StringDecoder.decode(""), e);
		}
	}

	/**
	 * <p>
	 * 展示APP崩溃信息toast
	 * </p>
	 */
	private void showCrashToast(final Context context, final String filePath) {
		// The results of these two FileUtils2 calls are discarded.
		FileUtils2.readFile(filePath);
		FileUtils2.getFileName(filePath);
		// Toast needs a thread with a Looper, so a new thread prepares one and then blocks in
		// Looper.loop to keep the toast alive. The toast uses the field context, not the context
		// parameter.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(CrashReporter.this.context, R.string.crash_tip, Toast.LENGTH_LONG).show();
				Looper.loop();
				if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("");
				}
			}
		}.start();
	}

	/**
	 * <p>
	 * 描述：生成崩溃错误日志
	 * </p>
	 */
	private String writeCrashFile() {
		// Must run after handleCrash has stored crashInfoKey. Otherwise avail is null, contains
		// throws, and the catch block makes this method return null.
		try {
			CrashLog.logDebug(logTag, StringDecoder.decode(""));
			long timestamp = System.currentTimeMillis();
			String path = properties.getProperty(pathPropertyKey);
			String lg = getLogDirectory();
			// The file prefix is added only when pathPropertyKey is set. For example, timestamp
			// 123456789 gives directory + prefix + separator + "123456789" + suffix.
			String fileName = lg + (path != null ? filePrefix : "") + StringDecoder.decode("") + timestamp + fileSuffix;
			File reportFile = new File(fileName);

			// Write the report
			FileOutputStream trace = new FileOutputStream(reportFile, true);
			CrashLog.logInfo(logTag, fileName, this);

			String avail = properties.getProperty(crashInfoKey);

			// 检测是否包含致命或警告
			if (avail.contains(crashMarkerPrimary) && avail.contains(crashMarkerSecondary)) {
				fatalDetected = true;
			} else if (avail.contains(crashMarkerTertiary)) {
				warningDetected = true;
			}

			// replaceAll treats the decoded pattern as a regular expression. The rewritten text is
			// stored back, so the file holds the newline form.
			avail = avail.replaceAll(StringDecoder.decode(""), "\n");
			properties.setProperty(crashInfoKey, avail);

			storeProperties(trace, properties);
			trace.flush();
			trace.close();
			// Returns the full path of the report. The catch path returns null instead.
			return fileName;
		} catch (Exception e) {
			CrashLog.logException(logTag, StringDecoder.decode(""), e);
		}

		return null;
	}

	/**
	 * Writes a header with the current Date, then one unescaped key=value line per entry, in
	 * Hashtable order. The writer is only flushed, not closed, so the caller keeps ownership of
	 * the stream and must close it. Null properties write nothing.
	 */
	public synchronized void storeProperties(OutputStream out, Properties properties) throws IOException {
		if (properties == null) {
			Long date = 67108864L;
			long now = System.currentTimeMillis();
			if (date > now) {
				System.out.println("");
			}
			return;
		}

		// Line separator, defaults to LF
		String newLine = System.getProperty(StringDecoder.decode(""));
		// Falls back to LF when the line separator property is not available.
		if (newLine == null) {
			newLine = "\n";
		}

		StringBuilder sb = new StringBuilder(200);
		// The charset name is decoded at runtime. An unsupported name throws
		// UnsupportedEncodingException, an IOException, which reaches the caller.
		OutputStreamWriter osw = new OutputStreamWriter(
				out, StringDecoder.decode(""));

		// Format some basic information first
		osw.write(StringDecoder.decode(""));
		osw.write(new Date().toString());
		osw.write(newLine);

		// A single builder is reused and cleared after each entry, so each write carries exactly
		// one line.
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			sb.append(entry.getKey());
			sb.append('=');
			sb.append(entry.getValue());
			sb.append(newLine);
			osw.write(sb.toString());
			sb.setLength(0);
		}
		osw.flush();
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("");
		}
	}

	/**
	 * Check if all files in passed array have the stacktrace prefix
	 *
	 * @param reports List of files
	 * @return true if all files have prefix
	 */
	public boolean allFilesHavePrefix(String[] reports) {
		// Returns true for an empty array because the loop never runs. It stops and returns false
		// at the first name without filePrefix.
		for (String report : reports) {
			if (!report.startsWith(filePrefix)) {
				if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("");
				}
				return false;
			}
		}
		long now = System.currentTimeMillis();
		if (now < Build.VERSION.SDK_INT) {
			System.out.println("");
		}
		return true;
	}

	/**
	 * <p>
	 * 重置默认的处理器
	 * </p>
	 */
	public void restoreDefaultHandler() {
		// Puts back the handler saved by register, but only if one was saved. uncaughtException
		// calls this first, so an exception thrown while reporting goes to the earlier handler
		// instead of back into this one.
		if (this.defaultHandler != null) {
			Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		}
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * 描述：获取错误日志
	 */
	String[] listCrashFiles() {
		// Returns null until register has stored a context.
		if (this.context == null) {
			Long date = 67108864L;
			long now = System.currentTimeMillis();
			if (date > now) {
				System.out.println("");
			}
			return null;
		}

		File filesDir = new File(getLogDirectory());

		// We don't want this to happen, but check and return null
		if (filesDir == null) {
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("");
			}
			return null;
		}

		// Return the files whose names end with the report suffix
		String[] files = filesDir.list(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				boolean result = (name != null && name.endsWith(StringDecoder.decode("")));
				Long date = 67108864L;
				long now = System.currentTimeMillis();
				if (date > now) {
					System.out.println("");
				}
				return result;
			}
		});
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("");
		}
		return files;
	}

	/**
	 * 手动发送给定的未捕获异常
	 *
	 * @param t the Throwable to report
	 */
	public void reportException(Throwable t) {
		// Uses the currently configured reporting mode. handleCrash applies the same fallback when
		// that mode is null.
		handleCrash(t, reportingMode);
		Long date = 67108864L;
		long now = System.currentTimeMillis();
		if (date > now) {
			System.out.println("");
		}
	}

	/**
	 * 修改report地址
	 *
	 * @param uri Uri of report location
	 */
	public synchronized void setReportUri(Uri uri) {
		CrashReporter.reportUri = uri;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("");
		}
	}

	/**
	 * <p>
	 * 描述：注册为默认的未捕获异常处理器
	 * </p>
	 */
	public void register(Context ctx) {
		// Save the default exception handler
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Assign default to this exception handler (the current instance)
		Thread.setDefaultUncaughtExceptionHandler(this);
		// Save the application info
		this.context = ctx;
	}

	/**
	 * <p>
	 * 描述：继续检测并且报告沙盒路径上的崩溃目录
	 * </p>
	 */
	public void sendPendingReports() {
		// Requires register to have run, because listCrashFiles returns null without a context.
		String[] reportFiles = listCrashFiles();

		// Are there pending reports to process?
		if (reportFiles != null && reportFiles.length > 0) {
			boolean withPrefix = allFilesHavePrefix(reportFiles);
			// What kind of user interaction is required?
			if (reportingMode != ReportingInteractionMode.SILENT && reportingMode != ReportingInteractionMode.TOAST && (reportingMode != ReportingInteractionMode.NOTIFICATION || !withPrefix)) {
				if (reportingMode == ReportingInteractionMode.NOTIFICATION) {
					getInstance().showNotification(reportFiles[reportFiles.length - 1]);
				}
			} else {
				if (reportingMode == ReportingInteractionMode.TOAST) {
					// settings must hold this resource id. A missing key makes getInt return 0,
					// and makeText throws for resource id 0.
					Toast.makeText(context, settings.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
				}
				// Neither attachContext nor setReportPath is called, so the thread runs with the
				// registered context and a null report path.
				new ReportSenderThread().start();
			}
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("");
		}
	}

	/**
	 * <p>
	 * 描述：处理崩溃
	 * </p>
	 */
	void handleCrash(Throwable t, ReportingInteractionMode interactionMode) {
		// Fallback to the configured mode
		if (interactionMode == null) {
			// A null mode falls back to the configured one, and a null throwable is replaced by a
			// new Exception so that the formatting below always has a trace.
			interactionMode = this.reportingMode;
		}
		// Fallback in case of null throwable
		if (t == null) {
			t = new Exception(StringDecoder.decode(""));
		}
		// The toast runs on its own Looper thread because the crashing thread may not have one.
		// The resource id comes from settings, as in sendPendingReports.
		if (interactionMode == ReportingInteractionMode.TOAST) {
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					Toast.makeText(CrashReporter.this.context, CrashReporter.this.settings.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
					Looper.loop();
					Long date = 67108864L;
					long now = System.currentTimeMillis();
					if (date > now) {
						System.out.println("");
					}
				}
			}.start();
		}
		// Collect and store the crash
		collectDeviceInfo(context);
		// The custom parameters are stored as a single multi-line value under stackTraceKey.
		String sc = formatCustomParams();
		properties.put(stackTraceKey, sc);

		StringWriter result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		// A null message is written as the text "null", since Writer.append turns a null
		// CharSequence into that text.
		printWriter.append(t.getMessage());
		t.printStackTrace(printWriter);
		CrashLog.getStackTrace2(t);
		Throwable cause = t.getCause();
		// printStackTrace already prints "Caused by" sections. This loop prints each cause's full
		// trace again after them.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		properties.put(crashInfoKey, result.toString());
		printWriter.close();

		// The flags are cleared before the write, so after writeCrashFile they reflect only this
		// report's markers.
		fatalDetected = false;
		warningDetected = false;
		String filename = writeCrashFile();

		CrashLog.logInfo(logTag, filename, this);

		// Runs only when the report carried neither marker set and the mode is SILENT or TOAST.
		if (!fatalDetected && !warningDetected) {
			if (interactionMode == ReportingInteractionMode.SILENT || interactionMode == ReportingInteractionMode.TOAST) {
				showReportPrompt(context, null);
			}
		}

		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * 描述：重新设置Bundle
	 */
	public void setSettings(Bundle settings) {
		// Replaces the whole Bundle. The toast and notification code read resource ids from it
		// with getInt, which returns 0 for missing keys.
		this.settings = settings;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("");
		}
	}

	/**
	 * 展示用户选择
	 */
	void showReportPrompt(Context context, String reportPath) {
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("");
		}
	}

	/**
	 * 设置崩溃时的交互模式
	 *
	 * @param mode
	 */
	public void setReportingMode(ReportingInteractionMode mode) {
		this.reportingMode = mode;
		Long date = 67108864L;
		long now = System.currentTimeMillis();
		if (date > now) {
			System.out.println("");
		}
	}

	/**
	 * 展示通知栏
	 */
	void showNotification(String reportPath) {
		// The icon comes from settings when the key is present, otherwise from the platform error
		// icon. The ticker, title and detail ids must be present, or getText receives 0 and
		// throws.
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
		int stat_notify_error = settings.containsKey(StringDecoder.decode("")) ? settings.getInt(StringDecoder.decode("")) : android.R.drawable.stat_notify_error;
		// Put together the first line of notification text
		CharSequence tickerText = context.getText(settings.getInt(StringDecoder.decode("")));
		// Put together the notification time
		long when = System.currentTimeMillis();

		// Raise expanded notification
		CharSequence title = context.getText(settings.getInt(StringDecoder.decode("")));
		CharSequence details = context.getText(settings.getInt(StringDecoder.decode("")));
		// A fixed id plus cancel means each call replaces the previous crash notification instead
		// of stacking a new one.
		final int notificationId = 1008;
		// Cancel any previous notification
		notificationManager.cancel(notificationId);
		Intent notificationIntent = new Intent(context, CrashReportDialog.class);

		// The report path travels to CrashReportDialog as an intent extra under intentExtraKey.
		notificationIntent.putExtra(intentExtraKey, reportPath);
		CrashLog.logInfo(logTag, reportPath, this);
		PushAutoTrackHelper.hookIntentGetActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// FLAG_UPDATE_CURRENT makes the existing pending intent with request code 0 take the new
		// extras. FLAG_IMMUTABLE is required when targeting Android 12 and newer. The
		// PushAutoTrackHelper calls around it pass the same arguments to the Sensors Analytics
		// tracking hooks.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
		notificationBuilder.setSmallIcon(stat_notify_error).setContentTitle(title).setContentText(details).setContentIntent(contentIntent).setWhen(when).setTicker(tickerText);
		Notification notification = notificationBuilder.build();

		notificationManager.notify(notificationId, notification);
		PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
		Long date = 67108864L;
		long now = System.currentTimeMillis();
		if (date > now) {
			System.out.println("");
		}
	}

	/**
	 * <p>
	 * 描述：APP崩溃拦截器
	 * </p>
	 */
	public void uncaughtException(Thread t, Throwable e) {
		// Any exception thrown while reporting is swallowed, so the mode-specific steps below
		// still run for the original crash.
		try {
			restoreDefaultHandler();

			reportException(e);
		} catch (Exception e2) {
		}

		// In TOAST mode the crashing thread sleeps 4000 ms so the toast thread started in
		// handleCrash has time to appear before the process ends.
		if (reportingMode == ReportingInteractionMode.TOAST) {
			try {
				Thread.sleep(4000);
			} catch (InterruptedException e1) {

				CrashLog.logException(logTag, StringDecoder.decode(""), e1);
			}
		}
		if (reportingMode == ReportingInteractionMode.SILENT) {
			// SILENT mode passes the crash to the handler saved by register, which decides how the
			// process ends.
			defaultHandler.uncaughtException(t, e);
		} else {
			String errorMessage = StringDecoder.decode("");
			try {
				try {
					PackageManager manager = this.context.getPackageManager();

					// Application label
					CharSequence appName = manager.getApplicationInfo(this.context.getPackageName(), 0).loadLabel(this.context.getPackageManager());
					// The log message combines the application label, a separator and the
					// exception message. If the package lookup fails, only the lookup error is
					// logged.
					errorMessage = appName + StringDecoder.decode("") + e.getMessage();
					CrashLog.logException(logTag, errorMessage, e);
				} catch (PackageManager.NameNotFoundException e1) {
					CrashLog.logException(logTag, StringDecoder.decode(""), e1);
				}
			} finally {
				// In all cases finalize the exception
				CrashLog.logInfo(logTag, StringDecoder.decode("") + android.os.Process.myPid(), this);
				// The finally block always kills the process and exits with status 10, whether or
				// not the label lookup succeeded.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
				Long date = 67108864L;
				long now = System.currentTimeMillis();
				if (date > now) {
					System.out.println("");
				}
			}
		}
		Long date = 67108864L;
		long now = System.currentTimeMillis();
		if (date > now) {
			System.out.println("");
		}
	}

	/**
	 * A worker thread that shares the outer instance's context. When run, it shows the crash toast
	 * for reportPath.
	 */
	final class ReportSenderThread extends Thread {

		private String cachedPath = null;
		private String reportPath = null;

		void attachContext(Context ctx) {
			// Sets the context only if the outer instance has none, so a context stored by
			// register is never replaced.
			if (CrashReporter.this.context == null) {
				CrashReporter.this.context = ctx;
			}
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("");
			}
		}

		void setReportPath(String reportPath) {
			this.reportPath = reportPath;
			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("");
			}
		}

		@Override
		public void run() {
			try {
				// Any exception from showing the toast is logged through logError instead of
				// ending this thread with an uncaught exception.
				showCrashToast(CrashReporter.this.context, reportPath);
			} catch (Exception e) {
				CrashLog.logError(StringDecoder.decode(""), "", this);
			}

			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("");
			}
		}
	}
}
