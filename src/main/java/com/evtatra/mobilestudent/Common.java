/*
 * Holds process-wide state as public static fields that any class can read and reassign, with no
 * methods, locking or other access control. It covers server hosts and ports, sign-in and in-class
 * session values, the current user, course and term, shared beans and sets, and per-feature text
 * buffers. Every field except the two path constants is non-final, so these initializers are only
 * starting values.
 */
package com.evtatra.mobilestudent;

import android.content.Context;

import com.evtatra.mobilestudent.signsystem.bean.StudentSignListBean;
import com.evtatra.mobilestudent.work.bean.InstructionalDesignBean;
import com.evtatra.mobilestudent.work.bean.TeachPlanBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 静态变量常量管理类
 */
public class Common {

    /**
     * Starts empty rather than null, like most String fields here, so reading it before assignment
     * yields an empty string and not a null.
     */
    public static String rootPath = "";


    /**
     * A separate literal, not derived from BuildConfig.DEBUG, so changing the build type does not
     * change it.
     */
    public static boolean isDebugger = true;

    /**
     * Null until assigned; any read before that sees null.
     */
    public static Context appContext;
    /**
     * Portrait and landscape screen size and scale are kept as separate pairs; all default to 0
     * until set.
     */
    public static int widthPixel;
    public static int heightPixel;
    public static float xScaled;
    public static float yScaled;
    public static int landscapeWidthPixel;
    public static int landscapeHeightPixel;
    public static float landscapeXScaled;
    public static float landscapeYScaled;
    public static String downloadAppName = "MSTeacher.apk";

    public static String dbName = "MSTeacherDB";

    /**
     * The host is kept apart from its port: WebSitePort is a String while nWebSitePort and
     * mWebSitePort are ints, so building a URL from the int ports needs a conversion.
     */
    public static String WebSiteWithOutPort = "";
    public static String nWebSiteWithOutPort = "";
    public static String mWebSiteWithOutPort = "";
    public static String WebSitePort = "";
    public static int nWebSitePort = 8000;
    public static int mWebSitePort = 8040;
    public static String ftpWebSite = "";
    public static String WebSite = "";
    public static int leftTime = 0;      //签到剩余时间
    /**
     * Unlike WebSite, this already holds a full scheme-host-port form, and its port 8087 matches
     * nRemoteWebPort rather than nWebSitePort (8000).
     */
    public static String nWebSite = "http://203.0.113.7:8087";

    public static String resourceUrl = "http://203.0.113.31:8001";

    public static String signCourseName = "";
    public static String signDistrictName = "";
    public static String signStartTime = "";
    public static String signEndTime = "";
    public static String signCommand = "";
    public static String signType = "";
    public static String teacherName = "";
    public static String signLongitudeLatitude = "";
    public static String signCourseTimeId = "";
    public static String signQrMsg = "";

    public static String onClassCourseName = "";
    public static String onClassCourseId = "";
    public static String onClassTeacherName = "";
    public static String onClassCourseStartTime = "";
    public static String onClassCourseEndTime = "";
    public static String onClassName = "";
    public static String onClassDistrictName = "";
    public static String onClassStuCount = "";
    public static String classStartTime = "";
    public static String onClassCourseTimeId = "";
    public static String onClassClassId = "";
    public static int onClassStudentCount = 0;
    public static String onClassTeacherId = "";
    public static String currentDateTiem = "";
    public static String backUpCourseId = "";
    public static String backUpCourseName = "";
    public static String backUpCourseCode = "";
    public static String backUpClassName = "";
    public static String backUpCourseTimeId = "";
    public static String teachQuesId = "";
    public static String askQuestionTeacherId = "";
    public static String askQuestionTeacherName = "";
    public static String askQuestionType = "";
    public static String stuAskQuestionScore = "";
    public static String schoolName = "";

    public static int TCPPort = 5672;
    public static String TCPWebSite = "203.0.113.31";
    public static int FTPPort = 2128;
    public static String FTPWebSite = "203.0.113.31";

    public static String signId = "";
    public static String currentUserId = "";

    public static String currentCourseTimeId = "";
    public static String token = "";

    public static String currentDesignId = "";

    /**
     * Created when the class loads, so it is non-null from the start; reassigning it replaces the
     * instance every reader sees.
     */
    public static StudentSignListBean currentCourseListBean = new StudentSignListBean();
    /**
     * The term starts with a non-empty name while its id starts empty, and the week count starts
     * at -1 rather than 0.
     */
    public static String currentTerm = "2019-2020年第一学期";
    public static String currentTermId = "";
    public static int currentTermWeeks = -1;

    public static String currentUserName = "";
    public static String currentUserSex = "";

    public static String currentCourseId = "";
    public static String currentSdPlanId = "";

    /**
     * Also created when the class loads; reassigning it swaps the shared instance for every
     * reader.
     */
    public static InstructionalDesignBean instructionalDesignBean = new InstructionalDesignBean();

