/*
 * Static helpers for the docking interfaces: parsing dates in the install language's format,
 * checking the Shiro login, storing Base64 person photos, reading required JSON values, and
 * validating dates, plate numbers and comma lists. generateImg writes under the web application's
 * real pers/photo folder. savePhoto writes under the folder two levels above the classes
 * directory, taken from getLocalUrl; it then checks size and format with isImage, shrinks the
 * picture and has PersPersonUtil crop the face. Both methods check their target paths with
 * isInsideDir and name files after the current millisecond. No state is kept beyond the logger.
 */
package com.zk.docking.util;

import com.opensymphony.xwork2.ActionContext;
import com.zk.auth.entity.AuthUser;
import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.B64;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.PageUtil;
import com.zk.common.util.PropertiesUtil;
import com.zk.docking.vo.ResultMessage;
import com.zk.pers.bean.PersPersonBean;
import com.zk.pers.entity.PersPerson;
import com.zk.pers.util.PersPersonUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.coobird.thumbnailator.Thumbnails;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.shiro.SecurityUtils;
import org.apache.struts2.ServletActionContext;
import org.codehaus.jettison.json.JSONObject;

public class DockingCommonUtil {

    private static Logger logger = Logger.getLogger(DockingCommonUtil.class);

    /** 
    * @Title: stringToDate 
    * @Description: 字符串转换时间 
    * @param @param strDate 时间字符串
    * @param @return
    * @param @throws Exception 
    * @param @return 
    * @return Date    返回类型 
    */
    public static Date stringToDate(String strDate) throws Exception {
        SimpleDateFormat simpleDateFormat = null;
        // zh_CN, in any letter case, selects yyyy-MM-dd; every other install language selects
        // dd/MM/yyyy.
        if (!"zh_CN".equalsIgnoreCase(EnvironmentUtil.getInstallLanguage())) {
            simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }

        // Null or blank input returns null without parsing. Other text goes to a lenient
        // SimpleDateFormat: unparseable text throws ParseException, and out-of-range days roll
        // over instead of failing.
        if (StringUtils.isNotBlank(strDate)) {
            return simpleDateFormat.parse(strDate);
        }

        return null;
    }

    /** 
    * @Title: isLogin 
    * @Description: 判断是否登陆系统 
    * @return boolean    是否登陆 
    */
    public static boolean isLogin() {
        // Reads the "user" attribute of the Shiro session. Subject.getSession() creates a session
        // when none exists, so the check can start one itself.
        AuthUser authUser = (AuthUser) SecurityUtils.getSubject().getSession().getAttribute("user");
        return authUser != null;
    }

    /** 
    * @Title: generateImg 
    * @Description: 保存外部系统的人员照片
    * @param base64ImgData
    * @param imgType
    * @return    
    * @return String    返回类型 
    * @throws
     */
    public static String generateImg(String base64ImgData, String imgType) {
        if (StringUtils.isBlank(base64ImgData)) {
            return "";
        }

        // 保存本地
        String realPhotoPath = ApplicationContextUtil.getApplication()
                .getRealPath(File.separator + "pers" + File.separator + "photo");

        long nowTime = System.currentTimeMillis();
        // The name is the current millisecond plus the given extension, e.g. 1234.png for "png";
        // imgType is passed without its dot.
        String fileName = nowTime + "." + imgType;
        File personPhotoFile = new File(new File(realPhotoPath), fileName);
        // An image type that leads outside the photo folder is rejected before anything is written.
        if (!isInsideDir(new File(realPhotoPath), personPhotoFile)) {
            throw new IllegalArgumentException("invalid image type");
        }
        // A missing folder is created; otherwise any file of the same name is removed before the
        // new one is written.
        if (!personPhotoFile.getParentFile().exists()) {
            personPhotoFile.getParentFile().mkdirs();
        } else {
            if (personPhotoFile.exists()) {
                personPhotoFile.delete();
            }
        }
        B64.GenerateImage(base64ImgData, realPhotoPath + File.separator + fileName);
        // A web-relative path with forward slashes; the ?t= query gives each save a distinct URL.
        String personPhotoPath = "pers/photo/" + fileName + "?t=" + nowTime;
        return personPhotoPath;
    }

    /** 
    * @Title: getValueByKey 
    * @Description: 获取参数值，如果为空抛出异常
    * @param jsonObj
    * @param key
    * @param message
    * @return
    * @throws Exception    
    * @return String    返回类型 
    * @throws
    */
    public static String getValueByKey(JSONObject jsonObj, String key, String message) throws Exception {
        // A missing key and a blank value are treated alike: both raise ZKBusinessException with
        // the message translated by PageUtil.i18n.
        String value = jsonObj.has(key) ? jsonObj.getString(key) : "";
        if (StringUtils.isBlank(value)) {
            throw new ZKBusinessException(PageUtil.i18n(message));
        }
        return value;
    }

