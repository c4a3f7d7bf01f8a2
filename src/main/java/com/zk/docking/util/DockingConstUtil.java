/*
 * Collects the docking module's constants: result strings, paging defaults, LED and split-screen
 * codes, JSON key names, and the negative int codes the API returns. The API codes fall in bands
 * by area: the -10s for departments, -20s for persons, -40s for access levels, -70s for
 * attachments, -80s for maps, -90s for paging, -200s for elevators and -220s for parking.
 * OP_SUCCESS is 0 and API_PROGRAM_ERROR is -1. Split-screen codes are Short while API codes are
 * int, and ILLEGAL_JSON and CODEORNAME_ISNULL are both -10, so a code can only be read with its
 * source call in mind.
 */
package com.zk.docking.util;

/**
 * Has only static members and keeps no instance state.
 */
public class DockingConstUtil {

    // adFieldMapping-docking.xml
    public static String PATH_PATTERN = "modifyConf/adFieldMapping-docking.xml";
    public static final String CREATE_OPERATOR = "dockingUser";

    public static String IF_FROMAD = "AD";
    public static String SUCCESS = "success";
    public static String FAIL = "fail";
    public static String ERROR = "error";
    public static String NO_LOGIN = "noLogin";
    /**
     * Page numbers start at 1, so the first page is 1, not 0.
     */
    public static int DEFAULT_PAGENO = 1;
    /**
     * The default number of rows per page.
     */
    public static int DEFAULT_PAGE_SIZE = 20;
    /**
     * Given without a dot. DockingCommonUtil.generateImg adds the dot itself, so passing this as
     * imgType gives names like 1234.jpg.
     */
    public static String DEFAULT_PHOTOIMG_TYPE = "jpg";
    public static String FILTER_BYNAME = "byName";
    public static String FILTER_DEFAULT = "default";

    /** 部门人员统计缓存*/
    public static final String DEPT_PERS_COUNT = "DEPT_PERS_COUNT_";

    /*联动照片文件目录路径**/
    public static final String LINKAGE_PHOTO_PATH = "event/photo";

    /** 主控卡通信状态:1通信正常；0通信异常*/
    public static final Short COMM_STATES_SUCCESS = 1;
    /**
     * A boxed Short like COMM_STATES_SUCCESS, so equals compares the value while == compares
     * objects.
     */
    public static final Short COMM_STATES_FAILE = 0;

    /**
     * 模拟LED卡ID
     */
    public static final Short LED_CARD_ID = 1;

    /**
     * Zero means the split-screen parameters passed. Each failure has its own negative Short,
     * counting down from -1 and ending with ILLEGAL_JSON at -10.
     */
    public static final Short SPLIT_SCREEN_SUCCESS = 0;
    /**
     * 分屏参数为空
     */
    public static final Short SPLIT_SCREEN_FAILE1 = -1;
    /**
     * 分屏名称为空
     */
    public static final Short SPLIT_SCREEN_FAILE2 = -2;
    /**  "滚动速度不在1-10之内"*/
    public static final Short SPLIT_SCREEN_FAILE3 = -3;
    /**  "停留时间不在1-255s之内"*/
    public static final Short SPLIT_SCREEN_FAILE4 = -4;
    /**  "分屏JSON格式错误</font>"*/
    public static final Short SPLIT_SCREEN_FAILE5 = -5;
    /**  "入屏模式不在0-10中"*/
    public static final Short SPLIT_SCREEN_FAILE6 = -6;
    /**  "显示模式不在1-2中"*/
    public static final Short SPLIT_SCREEN_FAILE7 = -7;
    /**  "宽/高大于255"*/
    public static final Short SPLIT_SCREEN_FAILE9 = -9;
    /**  "非法JSON格式"*/
    public static final Short ILLEGAL_JSON = -10;
    

    /**LED复位*/
    public static final String LED_RESET = "LED_RESET";
    /** 0下电,1上电*/
    public static final String LED_ON = "1";

    /**
     * A key prefix; the device IP without its dots is appended to it.
     */
    public static final String FONT_WND_NO = "FONT_WND_NO_";

    /**
     * RET and DATA hold the literal key texts "ret" and "data"; their values are fixed.
     */
    public static final String RET = "ret";
    
    public static final String DATA = "data";
    
     /** 0不自动上报departments相关接口返回,1自动上报*/
    public static final Short AUTO_DIS_DATA = 1;
    
     /** 0不自动上报departments相关接口返回,1自动上报*/
    public static final Short AUTO_DIS_DATA_NO = 0;

    /**
     * 全屏时间
     */
    public static final short DATA_TYPE_TEXT = 1;
    /**
     * A primitive short, unlike the boxed Short DATA_TYPE_CHANGE. Comparing it with a Short
     * unboxes that Short, which throws NullPointerException when it is null.
     */
    public static final short DATA_TYPE_ZONE = 2;
    /**
     * 有切换列表
     */
    public static final Short DATA_TYPE_CHANGE = 3;

    /**
     * LED 对齐方式
     */
    public static final int ALIGNMENT_LEFT = 0;
    /**
     * Alignment codes are plain ints: left is 0, center is 1.
     */
    public static final int ALIGNMENT_CENTER = 1;

