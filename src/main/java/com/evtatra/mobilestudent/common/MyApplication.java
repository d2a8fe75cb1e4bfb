/*
 * Sets up process-wide state when the app starts. Third-party SDKs are initialised first, then the
 * server addresses, credentials and login details saved through SPStaticUtils are copied into
 * Common's static fields, and a Retrofit interface is built on Common.nWebSite over one shared
 * OkHttp client. Each request on that client passes, in order, a token and status-code
 * interceptor, a cookie-replaying interceptor, a cookie-saving interceptor and a logger. The
 * remaining methods start and stop Timers that change counters in Common and post EventBus events
 * for screens to pick up.
 */
package com.evtatra.mobilestudent.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.hjq.image.ImageLoader;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengClient;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.evtatra.mobilestudent.BuildConfig;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.StudentLoginActivity;
import com.evtatra.mobilestudent.bean.FirstEvent;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.bean.SecondEvent;
import com.evtatra.mobilestudent.home.interaction.activity.ChatActivity;
import com.evtatra.mobilestudent.home.onclass.activity.OnClassActivity;
import com.evtatra.mobilestudent.home.onclass.activity.OnClassDialog;
import com.evtatra.mobilestudent.home.onclass.activity.RabbitMqOnClassActivity;
import com.evtatra.mobilestudent.other.EventBusManager;
import com.evtatra.mobilestudent.signsystem.MobileStudentInterface;
import com.evtatra.mobilestudent.ui.activity.CrashActivity;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;