    /** 
    * @Title: skipWebVerification 
    * @Description: 跳过web验证
    * @return void    返回类型 
    * @throws
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void skipWebVerification() {
        // Sets a fresh XWork ActionContext built on an empty map for the current thread. Code that
        // reads the action context then finds one, but it holds no request, session or parameters.
        Map<String, Object> contextMap = new HashMap();
        ActionContext context = new ActionContext(contextMap);
        ServletActionContext.setContext(context);
    }

    /**
     * 获取classes上两级目录
     */
    public static String getLocalUrl() {
        try {
            // Trace for a classpath root of /C:/app/WEB-INF/classes/: appending ../../ and
            // swapping slashes gives \C:\app\WEB-INF\classes\..\..\. URL decoding then turns %20
            // into spaces, and dropping the first character leaves C:\app\WEB-INF\classes\..\..\,
            // which ends in a separator.
            String projectPath = DockingCommonUtil.class.getClassLoader().getResource("").getPath();
            projectPath = projectPath + "../../";
            projectPath = projectPath.replace("/", "\\");

            String realpath = URLDecoder.decode(projectPath, "UTF-8");
            realpath = realpath.substring(1, realpath.length());
            return realpath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /** 
    * @Title: savePhoto 
    * @Description: 保存人员照片 
    * @param pp
    * @param personBean
    * @return ResultMessage    返回类型 
    */
    public static ResultMessage savePhoto(PersPerson pp, PersPersonBean personBean) {
        // When no photo is given, this result is returned with neither code nor data set.
        ResultMessage rs=new ResultMessage();
        
        String realPhotoPath = getLocalUrl()+"pers" + File.separator + "photo";
        String personIdPhoto = personBean.getPersonPhoto();
        if (personIdPhoto != null && !"".equals(personIdPhoto)) {
            String pin = String.valueOf(personBean.getPin());
            File photoDir = new File(realPhotoPath);
            File cropFaceDir = new File(photoDir, "cropFace");
            // Both paths built from the pin must resolve inside their folders before anything is
            // written; a pin such as ../x fails here.
            if (!isInsideDir(cropFaceDir, new File(new File(cropFaceDir, pin), pin + ".jpg"))
                    || !isInsideDir(photoDir, new File(photoDir, pin + ".jpg"))) {
                throw new IllegalArgumentException("invalid person pin");
            }
            long nowTime = System.currentTimeMillis();
            // The upload first lands under a millisecond name, not the pin. It can then be checked
            // and discarded without touching the person's current photo.
            B64.GenerateImage(personIdPhoto, realPhotoPath + File.separator + nowTime + ".jpg");
            String fileName = nowTime + ".jpg";
            
            // Reads back the file just written, through the same separator.
            String inFilePathName = realPhotoPath + File.separator+fileName;
            File tempFile = new File(inFilePathName);
            // length/1000/1000 counts millions of bytes: 49,999,999 bytes gives 49 and passes,
            // while 50,000,000 gives 50 and is rejected. An empty or absent file has length 0 and
            // is rejected too.
            if(tempFile.length()<=0 || tempFile.length()/1000/1000>=50){
                PersPersonUtil.delHeadportrait("pers/photo/" + fileName);
                rs.setCode(DockingConstUtil.PERSON_PHOTO_FILESIZE);
                return rs;
            }
            
            // ImageIO must be able to decode the bytes; otherwise the file is deleted and
            // PERSON_PHOTO_INVALID is returned.
            boolean isImage=isImage(tempFile);
            if(!isImage){
                PersPersonUtil.delHeadportrait("pers/photo/" + fileName);
                rs.setCode(DockingConstUtil.PERSON_PHOTO_INVALID);
                return rs;
            }
            
            // The same path as tempFile, so the thumbnail replaces the upload in place.
            String userPicPath = realPhotoPath + File.separator + fileName;
            try {
                // Thumbnailator keeps the aspect ratio, so the result fits within 480 by 640
                // rather than being stretched to it.
                Thumbnails.of(tempFile).size(480, 640).outputFormat("jpg").toFile(new File(userPicPath));
                String userCropFacePath = realPhotoPath 
                                            +File.separator + "cropFace" 
                                              + File.separator + personBean.getPin() + File.separator +personBean.getPin() + ".jpg";
                // The face crop goes to cropFace/<pin>/<pin>.jpg under the photo folder, the path
                // checked earlier.
                int cropResult = PersPersonUtil.cropFacePicture(userPicPath,userCropFacePath);
                // 裁剪失败处理
                if (cropResult<=-100) {
                    // Results of -100 or lower count as failure, and the pin's crop files are
                    // removed.
                    PersPersonUtil.delCropFace(personBean.getPin());
                }
            } catch (IOException e) {
                logger.error("photo compress failed", e);
                // A failed resize is logged and rethrown unchecked, so callers get no result code.
                throw new RuntimeException(e);
            }
            // For an existing person only: the file named after the pin is removed and the
            // person's recorded photo is deleted, leaving the new millisecond-named file as the
            // photo.
            if(pp != null) {
                File personPhotoFile = new File(new File(realPhotoPath), personBean.getPin() + ".jpg");
                if (!personPhotoFile.getParentFile().exists()) {
                    personPhotoFile.getParentFile().mkdirs();
                } else {
                    if (personPhotoFile.exists()) {
                        personPhotoFile.delete();
                    }
                }
                String oldPhotoPath = pp.getPhotoPath();
                
                //删除临时照片
                PersPersonUtil.delHeadportrait(oldPhotoPath);
            }
            // Data is set only on success; the code keeps whatever a new ResultMessage holds.
            rs.setData("pers/photo/" + fileName+"?t=" + nowTime);
        }
        return rs;
    }

    /**
     * Canonical paths resolve .. and links. Appending the separator stops a sibling folder such as
     * photo2 from passing for photo, and the base folder itself also fails. An IOException yields
     * false.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            logger.error("", e);
            return false;
        }
    }

    /** 
    * @Title: isImage 
    * @Description: 验证是否是图片
    * @param tempFile 图片文件
    * @return boolean true/false    是否是图片     
    * @return 
    * @throws
     */
    private static boolean isImage(File tempFile) {
        boolean isImage = false;
        BufferedImage bi = null;
        try {
            // ImageIO.read returns null when no installed reader recognises the data, and that
            // counts as not an image.
            bi = ImageIO.read(tempFile);
            if (bi != null) {
                isImage = true;
            }
        } catch (IOException e) {
            isImage = false;
            logger.error("", e);
        } finally {
            if (bi != null) {
                bi.flush();
                bi = null;
            }
        }
        return isImage;
    }
    
    /** 
    * @Title: replaceFullAngelComma 
    * @Description: 替换全角逗号
    * @param string
    * @return    
    * @return String    返回类型 
    * @throws
     */
    public static String replaceFullAngelComma(String string){
        String fullAngelComma ="，";
        String halfAngelComma =",";
        
        // The full-width comma has no regex meaning, so replaceAll swaps it literally. Then one
        // trailing and one leading comma are cut, e.g. "，a，b，" becomes ",a,b," and then "a,b".
        string = string.replaceAll(fullAngelComma, halfAngelComma);
        if(string.endsWith(",")){
            string=string.substring(0, string.length()-1);
        }
        if(string.startsWith(",")){
            string=string.substring(1, string.length());
        }
        
        return string;
    }

    /** 
    * @Title: verifyDateFomatt 
    * @Description: 验证日期格式
    * @param str
    * @return boolean true/false    是否合法    
    * @return 
    * @throws
    */
    public static boolean verifyDateFomatt(String str){
        //第一步：先通过正则表达式来验证yyyy-MM-dd格式
        String regex = "[0-9]{4}-[0-9]{2}-[0-9]{2}";
        // matches() needs the whole string to fit four, two and two digits, so surrounding text or
        // one-digit months fail here.
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(str);                     
        boolean dateFlag=m.matches();               
         
        //第二步:再通过SimpleDateFormat的parser方法来验证yyyy-MM-dd月份和天数是否合法,比如(2011-13-03或2011-02-30)
        if(dateFlag == false){
            return false;
        }
        
        DateFormat formatter=new SimpleDateFormat("yyyy-MM-dd"); 
        // Strict mode is what rejects text that fits the pattern but not the calendar; a lenient
        // parse would roll it into a later date.
        formatter.setLenient(false); 
         
        try{ 
            formatter.parse(str); 
        }catch(Exception e){ 
            return false ; 
        } 
        
        return true;
    }

	/** 
	* @Title: verifyCarNumber 
	* @Description: 验证车牌号
	* @param carNumber 车牌号
	* @return boolean true/false    是否合法    
	* @return 
	* @throws
	*/
	public static boolean verifyCarNumber(String carNumber){
	    //单个汉字
		String carLicensePlate = PropertiesUtil.getProperties().getProperty("park.province");
        // The first character must occur in the park.province property text. An empty plate throws
        // StringIndexOutOfBoundsException at this substring.
        String carArea = carNumber.substring(0,1);
        if(!carLicensePlate.contains(carArea)){
            return false;
        }
	    
	    //第一步：先通过正则表达式来验证车牌号码
        //在这步的车牌号不应该包涵单个汉字（比如：浙q00000），要严格排除
        String regex = "[A-Z]{1}[A-Z0-9]{4,5}[0-9_A-Z\\u4e00-\\u9fa5]{1}";
        // After the first character, six or seven characters must remain: an A-Z letter, four or
        // five A-Z letters or digits, then one digit, underscore, A-Z letter or CJK character from
        // U+4E00 to U+9FA5. For example, "A12345" passes, while "a12345" fails on case.
        Pattern pattern = Pattern.compile(regex);
        
        carNumber = carNumber.substring(1, carNumber.length());
        Matcher m = pattern.matcher(carNumber);                     
        boolean flag=m.matches();
		
		return flag;
	}
}