    /* api接口常量*/
    /**
     * 成功
     */
    public static final int OP_SUCCESS = 0;
    /**
     * 程序错误
     */
    public static final int API_PROGRAM_ERROR = -1;

    /**
     * 名称或者编号不存在
     */
    public static final int CODEORNAME_ISNULL = -10;
    // 部门
    /**
     * 部门编码重复
     */
    public static final int DEPT_CODE_EXIST = -11;
    /**
     * 部门名称重复
     */
    public static final int DEPT_NAME_EXIST = -12;
    /**
     * 父部门编码不存在
     */
    public static final int DEPTCODE_NOTEXIST = -13;
    /**
     * 自己不能作为自己的父部门
     */
    public static final int DEPT_SELFNOT_PARENT = -14;
    /**
     * 部门下有人员,不能删除
     */
    public static final int DEPT_DELETE_FAILED = -15;

    // 人员
    /**
     * 用户签到卡编码为空
     */
    public static final int PERSONPIN_ISNULL = -20;
    /**
     * 用户签到卡编码重复
     */
    public static final int PERSON_PIN_EXIST = -21;
    /**
     * 用户ID不存在
     */
    public static final int PERSONID_NOTEXIST = -22;
    /**
     * 用户ID已占用此CART编码
     */
    public static final int CART_HASUSE = -23;

    /**
     * 门禁组不存在
     */
    public static final int LEVELID_NOTEXIST = -24;
    /**
     * 门禁组不存人员
     */
    public static final int LEVELID_NOTHAS_PERSONID = -25;
    /**
     * 人员密码重复
     */
    public static final int PERSON_PWD_HASUSE = -26;

    /**人员照片不合法（非照片）*/
    public static final int PERSON_PHOTO_INVALID = -27;

    /**人员照片不合法（过大）*/
    public static final int PERSON_PHOTO_FILESIZE = -28;

    // 门禁组
    /**
     * 门禁组添加失败,门禁权限已存在
     */
    public static final int LEVEL_ACC_ADD_FAILED = -40;
    /**
     * 门禁组删除失败,门禁权限不存在
     */
    public static final int LEVEL_ACC_DELETE_FAILED = -41;
    /**
     * 门禁ID不存在
     */
    public static final int LEVEL_ACC_NULL = -42;

    // 附件
    /**
     * 附件地址不存在
     */
    public static final int ATT_MEDIA_NOEXIST = -70;
    /**
     * 非图片类型
     */
    public static final int ATT_MEDIA_TYPE_NONSUPPORT = -71;
    /**
     * 图片文件目录不能超过1M
     */
    public static final int ATT_MEDIA_SIZE_OVER = -72;

    // 电子地图
    /**
     * 基准地图不存在
     */
    public static final int BASE_AREA_NO_EXIST = -80;
    /**
     * PINS数据不能为空
     */
    public static final int PINS_DATA_NOT_NULL = -81;
    /**
     * PINS数据超出允许范围
     */
    public static final int PINS_DATA_OVER_SIZE = -82;
    /**
     * 一个PIN设备只能添加到一个电子地图
     */
    public static final int PIN_ONLY_ONE_AREA = -83;

    // 分页
    /**
     * 错误页码
     */
    public static final int API_WRONG_PAGE = -90;
    /**
     * 页码超出范围
     */
    public static final int API_PAGE_OVERSIZE = -91;
    /**
     * 页码不能为空
     */
    public static final int API_PAGE_NOTNULL = -92;

    // 电梯
    /**
     * 必须填写电梯系列号
     */
    public static final int ELE_SN_NOTNULL = -200;
    /**
     * 必须填写楼层ID
     */
    public static final int ELE_FLOORID_NOTNULL = -201;
    /**
     * 必须填写楼层间隔
     */
    public static final int ELE_INTERVAL_NOTNULL = -202;
    /**
     * 填写错误的楼层间隔
     */
    public static final int ELE_INTERVAL_SIZE = -203;

    /*停车场 模块*/
    /*操作**/
    public static final String API_PARK_BLACKWHITE_OP_ADD = "add";
    /**
     * The operations are the words add and del, while the list types are the strings "0" and "1",
     * not numbers, so all of them are compared as text.
     */
    public static final String API_PARK_BLACKWHITE_OP_DEL = "del";
    /*类别**/
    /** 白名单**/
    public static final String API_PARK_WHITE = "0";
    /** 黑名单**/
    public static final String API_PARK_BLACK = "1";

    /** 错误操作**/
    public static final int API_PARK_WRONG_OPTION = -220;
    /** 错误类别**/
    public static final int API_PARK_WRONG_TYPE = -221;
    /** 有效期小于当前日期**/
    public static final int API_PARK_WRONG_TIME = -222;
    /** 卡号需符合车牌规则**/
    public static final int API_PARK_WRONG_CARDNUMBER = -223;
    /** 黑白名单内已有该车牌**/
    public static final int API_PARK_BLACK_WHITE_EXISTS = -224;
    /** 黑白名单内不存在该车牌**/
    public static final int API_PARK_BLACK_WHITE_IS_NOT_EXISTS = -225;
    
    /** 停车场此时设备异常**/
    public static final int API_PARK_DEVICE_ERROR = -226;

    /** 时长为空**/
    public static final int API_PARK_EMPTY_TIME = -227;
}