import java.io.IOException;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class MyApplication extends Application {
    /**
     * Set in onCreate, so it is null if read before the application object has been created.
     */
    public static MyApplication instance;
    public Timer qiandaoTimer;//签到的倒计时
    public Timer refreshChatTimer;
    public MobileStudentInterface interfaces; //网络请求接口实例
    /**
     * Built when the object is constructed, before onCreate, which works because the token is read
     * from Common on every request rather than captured here. The token interceptor is added
     * first, so the response it inspects has already passed through the cookie interceptors.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(50000, TimeUnit.MILLISECONDS)//连接时间
        .readTimeout(50000, TimeUnit.MILLISECONDS)//读取时间
        .writeTimeout(50000, TimeUnit.MILLISECONDS)//写入时间
        .addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // header() replaces any existing "token" header with the current value. After a
                // 401 has cleared it, later requests send an empty token.
                Request.Builder builder = originalRequest.newBuilder().header("token", Common.token);
                Request newRequest = builder.build();
                Response response = chain.proceed(newRequest);
                // Every code other than 200 shows a toast. For example, a 204 or 302 also reaches
                // the default branch and shows the server error message.
                switch (response.code()) {
                    case 200:
                        break;
                    case 401:
                        // Clears both the stored and the in-memory token, so the next onCreate
                        // does not restore the expired one.
                        SPStaticUtils.put("token", "");
                        Common.token = "";
                        ActivityUtils.finishAllActivities();
                        Intent intent2 = new Intent(getApplicationContext(), StudentLoginActivity.class);
                        // NEW_TASK is required because startActivity is called on the application
                        // context, not an activity, and all activities were just finished.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        ToastUtils.show("登录已过期，请重新登录！");
                        break;
                    case 500:
                        // This is the HTTP reason phrase from the status line, not the response
                        // body.
                        String message = response.message();
                        ToastUtils.show(message);
                        break;
                    default:
                        //默认的其他情况
                        ToastUtils.show("服务器错误");
                        break;
                }
                // The response is returned in every branch, so callers still receive 401 and 500
                // responses after the toast or redirect.
                return response;
            }
        })
        .addInterceptor(new AddCookiesInterceptor()) //add cookie
        .addInterceptor(new ReceivedCookiesInterceptor())
        .addInterceptor(loggingInterceptor())
        .build();
    public Timer onclassTimer;//上课计时
    public Timer onclassActivityTimer;//上课活动计时
    public Timer rabbitMqOnclassActivityTimer;//使用rabbitMq上课活动计时
    public Timer leftTimer;//离签到的倒计时

    /**
     * Returns null before onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public MobileStudentInterface getInterfaces() {
        return interfaces;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else in onCreate, so events posted during startup can use the
        // subscriber index.
        EventBusManager.init();//装入订阅索引 MyEventBusIndex

        instance = this;
        initSDK(this);//第三方框架初始化

        // 读回登录时保存的服务器地址和登录信息（重启、崩溃重启后沿用）
        // 修改密码后保存的地址被清空（""），这时沿用默认地址，等重新选择学校
        if (!SPStaticUtils.getString("remoteWebSite").isEmpty()) {
            Common.nWebSite = SPStaticUtils.getString("remoteWebSite");
            Common.resourceUrl = SPStaticUtils.getString("remoteWebSite");
        }
        // These reads pass the current Common value as the fallback, so a value that was never
        // saved keeps its default.
        Common.TCPWebSite = SPStaticUtils.getString("remoteTCPWebSite", Common.TCPWebSite);
        Common.TCPPort = SPStaticUtils.getInt("remoteTCPPort", Common.TCPPort);
        Common.FTPWebSite = SPStaticUtils.getString("remoteFTPWebSite", Common.FTPWebSite);
        Common.FTPPort = SPStaticUtils.getInt("remoteFTPPort", Common.FTPPort);
        Common.tcpUserName = SPStaticUtils.getString("tcpUserName", Common.tcpUserName);
        Common.tcpPassword = SPStaticUtils.getString("tcpPassword", Common.tcpPassword);
        Common.ftpUserName = SPStaticUtils.getString("ftpUserName", Common.ftpUserName);
        Common.ftpPassword = SPStaticUtils.getString("ftpPassword", Common.ftpPassword);
        Common.ftpType = SPStaticUtils.getString("ftpType", Common.ftpType);
        // These reads have no fallback, so whatever the library returns for a missing key replaces
        // the Common value.
        Common.token = SPStaticUtils.getString("token");
        Common.currentUserId = SPStaticUtils.getString("userId");
        Common.currentTermId = SPStaticUtils.getString("termId");
        Common.currentTermWeeks = SPStaticUtils.getInt("termWeeks", Common.currentTermWeeks);
        Common.currentUserName = SPStaticUtils.getString("userName");
        Common.currentUserSex = SPStaticUtils.getString("userSex");
        Common.schoolName = SPStaticUtils.getString("schoolName");

        // Must run after the restore above, because the Retrofit base URL is taken from
        // Common.nWebSite at build time.
        initInterfaces();
    }

    //获取网络请求接口实例
    public void initInterfaces() {
        // Retrofit rejects a base URL whose path does not end in "/", so Common.nWebSite must end
        // with a slash. Calling this again after changing the address builds a new interface on
        // the same client.
        Retrofit retrofit = new Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())//解析返回类型为String
            .baseUrl(Common.nWebSite)
            .client(client)
            .build();


        // Replaces the field, so code that kept the previous instance still targets the old base
        // URL.
        interfaces = retrofit.create(MobileStudentInterface.class);
    }

    /**
     * Each call makes a new interceptor that, in debug builds only, logs headers and bodies under
     * the "RetrofitLog" tag.
     */
    public HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

                Log.d("RetrofitLog", "retrofitBack = " + message);
            }
        });
        // At level NONE, release builds never call the logger above.
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }


    /**
     * 初始化一些第三方框架
     */
    public static void initSDK(Application application) {
        //初始化Umeng(友盟)
        UmengClient.init(application);

        //吐司初始化
        ToastUtils.setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                // The library's own check decides whether the toast is dropped. Dropped toasts are
                // logged as errors, and shown ones have their text logged.
                boolean intercept = super.intercept(toast, text);
                if (intercept) {
                    Log.e("Toast", "空 Toast");
                } else {
                    Log.i("Toast", text.toString());
                }
                return intercept;
            }
        });
        ToastUtils.init(application);

        //图片加载器初始化
        ImageLoader.init(application);

        //腾讯Bugly初始化
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);
        // Reads SPStaticUtils directly, because initSDK runs before Common is restored. For
        // example, user "42" at school "A" is reported as "42=A=学生".
        CrashReport.setUserId(application, SPStaticUtils.getString("userId")+ "=" + SPStaticUtils.getString("schoolName")+  "=学生"); //设置用户唯一标识符

        //AnnoyingCrash初始化
        CaocConfig.Builder.create()
            //背景模式
            .backgroundMode(1)
            //是否启动全局异常捕获
            .enabled(true)
            //是否追踪Activity
            .trackActivities(true)
            //程序崩溃后重新启动时间间隔缓冲时间,单位毫秒
            .minTimeBetweenCrashesMs(2000)
            //程序崩溃时,会跳转到:重新启动的页面
            .restartActivity(HomeActivity.class)
            //程序崩溃时,跳转:错误显示页面
            .errorActivity(CrashActivity.class)
            .apply();
    }

    /**
     * 开启聊天刷新时间
     */
    public void startRefreshChatTimer() {
        // Each call creates a new Timer thread and overwrites the field, so the stop method
        // cancels only the Timer the field holds last.
        refreshChatTimer = new Timer();
        // The first event is posted immediately and then every 5000 ms, from the Timer's
        // background thread rather than the main thread.
        refreshChatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //执行这段代码，注意处理多线程问题。
                EventBus.getDefault().post(new FirstEvent(ChatActivity.class.getSimpleName(),
                    "refreshChatList"));
            }
        }, 0, 5000);
    }

    /**
     * The null check allows stopping before any start. A cancelled Timer cannot be reused, so each
     * restart makes a new one.
     */
    public void stopRefreshChatTimer() {
        if (refreshChatTimer != null) {
            refreshChatTimer.cancel();
        }
    }

    public void startOnclassTimer() {
        onclassTimer = new Timer();
        onclassTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Counts seconds on the Timer thread. The counter is never reset here, so a caller
                // must zero Common.onclassTime before starting if it wants a fresh count.
                Common.onclassTime++;
                EventBus.getDefault().post(new SecondEvent(OnClassDialog.class.getSimpleName(), "updateOnclassTime"));
            }
        }, 0, 1000);
    }

    public void startOnclassActivityTimer() {
        onclassActivityTimer = new Timer();
        onclassActivityTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Common.onclassActivityTime++;
                EventBus.getDefault().post(
                    new SecondEvent(OnClassActivity.class.getSimpleName(), "updateOnclassActivityTime"));
            }
        }, 0, 1000);
    }

    public void startRabbitMqOnclassActivityTimer() {
        rabbitMqOnclassActivityTimer = new Timer();
        rabbitMqOnclassActivityTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Common.rabbitmqOnclassActivityTime++;
                EventBus.getDefault().post(
                    new SecondEvent(RabbitMqOnClassActivity.class.getSimpleName(),
                        "updateRabbitMqOnclassActivityTime"));
            }
        }, 0, 1000);
    }

    /**
     * No null check, so this may only be called after startOnclassTimer. The same precondition
     * applies to the two stop methods below.
     */
    public void stopOnclassTimer() {
        onclassTimer.cancel();
    }

    public void stopRabbitMqOnclassActivityTimer() {
        rabbitMqOnclassActivityTimer.cancel();
    }

    public void stopOnclassActivityTimer() {
        onclassActivityTimer.cancel();
    }

    public void startQiandaoTimer() {
        qiandaoTimer = new Timer();
        qiandaoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Decrements before checking. Starting from 3, it posts 2 at once, then 1 and 0 a
                // second apart, and on the next tick reaches -1 and cancels.
                Common.qiandaoTime--;
                if (Common.qiandaoTime >= 0) {
                    EventBus.getDefault().post(new MessageEvent("qiandaoLeft", Common.qiandaoTime));
                } else {
                    // Cancelling from inside the Timer's own task is allowed. The current run
                    // finishes and no further runs are scheduled.
                    stopQiandaoTimer();
                }
            }
        }, 0, 1000);
    }

    public void stopQiandaoTimer() {
        if (qiandaoTimer != null) {
            qiandaoTimer.cancel();
        }
    }


    public void startLeftTimer() {
        leftTimer = new Timer();
        leftTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Unlike the sign-in countdown, this Timer does not cancel itself. Below zero it
                // keeps decrementing every second without posting until stopLeftTimer is called.
                Common.leftTime--;
                if (Common.leftTime >= 0) {
                    EventBus.getDefault().post(new MessageEvent("signDetails", Common.leftTime));
                }
            }
        }, 0, 1000);
    }

    public void stopLeftTimer() {
        if (leftTimer != null) {
            leftTimer.cancel();
        }
    }


    /**
     * An inner class, so it can use the application's getApplicationContext. It reads the "cookie"
     * set that ReceivedCookiesInterceptor stores in the "config" preferences and adds each entry
     * as a separate Cookie header.
     */
    public class AddCookiesInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            HashSet<String> storedCookies = (HashSet<String>) getApplicationContext()
                .getSharedPreferences("config", Context.MODE_PRIVATE)
                .getStringSet("cookie", null);

            if (storedCookies != null) {
                for (String cookie : storedCookies) {
                    builder.addHeader("Cookie", cookie);
                    Log.v("OkHttp", "Adding Header: Cookie"); // This is done so I know which headers are being added
                }
            }

            return chain.proceed(builder.build());
        }
    }

    public class ReceivedCookiesInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request goes through first, so only the response is inspected here.
            Response originalResponse = chain.proceed(chain.request());

            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                // The stored set is replaced rather than merged, so a cookie saved earlier but
                // absent from this response is dropped.
                HashSet<String> cookies = new HashSet<>();

                for (String header : originalResponse.headers("Set-Cookie")) {

                    cookies.add(header);

                }

                Context context = getApplicationContext();
                SharedPreferences.Editor editor = context
                    .getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit();

                editor.putStringSet("cookie", cookies);

                // commit() writes synchronously on the network thread, so the next request's
                // AddCookiesInterceptor already sees the new set.
                editor.commit();

            }

            return originalResponse;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded during initialisation.
        MultiDex.install(this);
    }

    /**
     * 全局的下拉刷新头
     */
    static {
        // Runs when the class is loaded, before any refresh layout is created. Each layout then
        // gets a MaterialHeader coloured with colorPrimary on white.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new MaterialHeader(context);
            }

        });
    }
}