    public static TeachPlanBean teachPlanBean = new TeachPlanBean();

    public static String mWebSite = "";
    public static String checkedId = "";
    public static String checkedName = "";
    public static String appDownloadURL = "";
    public static int updateVersionCode = 0;

    public static String courseTimeId = "";

    /**
     * Starts null rather than empty, so checks on it must handle null as well as "".
     */
    public static String onclassKCBClickedOrgIds = null;

    public static String jiaocaiImg = null;
    public static String courseId = "";
    public static String sdResourceId = "";
    public static String sdHomeworkId = "";
    public static String sdInteractionId = "";

    public static String planId = "";
    public static String sdPlanId = "";
    /**
     * A boxed Boolean, so it can be unboxed in a condition only while it is non-null; assigning
     * null would make that unboxing throw NullPointerException.
     */
    public static Boolean userClickStopSyncWanzhengban = false;
    public static String courseName = "";
    public static String shuMing = "";
    public static Boolean isOnClass = false;
    public static boolean isFromOnClassMain = false;
    public static int isInRoomOnClass = -1; //-1 默认，0 班级首页  班级ID是1

    public static Boolean isOpenIe = false;
    public static Boolean isSyncBook = false;

    public static String openUrl = "";

    /**
     * A HashSet keeps each entry once, so adding the same entry twice leaves the size unchanged;
     * it is not synchronized.
     */
    public static Set<String> jushouStudents = new HashSet<>();                 //投屏举手的同学
    public static Set<String> qiangdaStudents = new HashSet<>();                 //互动抢答同学
    public static String hdClassName = "";
    /**
     * Each StringBuilder keeps its appended text across uses until it is reset with setLength(0)
     * or replaced.
     */
    public static StringBuilder hdSb = new StringBuilder();
    public static String zuoyeClassName = "";
    public static StringBuilder zuoyeSb = new StringBuilder();
    public static String ziyuanClassName = "";
    public static StringBuilder ziyuanSb = new StringBuilder();

    /**
     * Starts null while signingId starts empty, so the two need different checks for "not set".
     */
    public static String qiandaoId = null;                     //签到编号
    public static int qiandaoTime = 0;                         //签到时长
    public static int signTimes = 0;                                  //签到尝试几次
    public static String signingEndTime = "";                  //签到结束时间
    public static String signingId = "";                       //签到的编号

    public static int onclassTime = 0;                     //堂上提问时间
    public static int onclassActivityTime = 0;             //教师提问时间
    public static int rabbitmqOnclassActivityTime = 0;
    public static String onclassDate = "";
    public static boolean isQiangdaing = false;     //true抢答

    public final static String Attendance = "/attendance/";         //签到服务路径
    public final static String ServicePlatform = "/ServicePlatform/";  //教学资源平台路径

    public static int signLeftTime = 0;

    public static boolean isChildViewClicked = false;

    public static boolean isDanyeOpen = true;
    public static int currentPage = 0;

    // 人脸识别参数
    public static String licenseID = "YOUR_FACE_LICENSE_ID";         // 授权ID
    public static String licenseFileName = "idl-license.face-android"; 	// 授权文件名
    /**
     * Starts null, unlike token, which starts empty.
     */
    public static String access_token = null;
    public static Set<String> newRHIChoosedNodes = new HashSet<>();// 出题器选择的节点
    // 分校对应的局域网的ip和端口号
    public static String localWebSiteWithOutPort = "10.23.201.86";
    public static String localWebSitePort = "8080";
    public static int localFTPPort = 2102;
    /**
     * Both this group and the remote group set 9991 as the TCP port, while TCPPort above starts at
     * 5672.
     */
    public static int localTCPPort = 9991;
    public static String nLocalWebIp = "10.23.201.83";
    public static int nLocalWebPort = 8000;
    public static String mLocalWebIp = "192.168.0.25";
    public static int mLocalWebPort = 8040;

    // 分校对应外网的ip和端口号
    public static String remoteWebSiteWithOutPort = "203.0.113.7";
    public static String remoteWebSitePort = "8085";
    public static int remoteFTPPort = 2102;
    public static int remoteTCPPort = 9991;
    public static String nRemoteWebIp = "203.0.113.7";
    public static int nRemoteWebPort = 8087;
    public static String mRemoteWebIp = "192.168.0.25";
    public static int mRemoteWebPort = 8040;

    // Tcp ,Ftp 帐号和密码
    public static String tcpUserName = "test";
    public static String tcpPassword = "YOUR_TCP_PASSWORD";

    public static String ftpUserName = "admin";
    public static String ftpPassword = "YOUR_FTP_PASSWORD";

    // 白班或夜班FTP类型
    public static String ftpType = "ftp";

    // 老师端发起互动一起学习传过来的科目id和老师id
    public static String study_couese_id = "";
    /**
     * Starts empty, like study_couese_id, until both are assigned together.
     */
    public static String study_teacher_id = "";

}
