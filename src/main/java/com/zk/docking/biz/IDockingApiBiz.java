package com.zk.docking.biz;

import com.zk.auth.entity.AuthUser;
import com.zk.docking.api.vo.ApiAccLevel;
import com.zk.docking.api.vo.ApiBaseArea;
import com.zk.docking.api.vo.ApiCard;
import com.zk.docking.api.vo.ApiDepartment;
import com.zk.docking.api.vo.ApiDevice;
import com.zk.docking.api.vo.ApiDoor;
import com.zk.docking.api.vo.ApiDoorState;
import com.zk.docking.api.vo.ApiPerson;
import com.zk.docking.api.vo.ApiReader;
import com.zk.docking.api.vo.ApiTransaction;

import java.util.List;

/**
 * Data access for the docking REST API, working with the Api* value objects. Return codes are not
 * uniform across methods. The level sync and delete methods return -1 on failure and a value above
 * 0 on success. deletePersonByPin returns 1 on success, 0 on failure and -1 when the person is an
 * access administrator. getAccDevice may return null for an unknown SN. getAccDevices skips paging
 * when pageNo or pageSize is 0 or less. Callers must test each result against that method's own
 * contract.
 */
public interface IDockingApiBiz {
  /**
   * 更新人员信息，若不存在人员，则新增
   * 
   * @param apiPerson
   * @return
   */
  public int updatePerson(ApiPerson apiPerson);
  
  /**
   * 根据权限组ID获取权限组
   * @param levelId
   * @return
   */
  public ApiAccLevel getAccLevelById(Integer levelId);
  
  /**
   * 根据权限组名称获取权限组
   * @param levelName
   * @return
   */
  public ApiAccLevel getAccLevelByName(String levelName);
  
  /**
   * 更新人员的部门信息
   * @param department
   * @return
   */
  public int updateDpartement(ApiDepartment department);
  /**
   * 根据部门编号删除部门
   * @param departCode
   * @return
   */
  public int deleteDepartByCode(String departCode);
  /**
   * 根据部门编号获取部门信息
   * @param departCode
   * @return
   */
  public ApiDepartment getDepartByCode(String departCode);
  
  /**
   * 获取所有的权限组列表
   * @param pageNo
   * @param pageSize
   * @return
   */
  public List<ApiAccLevel> getAccLevels(Integer pageNo,Integer pageSize);
  
  /**
   * 更新人员主卡
   * 
   * @param apiCard
   */
  public void updatePersonMainCard(ApiCard apiCard);
  
  /**
   * 获取当前人员的所有卡
   * @param pin
   * @return
   */
  public List<ApiCard> getCardsByPin(String pin);
  
  
  /**
   * 根据设备SN号，获取门禁设备信息
   * 
   * @param sn
   *          设备序列号
   * @return 当存在SN号为sn的设备时，返回sn对应的设备信息，否则返回null或者空列表
   */
  public ApiDevice getAccDevice(String sn);
  
  /**
   * 获取所有的门禁设备。<br>
   * 如果pageNo或者pageSize小于等于0，不进行分页
   * 
   * @param pageNo
   *          页数（从1开始）
   * @param pageSize
   *          页数大小
   * @return 设备列表
   */
  public List<ApiDevice> getAccDevices(Integer pageNo, Integer pageSize);
  
  /**
   *  同步 权限组 到人员 
   * @param pin 人员pin
   * @param levelIds 以逗号分隔的levelId
   * @return -1（失败），大于0（成功）
   */
  public int syncPersonLevel(String pin, String levelIds);

  /**
   * 同步 1个权限组 到人员 
   * @param levelId 权限组ID
   * @return -1（失败），大于0（成功）
   */
  public int syncLevel(Integer levelId);

  /**
   * 删除 关联人员 和  权限组的关系
   * @param pin
   * @param levelIds 以逗号分隔的levelId
   * @return  -1（失败），大于0（成功）
   */
  public int deletePersonLevel(String pin, String levelIds);
  
  /**
   * 根据门ID，获取门信息
   * @param doorId
   * @return
   */
  public ApiDoor getDoorById(Integer doorId);
  
  /**
   * 获取门列表
   * @param pageNo
   * @param pageSize
   * @return
   */
  public List<ApiDoor> getDoorList(Integer pageNo, Integer pageSize);
  
  /**
   * 操作门
   * @param operType
   * @param interval
   * @param doorId
   * @param doorName
   * @return
   */
  public String operateDoor(String operType, Integer interval, Integer doorId, String doorName);
  
  /**
   * 获取门禁读卡器
   * @param readerId
   * @return
   */
  public ApiReader getAccReader(Integer readerId);
  
  /**
   * 获取门禁读卡器
   * @param pageNo
   * @param pageSize
   * @return
   */
  public List<ApiReader> getAccReaders(Integer pageNo, Integer pageSize);
  
  /**
   * 获取门状态列表
   * @param deviceSn(选填)
   * @param doorId(选填)
   * @param timestamp
   * @return
   */
  public List<ApiDoorState> getDoorsState(String deviceSn, Integer doorId, String timestamp);
  
  /**
   * 根据设备SN号，获取门禁记录
   * 
   * @param deviceSn
   *          设备序列号
   * @return 该设备的门禁记录
   */
  public List<ApiTransaction> getAccTransactionsBySn(String deviceSn, Integer pageNo, Integer pageSize);
  
  /**
   * 根据人员pin，获取门禁记录
   * 
   * @param pin
   *          人员PIN
   * @return 该人员的门禁记录
   */
  public List<ApiTransaction> getAccTransactionsByPin(String pin, Integer pageNo, Integer pageSize);

  /**
   * 获取实时监控信息.</br> 
   * 根据用户权限查找对应的门禁实时信息及进行处理
   * @param timestamp
   * @param loginUser
   * @return
   */
  public List<ApiTransaction> getRTMonitorData(String timestamp, AuthUser loginUser);

  /**
   * 根据人员PIN删除人员
   * @param pin 待删除的人员PIN
   * @return 1：成功；0：失败 ；-1：待删除人员是门禁管理员
   */
  public int deletePersonByPin(String pin);
  
  /**
   * 根据人员PIN获取人员
   * @param pin
   * @return
   */
  public ApiPerson getPersonByPin(String pin);

  /**
   * 添加人员
   * @param apiPerson 人员信息
   * @return
   */
  public int addPerson(ApiPerson apiPerson);
  
  /**
   * 获取排队人信息.</br>
   * @param pageNo
   * @param pageSize
   * @return
   */
  public List<ApiTransaction> getRTMonitorList(Integer pageNo, Integer pageSize);
  /**
   * 获取所有行政区域列表
   * @param pageNo
   * @param pageSize
   * @return
   */
  public List<ApiBaseArea> getApiBaseAreaList(Integer pageNo,Integer pageSize);
  /**
   * 通过区域编码获取区域对象
   * @param areaCode
   * @return
   */
  public ApiBaseArea getApiBaseAreaByCode(String areaCode); 
}
